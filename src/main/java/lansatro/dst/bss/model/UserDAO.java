/*
 * Contract for adding, changing, deleting and finding system users, either one by exact username
 * or a list by username, each declaring the checked DataAccessException.
 */
package lansatro.dst.bss.model;

import lansatro.dst.bss.exception.DataAccessException;

import java.util.List;

public interface UserDAO {
    public void addUser(SystemUser systemUser) throws DataAccessException;

    public void updateUser(SystemUser systemUser) throws DataAccessException;

    public void deleteUser(SystemUser systemUser) throws DataAccessException;

    public SystemUser getUserByUsername(String userName) throws DataAccessException;

    public List findUsers(String username) throws DataAccessException;

}
