/*
 * Persists system users through Spring JDBC, building SQL from a table name and three column names
 * set through setters before use. Lookups go through getDetails, which compiles a RowSetMapper for
 * the statement and maps each row to a SystemUser by the configured column names; writes go
 * straight to the inherited JdbcTemplate. Most methods rethrow Spring's unchecked data-access
 * exception unchanged, while updateUser wraps it in the checked DataAccessException.
 */
package lansatro.dst.bss.model.impl;

import lansatro.dst.bss.exception.DataAccessException;
import lansatro.dst.bss.model.SystemUser;
import lansatro.dst.bss.model.UserDAO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.jdbc.object.MappingSqlQuery;

public class UserDAOImpl extends JdbcDaoSupport implements UserDAO {
    static Logger logger = Logger.getLogger(UserDAOImpl.class.getName());

    /**
     * Spliced into SQL text as given; an unset name appears in the statement as the word null.
     */
    private String usernameColName, passwordColName, enabledColName, usertablename;

    /**
     * Runs the statement with no parameters, so the SQL must contain no placeholders.
     */
    public List getDetails(String query) {
        RowSetMapper rowSetMapper = new RowSetMapper(getDataSource(), query);
        return rowSetMapper.execute();
    }

    /**
     * runs a query that takes a single string parameter
     */
    private List getDetails(String query, String param) {
        // Declares one VARCHAR parameter, matching the single placeholder in each caller's SQL.
        RowSetMapper rowSetMapper = new RowSetMapper(getDataSource(), query, new int[]{Types.VARCHAR});
        return rowSetMapper.execute(param);
    }


    /**
     * add a new system user to db
     *
     * @param user
     * @return void
     */

    public void addUser(SystemUser user) throws DataAccessException {
        try {

            // The enabled flag is written into the SQL as the literal true or false, and the
            // insert has no column list, so the table's columns must run username, password,
            // enabled.
            String insertSQL = "insert into " + usertablename + " values ( ?,?," + user.isEnabled() + ")";

            getJdbcTemplate().update(insertSQL, new Object[]{user.getUsername(), user.getPassword()});
        } catch (org.springframework.dao.DataAccessException ex) {
            throw ex;
        }
    }

    /**
     * update existing system user details in db
     *
     * @param systemUser
     * @return void
     */

    public void updateUser(SystemUser systemUser) throws DataAccessException {
        // Logging reads getUsername before the try, so a null argument throws NullPointerException
        // rather than a DataAccessException.
        logger.debug("updating systemUser " + systemUser.getUsername());
        try {
            String sqlupdate = "update " + usertablename + " set " + passwordColName + "=? ," + enabledColName + " =?  where " + usernameColName + "=?";
            // Unlike addUser, the flag is bound here as the string 1 or 0; mapRow reads it back
            // with getBoolean.
            Object[] params = new Object[]{systemUser.getPassword(), systemUser.isEnabled() ? "1" : "0", systemUser.getUsername()};
            getJdbcTemplate().update(sqlupdate, params);
        } catch (org.springframework.dao.DataAccessException ex) {
            // Only the Spring exception's text goes into the message; it is not passed on as the
            // cause.
            throw new DataAccessException("error in updating systemUser " + ex);
        }
    }

    /**
     * delete system user from db
     *
     * @param user
     * @return void
     */

    public void deleteUser(SystemUser user) throws DataAccessException {
        try {
            String deleteSQL = "delete from " + usertablename + " where " + usernameColName + " = ?";
            // Deletes every row carrying that username.
            getJdbcTemplate().update(deleteSQL, new Object[]{user.getUsername()});
        } catch (org.springframework.dao.DataAccessException ex) {
            throw ex;
        }
    }

    /**
     * find the systemUser from db using the systemUser name
     *
     * @param userName
     * @return the systemUser, or null unless exactly one matches
     */

    public SystemUser getUserByUsername(String userName) throws org.springframework.dao.DataAccessException {
        try {
            String sqlSelect = " select * from " + usertablename + " where  " + usernameColName + "=?";
            // Example: two rows with the same username give a list of size 2, so the check below
            // returns null rather than either row.
            List userList = getDetails(sqlSelect, userName);
            if (userList.size() != 1) {
                return null;
            }
            return (SystemUser) userList.get(0);
        } catch (org.springframework.dao.DataAccessException ex) {
            throw ex;
        }
    }

    /**
     * find the systemUser list from db using the systemUser name
     *
     * @param username
     * @return systemUser list
     */

    public List findUsers(String username) throws DataAccessException {
        try {

            String sqlSelect = " select * from " + usertablename + " where  " + usernameColName + " like ? ";
            // Wraps the term in SQL wildcards, so bo becomes %bo% and matches both bob and abbot;
            // a null term becomes %null%, and any % or _ inside the term also acts as a wildcard.
            return getDetails(sqlSelect, "%" + username + "%");

        } catch (org.springframework.dao.DataAccessException ex) {
            throw ex;
        }
    }

    private class RowSetMapper extends MappingSqlQuery {
        public RowSetMapper(DataSource dataSource, String sql) {
            super(dataSource, sql);
            // This form declares no parameters, so it suits only placeholder-free SQL.
            compile();
        }

        public RowSetMapper(DataSource dataSource, String sql, int[] types) {
            super(dataSource, sql);
            setTypes(types);
            compile();
        }

        /**
         * Every column is read by its configured name, so the select must return all three
         * configured columns.
         */
        @Override
        protected Object mapRow(ResultSet resultSet, int i) throws SQLException {
            SystemUser systemUser = new SystemUser();
            systemUser.setUsername(resultSet.getString(usernameColName));
            systemUser.setPassword(resultSet.getString(passwordColName));
            // JDBC getBoolean reads a stored 1 or 0 as true or false, matching what updateUser
            // writes.
            systemUser.setEnabled(resultSet.getBoolean(enabledColName));
            return systemUser;
        }
    }

    public String getUsernameColName() {
        return usernameColName;
    }

    /**
     * Set before any query, since every statement and mapRow use this name.
     */
    public void setUsernameColName(String usernameColName) {
        this.usernameColName = usernameColName;
    }

    public String getPasswordColName() {
        return passwordColName;
    }

    public void setPasswordColName(String passwordColName) {
        this.passwordColName = passwordColName;
    }

    public String getEnabledColName() {
        return enabledColName;
    }

    public void setEnabledColName(String enabledColName) {
        this.enabledColName = enabledColName;
    }

    public String getUsertablename() {
        return usertablename;
    }

    public void setUsertablename(String usertablename) {
        this.usertablename = usertablename;
    }
}
