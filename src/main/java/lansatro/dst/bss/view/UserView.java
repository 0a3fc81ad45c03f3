/*
 * Backs the user administration forms with one bean. The add form fills all fields but roles; the
 * edit form sends name, password, confirmation and enabled flag; the delete page puts one on the
 * request as deleteUser. UserHelper.addUser also takes it directly.
 */
package lansatro.dst.bss.view;

import java.util.List;

/**
 * Command of the add, search, edit and delete user forms.
 */
public class UserView {
    private String username;
    private String password;
    private String confirmPassword;
    /**
     * Bound from the enable checkbox with Spring's _enable marker: when only the marker arrives,
     * binding sets this to false.
     */
    private boolean enable;
    /**
     * One authority name such as ROLE_USER; after adding, the authorities service returns it for
     * the user.
     */
    private String role;
    private List roles;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public List getRoles() {
        return roles;
    }

    public void setRoles(List roles) {
        this.roles = roles;
    }
}
