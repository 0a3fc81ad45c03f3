/*
 * Holds one row of the users table: name, password as stored, and enabled flag. The tests read the
 * name from search results and post the stored password back when editing.
 */
package lansatro.dst.bss.model;

/**
 * A row of the users table.
 */
public class SystemUser {
    private String username;
    /**
     * Holds the password as the database keeps it; the edit test reads it here and resubmits it
     * unchanged.
     */
    private String password;
    private boolean enabled;

    public SystemUser() {
        super();
    }

    public SystemUser(String username, String password, boolean enabled) {
        this.username = username;
        this.password = password;
        this.enabled = enabled;
    }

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

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
