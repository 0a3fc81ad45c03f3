package lansatro.dst.bss.model;

/**
 * A row of the users table. getUsername and getUserName read the same value.
 */
public class SystemUser {
    private String userName;
    private String password;
    private boolean enabled;

    public SystemUser() {
        super();
    }

    public SystemUser(String userName, String password, boolean enabled) {
        this.userName = userName;
        this.password = password;
        this.enabled = enabled;
    }

    public String getUsername() {
        return userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
