package lansatro.dst.bss.validator;

import lansatro.dst.bss.view.ChgPasswordView;

import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.providers.encoding.Md5PasswordEncoder;
import org.acegisecurity.userdetails.User;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

/**
 * This class implement the Validator hence could be used to validate any
 * Object. This class would be used to validate from Change Password Screen for
 * a User.
 */
public class ChangPasswordValidator implements Validator {

    /** Object of LOG var to write log messages */
    private final Log logger = LogFactory.getLog(ChangPasswordValidator.class);
    /**
     * A minimum password length variable is kept to check the password length
     * while changing password
     */
    private int minPwdLength;

    /**
     * The method supports to verify classes is supportede by this validator
     * 
     * @param aClass
     * @return always true
     */
    public boolean supports(Class aClass) {
        // Accepts any class, but validate casts to ChgPasswordView, so any other object fails
        // there with a ClassCastException.
        return true;
    }

    /**
     * Validates the <code>ChgPasswordView</code> object and records problems in
     * <code>Errors</code>: empty fields, new and confirm password mismatch, a
     * too short new password and an old password that does not match the
     * logged in user's password.
     * 
     * @param object
     * @param errors
     */
    public void validate(Object object, Errors errors) {

        ChgPasswordView chgPassword = (ChgPasswordView) object;

        if ( logger.isDebugEnabled() ) {
            logger.debug("Change Password validator called");
        }

        // only the first empty field is reported
        if ( chgPassword.getOldPassword() != null && !chgPassword.getOldPassword().equals("") ) {
            if ( chgPassword.getNewPassword() != null && !chgPassword.getNewPassword().equals("") ) {
                if ( chgPassword.getConfirmPassword() == null ||
                                chgPassword.getConfirmPassword().equals("") ) {
                    errors.rejectValue("confirmPassword", "confirm.pwd.cannotbe.empty",
                                    "Confirm Password Cannot be Empty");
                }
            } else {
                errors.rejectValue("newPassword", "new.pwd.cannotbe.empty",
                                "New Password Cannot be Empty");
            }
        } else {
            errors.rejectValue("oldPassword", "old.pwd.cannotbe.empty",
                            "Old Password Cannot be Empty");
        }

        // The steps below call trim() on all three fields, so returning here keeps them from being
        // reached with a null or empty value.
        if ( errors.hasErrors() ) {
            return;
        }

        Md5PasswordEncoder encoder = new Md5PasswordEncoder();

        // Only the old password is hashed, with MD5 and no salt, to match the stored password of
        // the logged in user. The new password stays as entered, apart from the trim.
        String oldPwd = encoder.encodePassword(chgPassword.getOldPassword().trim(), null);
        String newPwd = chgPassword.getNewPassword().trim();
        String confirmPwd = chgPassword.getConfirmPassword().trim();

        // The length check runs only when new and confirm match, so a mismatch yields one error.
        // Length counts after trim ("  ab  " is 2), and a length equal to minPwdLength passes.
        // Unset, minPwdLength is 0 and any length passes.
        if ( !newPwd.equals(confirmPwd) ) {
            errors.rejectValue("confirmPassword", "new.confirm.pwd.mismatch",
                            "NewPassword Confirm Password mismatch");
        } else if ( newPwd.length() < minPwdLength ) {
            errors.rejectValue("newPassword", "new.confirm.pwd.minlength",
                            "New Password length should be greater than " + minPwdLength);
        }

        // Expects an authenticated principal of type User. This check runs even after a mismatch
        // or length error, so both errors can come back together.
        User user = (User) SecurityContextHolder.getContext().getAuthentication().getPrincipal();

        if ( !user.getPassword().equals(oldPwd) ) {

            errors.rejectValue("oldPassword", "old.pwd.invalid", "Old Password is incorrect");
        }

    }

    /**
     * The method getMinPwdLength returns an integer which represents minimum
     * password length
     * 
     * @return minimum password length
     */
    public int getMinPwdLength() {
        return minPwdLength;
    }

    /**
     * The method setMinPwdLength loads minimum password length to a
     * integer variable
     * 
     * @param minPwdLength
     */
    public void setMinPwdLength(int minPwdLength) {
        this.minPwdLength = minPwdLength;
    }

}
