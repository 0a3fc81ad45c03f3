package lansatro.dst.bss.service;

import lansatro.dst.bss.exception.DataAccessException;
import lansatro.dst.bss.model.SystemUser;

import java.util.List;

/**
 * Service over user storage; every method passes the checked DataAccessException up to the caller.
 */
public interface UserService {
    /**
     * finding the system user by username
     * @param userName
     * @return systemuser
     */
    public SystemUser getUserByUsername(String userName) throws DataAccessException;

    /**
     * update the system user
     * @param systemUser
     * @return void
     */
    public void updateUser(SystemUser systemUser) throws DataAccessException;

    /**
     * add systemuser
     * @param systemUser
     */
    public void addUser(SystemUser systemUser) throws DataAccessException;

    /**
     * delete systemuser
     * @param systemUser
     * @throws DataAccessException
     */
    public void deleteUser(SystemUser systemUser) throws DataAccessException;

    /**
     * get systemusers list using the username
     * @param username
     * @return systemusers list
     */
    public List getUsersByUsername(String username) throws DataAccessException;
}
