package lansatro.dst.bss.model;

/**
 * A row of the authorities table: one role of a user.
 */
public class Authorities {
    /**
     * The user name joins this row to its users row; deleting a user removes both.
     */
    private String username;
    /**
     * The role name as the add form sends it, for example ROLE_USER or ROLE_ADMIN.
     */
    private String authority;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }
}
