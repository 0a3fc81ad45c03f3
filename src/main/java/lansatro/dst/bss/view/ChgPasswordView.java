/*
 * Carries the three fields of the change password form. The tests show that the old one is checked
 * against the user's password, the new one for length, and the confirmation for being present and
 * equal to the new one.
 */
package lansatro.dst.bss.view;

/**
 * Command of the change password form.
 */
public class ChgPasswordView {
    private String oldPassword;
    private String newPassword;
    /**
     * Stays null when the form leaves it out, which the form reports as
     * confirm.pwd.cannotbe.empty.
     */
    private String confirmPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
