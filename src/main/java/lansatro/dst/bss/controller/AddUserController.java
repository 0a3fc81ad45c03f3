/*
 * Handles the add-user form. The form is prepared with the roles a new user may be given. On
 * submit, the bound UserView goes to UserHelper, which stores the user and its role. On success
 * the configured success view follows; on any failure the error is logged and the same form is
 * shown again with a general error on the username field.
 */
package lansatro.dst.bss.controller;

import lansatro.dst.bss.view.UserView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class AddUserController extends SimpleFormController {
    private UserHelper userHelper;
    private final Log logger = LogFactory.getLog(AddUserController.class);

    public AddUserController() {
        super();
    }

    protected ModelAndView onSubmit(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object command, BindException bindException) throws Exception {
        UserView userView = (UserView) command;

        try {
            userHelper.addUser(userView);
            this.logger.info("SystemUser [ username :" + userView.getUsername() + " Enabled : " + userView.isEnable() + "] created successfully ");
            return new ModelAndView(getSuccessView());
        } catch (Exception e) {
            this.logger.error("Error while adding system user ", e);
            // Any exception from addUser ends here, including one from the role insert after the
            // user row was added. The rejection keeps the bound input, so showForm redisplays what
            // was entered.
            bindException.rejectValue("username", "system.error");
        }
        return showForm(httpServletRequest, httpServletResponse, bindException);
    }

    protected Object formBackingObject(HttpServletRequest httpServletRequest) throws Exception {

        UserView userView = (UserView) super.formBackingObject(httpServletRequest);
        // The selectable roles come from UserHelper.getCurrentUserRoles, which reads the
        // properties file again each time the form object is built.
        userView.setRoles(this.userHelper.getCurrentUserRoles());

        return userView;
    }

    public UserHelper getUserHelper() {
        return userHelper;
    }

    public void setUserHelper(UserHelper userHelper) {
        this.userHelper = userHelper;
    }
}
