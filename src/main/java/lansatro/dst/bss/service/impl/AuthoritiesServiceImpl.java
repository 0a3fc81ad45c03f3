/*
 * Passes each authority operation straight to the injected AuthoritiesDAO with no extra logic, so
 * results and exceptions are exactly the DAO's. setAuthoritiesDAO must be called before any
 * operation; until then the field is null and each call throws NullPointerException.
 */
package lansatro.dst.bss.service.impl;

import lansatro.dst.bss.exception.DataAccessException;
import lansatro.dst.bss.model.Authorities;
import lansatro.dst.bss.model.AuthoritiesDAO;
import lansatro.dst.bss.service.AuthoritiesService;

/**
 * Authorities service implementation class
 */
public class AuthoritiesServiceImpl implements AuthoritiesService {
    private AuthoritiesDAO authoritiesDAO ;

    public void insertRoles(Authorities authorities) throws DataAccessException {
        authoritiesDAO.insertRoles(authorities);
    }

    public void deleteRoles(Authorities authorities) throws DataAccessException {
        authoritiesDAO.deleteRoles(authorities);
    }

    public Authorities getRoleByUsername(String userName) throws DataAccessException {
        return authoritiesDAO.getRoleByUsername(userName);
    }


    public AuthoritiesDAO getAuthoritiesDAO() {
        return authoritiesDAO;
    }

    public void setAuthoritiesDAO(AuthoritiesDAO authoritiesDAO) {
        this.authoritiesDAO = authoritiesDAO;
    }
}
