/*
 * Delegates user operations to the injected UserDAO, logging and rethrowing any checked
 * DataAccessException so callers still receive it. Spring's unchecked exceptions, which the shown
 * DAO implementation rethrows from most methods, pass through without being logged here.
 * getUsersByUsername maps to the DAO's findUsers, which does a partial match rather than an exact
 * one.
 */
package lansatro.dst.bss.service.impl;

import lansatro.dst.bss.exception.DataAccessException;
import lansatro.dst.bss.model.SystemUser;
import lansatro.dst.bss.model.UserDAO;
import lansatro.dst.bss.service.UserService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserServiceImpl implements UserService {
    private final Log logger = LogFactory.getLog(UserServiceImpl.class);
    /**
     * Set through setUserDAO; it must be set before any call, because every method dereferences
     * it.
     */
    private UserDAO userDAO;

    public SystemUser getUserByUsername(String userName) throws DataAccessException {
        try {
            return userDAO.getUserByUsername(userName);
        } catch (DataAccessException ex) {
            logger.error("Error in updating the system user [" + userName + "] ", ex);
            throw ex;
        }

    }

    public void updateUser(SystemUser systemUser) throws DataAccessException {
        try {
            userDAO.updateUser(systemUser);
        } catch (DataAccessException ex) {
            // The message reads the username from the argument, so a null systemUser would throw
            // NullPointerException here instead of rethrowing ex.
            logger.error("Error in updating the system user [" + systemUser.getUsername() + "] ", ex);
            throw ex;
        }
    }

    public void addUser(SystemUser systemUser) throws DataAccessException {
        try {
            userDAO.addUser(systemUser);
        } catch (DataAccessException ex) {
            logger.error("Error in updating the system user [" + systemUser.getUsername() + "] ", ex);
            throw ex;
        }
    }

    public void deleteUser(SystemUser systemUser) throws DataAccessException {
        try {
            userDAO.deleteUser(systemUser);
        } catch (DataAccessException ex) {
            logger.error("Error in updating the system user [" + systemUser.getUsername() + "] ", ex);
            throw ex;
        }
    }

    public List getUsersByUsername(String username) throws DataAccessException {
        try {
            // Returns the DAO's list as it comes back, possibly empty, with no filtering here.
            return userDAO.findUsers(username);
        } catch (DataAccessException ex) {
            logger.error("Error in updating the system user [" + username + "] ", ex);
            throw ex;
        }
    }


    public UserDAO getUserDAO() {
        return userDAO;
    }

    public void setUserDAO(UserDAO userDAO) {
        this.userDAO = userDAO;
    }
}
