/*
 * Contract for storing, removing and looking up a user's authority records, with failures declared
 * as the checked DataAccessException.
 */
package lansatro.dst.bss.model;

import lansatro.dst.bss.exception.DataAccessException;

public interface AuthoritiesDAO {
    public void insertRoles(Authorities roles)throws DataAccessException;

    public void deleteRoles(Authorities roles)throws DataAccessException;

    public Authorities getRoleByUsername(String userName)throws DataAccessException;



}
