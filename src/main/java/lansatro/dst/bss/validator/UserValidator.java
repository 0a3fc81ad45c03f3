package lansatro.dst.bss.validator;

import lansatro.dst.bss.exception.DataAccessException;
import lansatro.dst.bss.model.SystemUser;
import lansatro.dst.bss.service.UserService;
import lansatro.dst.bss.view.UserView;

import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

/**
 * The UserValidator class implements the <code>Validator</code> interface and it
 * contains two methods "supports()" and "validate()" by these methods
 * it will validate for the object, whether that object is supported by this validator
 * or not by the help of "supports()" and to validate to final result of the
 * <code>UserView</code> object it will used the "validate()".
 */
public class UserValidator implements Validator {

    private UserService userService;
    /**
     * Both flags start false. With neither set, a non-null view passes with no errors.
     */
    private boolean addUser = false;
    private boolean editUser = false;

    /**
     * The method supports to verify classes is supportede by this validator
     * 
     * @return always true
     */
    public boolean supports(Class aClass) {
        // Accepts any class, but validate casts to UserView, so any other object fails there with
        // a ClassCastException.
        return true;
    }

    /**
     * Validates the <code>UserView</code> object and records problems in
     * <code>Errors</code> if 
     * <ul>
     * <li>
     * The user name is null or empty
     * </li>
     * <li>
     * The entered username is already in the database (user system)
     * </li>
     * <li>
     * Password or Confirm Password is <code>null</code>
     * or empty
     * </li>
     * <li>
     * Confirm Password is not matching the Password
     * </li>
     * </ul>
     * The "addUser" and "editUser" flags select the checks for the adduser and edituser operations
     * 
     * @param object
     * @param errors
     */
    public void validate(Object object, Errors errors) {

        UserView user = (UserView) object;

        // A null object passes the cast, so it is caught here and no field checks run.
        if ( user == null ) {
            errors.rejectValue("username", "adduser.form.null", "Please Enter values");

        } else {

            if ( isAddUser() ) {

                // The name must be present and unique only when adding. The trimmed name is looked
                // up, so " bob " is found as "bob".
                if ( user.getUsername() == null || user.getUsername().trim().equals("") ) {
                    errors.rejectValue("username", "username.null", "User name required");
                } else {

                    try {

                        SystemUser systemUser = userService.getUserByUsername(user.getUsername()
                                        .trim());

                        if ( systemUser != null ) {
                            errors.rejectValue("username", "username.exist",
                                            "This user name already exists .......!");
                        }

                    } catch ( DataAccessException e ) {
                        // A lookup failure rejects the username with a code and no default
                        // message, so it does not throw out of validate.
                        errors.rejectValue("username", "system.error");
                    }
                }
            }

            if ( isAddUser() || isEditUser() ) {

                // Password and confirm are checked independently, so both "required" errors can be
                // recorded at once.
                if ( user.getPassword() == null || user.getPassword().trim().equals("") ) {
                    errors.rejectValue("password", "password.null", "Password required");
                }

                if ( user.getConfirmPassword() == null ||
                                user.getConfirmPassword().trim().equals("") ) {
                    errors.rejectValue("confirmPassword", "conf.password.null",
                                    "Confirm Password required");
                } else {

                    // Unlike the empty checks, this compares untrimmed values, so "abc " and "abc"
                    // mismatch. A null password with a filled confirm also lands here as a
                    // mismatch.
                    if ( !user.getConfirmPassword().equals(user.getPassword()) ) {
                        errors.rejectValue("confirmPassword", "conf.password.mismatch",
                                        "Passsword and Confirm Password mismatch");
                    }

                }
            }
        }

    }

    /**
     * The getUserService() returns a <code>UserService</code>
     * object
     * 
     * @return <code>UserService</code>
     */
    public UserService getUserService() {
        return userService;
    }

    /**
     * The setUserService sets a <code>UserService</code> object
     * 
     * @param userService
     */
    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    /**
     * The isAddUser() returns a boolean value
     * 
     * @return boolean
     */
    public boolean isAddUser() {
        return addUser;
    }

    /**
     * The isEditUser() returns a boolean value
     * 
     * @return boolean
     */
    public boolean isEditUser() {
        return editUser;
    }

    /**
     * The setEditUser() sets a boolean value
     * 
     * @param editUser
     */
    public void setEditUser(boolean editUser) {
        this.editUser = editUser;
    }

    /**
     * The setAddUser() sets a boolean value
     * 
     * @param addUser
     */
    public void setAddUser(boolean addUser) {
        this.addUser = addUser;
    }

}
