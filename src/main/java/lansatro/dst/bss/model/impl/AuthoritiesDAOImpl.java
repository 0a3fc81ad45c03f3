/*
 * Stores and reads authority rows through Spring JDBC, building each SQL statement from a table
 * name and two column names that are set through setters and must all be set before any method
 * runs. Writes go through the inherited JdbcTemplate. The lookup builds a fresh RowSetMapper query
 * on each call, which maps every row to an Authorities object by those same column names. Spring's
 * unchecked data-access exceptions are caught and rethrown unchanged, so callers receive them
 * rather than the checked exception the signatures declare.
 */
package lansatro.dst.bss.model.impl;

import lansatro.dst.bss.exception.DataAccessException;
import lansatro.dst.bss.model.Authorities;
import lansatro.dst.bss.model.AuthoritiesDAO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.jdbc.object.MappingSqlQuery;

/**
 * Data access implementation class
 */
public class AuthoritiesDAOImpl extends JdbcDaoSupport implements AuthoritiesDAO {

    /**
     * These names are spliced into the SQL text as given; a name that was never set is
     * concatenated as the word null.
     */
    private String authorityTableName,authorityColName,usernameColName;

    public void insertRoles(Authorities authorities) throws DataAccessException {
        try {
            // The insert has no column list, so the table's first column must take the username
            // and its second the authority.
            String insertRole = "insert into " + authorityTableName + "  values  (?,?)";
            getJdbcTemplate().update(insertRole, new Object[]{authorities.getUsername(), authorities.getAuthority()});
        } catch (org.springframework.dao.DataAccessException ex) {
            throw ex;
        }

    }

    public void deleteRoles(Authorities authorities) throws DataAccessException {
        try {
            // Removes every row for the username, whatever its authority value.
            String deleteRole = "delete from " + authorityTableName + " where " + usernameColName + "= ?";
            getJdbcTemplate().update(deleteRole, new Object[]{authorities.getUsername()});
        } catch (org.springframework.dao.DataAccessException ex) {
            throw ex;
        }

    }

    public Authorities getRoleByUsername(String userName) throws DataAccessException {
        try {
            String selectRole = "select * from " + authorityTableName + "  where  " + usernameColName + "= ?";

            // A new compiled query is built per call because its SQL depends on the configured
            // names.
            RowSetMapper rowSetMapper = new RowSetMapper(getDataSource(), selectRole);
            List roleList = rowSetMapper.execute(userName);
            if (roleList == null || roleList.isEmpty()) {
                return null;
            }
            // When several rows match, only the first row the database returns is used; an empty
            // result gives null above.
            return (Authorities) roleList.get(0);
        } catch (org.springframework.dao.DataAccessException ex) {
            throw ex;
        }
    }


    private class RowSetMapper extends MappingSqlQuery {

        public RowSetMapper(DataSource dataSource, String selectRole) {
            super(dataSource, selectRole);
            // the query takes the username as its single parameter
            setTypes(new int[]{Types.VARCHAR});
            // Types are declared before compile because a compiled query takes no further
            // parameter declarations.
            compile();
        }

        /**
         * Reads by column name, so the result set must contain the configured username and
         * authority columns, or getString throws SQLException.
         */
        @Override
        protected Object mapRow(ResultSet resultSet, int i) throws SQLException {
            Authorities authorities = new Authorities();
            authorities.setUsername(resultSet.getString(usernameColName));
            authorities.setAuthority(resultSet.getString(authorityColName));
            return authorities;
        }
    }

    public String getAuthorityTableName() {
        return authorityTableName;
    }

    public void setAuthorityTableName(String authorityTableName) {
        this.authorityTableName = authorityTableName;
    }

    public String getAuthorityColName() {
        return authorityColName;
    }

    public void setAuthorityColName(String authorityColName) {
        this.authorityColName = authorityColName;
    }

    public String getUsernameColName() {
        return usernameColName;
    }

    public void setUsernameColName(String usernameColName) {
        this.usernameColName = usernameColName;
    }
}
