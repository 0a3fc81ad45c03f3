/*
 * Sits between the user controllers and the persistence services. It turns UserView form data into
 * SystemUser and Authorities records and keeps a user's row and its role row together on add and
 * delete. New passwords are encoded as unsalted MD5 before they are stored. It also reads the
 * allowed system roles from dst-bss.properties on the classpath and uses them to filter searches.
 * Both services are set by setter injection and must be present before any data method runs;
 * DataAccessException is rethrown unchanged.
 */
package lansatro.dst.bss.controller;

import lansatro.dst.bss.exception.DataAccessException;
import lansatro.dst.bss.model.Authorities;
import lansatro.dst.bss.model.SystemUser;
import lansatro.dst.bss.service.AuthoritiesService;
import lansatro.dst.bss.service.UserService;
import lansatro.dst.bss.view.UserView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.acegisecurity.providers.encoding.Md5PasswordEncoder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserHelper {

    /**
     * Reads and writes SystemUser rows. It is also handed out through getUserService to
     * controllers that look users up directly.
     */
    private UserService userService;
    /**
     * Inserts and removes the Authorities rows holding each user's role, matched by username.
     */
    private AuthoritiesService authoritiesService;
    private final Log logger = LogFactory.getLog(UserHelper.class);


    public UserHelper() {
        super();
    }

    public UserService getUserService() {
        return userService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public AuthoritiesService getAuthoritiesService() {
        return authoritiesService;
    }

    public void setAuthoritiesService(AuthoritiesService authoritiesService) {
        this.authoritiesService = authoritiesService;
    }


    /**
     * Inserts the user before its role row, both under the same username. The role is the single
     * value chosen in the form, and the plain password from the form is encoded first.
     */
    public void addUser(UserView userView) throws Exception {

        try {
            // Create an SystemUser , fill up the username password , enable feilds
            SystemUser systemUser = new SystemUser(userView.getUsername(), encodePassword(userView.getPassword()), userView.isEnable());

            //Add user to the table
            userService.addUser(systemUser);

            //Prepare Authorities
            Authorities  authorities = new Authorities();
            authorities.setUsername(systemUser.getUsername());
            authorities.setAuthority(userView.getRole());

            //Add authorities to the table
            authoritiesService.insertRoles(authorities);

        } catch (DataAccessException e) {
            throw e;
        }
    }

    /**
     * Delete System user details
     *
     * @param userView
     * @throws Exception
     */
    public void deleteUser(UserView userView) throws Exception {
        try {
            // The password is passed through as given, without encoding; the delete form carries
            // the stored value.
            SystemUser systemUser = new SystemUser(userView.getUsername(), userView.getPassword(), userView.isEnable());
            userService.deleteUser(systemUser);

            Authorities authorities = new Authorities();
            authorities.setUsername(systemUser.getUsername());
            authoritiesService.deleteRoles(authorities);

        } catch (DataAccessException e) {
            throw e;
        }
    }

    /**
     * Change systemuser password
     *
     * @param username
     * @param password
     * @return
     * @throws Exception
     */
    public boolean changeSystemUserPwd(String username, String password) throws Exception {
        try {
            // Returns false without writing when the lookup yields null. Otherwise the stored user
            // is updated in place with the encoded new password, keeping its other fields.
            SystemUser systemUser = userService.getUserByUsername(username);
            if (systemUser != null) {
                systemUser.setPassword(encodePassword(password));
                this.userService.updateUser(systemUser);
                return true;
            } else {
                return false;
            }
        } catch (DataAccessException e) {
            throw e;
        }
    }

    /**
     * Edit systemuser details
     *
     * @param userView
     * @return
     * @throws Exception
     */
    public boolean editUser(UserView userView) throws Exception {

        String password = userView.getPassword();
        SystemUser oldSystemUser = userService.getUserByUsername(userView.getUsername());
        // The user named in the form must exist, since its stored password is read here. The
        // trimmed submission is compared with the stored encoded value. If they are equal, the
        // submitted string is kept unencoded; if they differ, it is treated as a new plain
        // password and encoded. For example, stored hash H with submitted H keeps H, while a
        // submitted secret stores the MD5 of secret.
        if (!oldSystemUser.getPassword().equals(userView.getPassword().trim())) {
            this.logger.info("The Password of user [" + oldSystemUser.getUsername() + "] has been changed ....!");
            password = encodePassword(userView.getPassword());
        }
        // Create an SystemUser , fill up the username password , enable feilds
        SystemUser systemUser = new SystemUser(userView.getUsername(), password, userView.isEnable());
        if (systemUser != null) {
            // Writes the username, password and enabled flag from the form; role rows are not
            // touched by an edit.
            userService.updateUser(systemUser);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get users in an user group
     *
     * @param username
     * @param loginUser
     * @return
     * @throws Exception
     */
    public List getUsers(String username, String loginUser) throws Exception {
        SystemUser systemUser;
        String role;
        List roles;
        List ccUsers = new ArrayList();
        try {
            // Each user returned for the search term is kept only if it is not the logged-in user
            // and its role is in the configured list.
            List uList = userService.getUsersByUsername(username);

            for (int x = 0; x < uList.size(); x++) {
                systemUser = (SystemUser) uList.get(x);
                // Each found user is expected to have a role row, and its single authority string
                // is what gets matched.
                role = authoritiesService.getRoleByUsername(systemUser.getUsername()).getAuthority();
                // The role list is read again from the properties file once for each user found.
                roles = getCurrentUserRoles();
                // A user is added once per matching entry, so a role listed twice in the
                // properties value would list that user twice.
                for (int roleIndex = 0; roleIndex < roles.size(); roleIndex++) {
                    // skip the logged-in user and keep users whose role is one of the configured roles
                    if (!systemUser.getUsername().equals(loginUser.trim()) &&
                            role.equals(roles.get(roleIndex))) {
                        ccUsers.add(systemUser);
                    }
                }
            }
            return ccUsers;

        } catch (DataAccessException e) {
            throw e;
        }

    }

    /**
     * Get  system user details by username
     *
     * @param username
     * @return list of systemuser belongs to particular username
     * @throws Exception
     */
    public List getUsers(String username) throws Exception {

        try {
            // Returns the service result as is, without the role and logged-in-user filtering of
            // the two-argument overload.
            return userService.getUsersByUsername(username);
        } catch (DataAccessException e) {
            throw e;
        }
    }

    /**
     * Encode password
     *
     * @param password
     * @return
     */
    public String encodePassword(String password) {
        Md5PasswordEncoder md5PasswordEncoder = new Md5PasswordEncoder();
        // A null salt gives a plain MD5 of the password, so equal passwords give equal stored
        // values. editUser compares against this encoded form.
        return md5PasswordEncoder.encodePassword(password, null);
    }

    /**
     * Get system user roles from properties file
     *
     * @return
     * @throws Exception
     */
    public List getCurrentUserRoles() throws Exception {
        InputStream properties;
        List roles = new ArrayList();
        String role;
        try {
            // Read from the classpath on every call; the file must exist, since a null stream
            // fails in load.
            properties = UserHelper.class.getClassLoader().getResourceAsStream("dst-bss.properties");
            Properties props = new Properties();
            props.load(properties);
            properties.close();
            role = props.getProperty("system.user.roles");
            // The system.user.roles key must be present, as a null value makes StringTokenizer
            // throw. Values are split on commas only: ROLE_ADMIN,ROLE_USER gives [ROLE_ADMIN,
            // ROLE_USER]. Spaces are kept, so ROLE_A, ROLE_B yields " ROLE_B", which matches only
            // a stored role with that same leading space.
            StringTokenizer st = new StringTokenizer(role, ",");

            while (st.hasMoreElements())
                roles.add(st.nextToken());
            return roles;

        } catch (IOException e) {
            throw e;
        }
    }

}
