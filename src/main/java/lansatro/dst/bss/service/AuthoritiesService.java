package lansatro.dst.bss.service;

import lansatro.dst.bss.exception.DataAccessException;
import lansatro.dst.bss.model.Authorities;

/**
 * Data acess Authoritiesservices
 */
public interface AuthoritiesService {

    /**
     * insert roles in db
     * @param authorities
     * @return void
     */
    public void insertRoles(Authorities authorities)throws DataAccessException;


    /**
     * delete roles in db
     * @param authorities
     * @return void
     */
    public void deleteRoles(Authorities authorities)throws DataAccessException;

    /**
     * give roles by passing username
     * @param userName
     * @return Authorities
     */
    public Authorities getRoleByUsername(String userName)throws DataAccessException;




}
