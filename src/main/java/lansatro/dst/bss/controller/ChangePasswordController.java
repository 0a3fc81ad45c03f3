/*
 * Lets the logged-in user set a new password. The username comes from the Acegi security context,
 * not from the form, and only the new password of the bound ChgPasswordView is read. UserHelper
 * encodes and stores it. If no user row is found, or the data layer throws DataAccessException,
 * the form is shown again with a general error on the oldPassword field; otherwise the success
 * view follows.
 */
package lansatro.dst.bss.controller;

import lansatro.dst.bss.exception.DataAccessException;
import lansatro.dst.bss.view.ChgPasswordView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.userdetails.User;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class ChangePasswordController extends SimpleFormController {
    private final Log logger = LogFactory.getLog(ChangePasswordController.class);
    private UserHelper userHelper;

    public ChangePasswordController() {
        super();
    }

    protected ModelAndView onSubmit(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object command, BindException bindException) throws Exception {
        if (this.logger.isDebugEnabled()) {
            this.logger.debug("Change Password controller called");
        }

        ChgPasswordView changePasswordView = (ChgPasswordView) command;

        try {
            // Assumes the request is authenticated and the principal is an Acegi User. Any other
            // principal type fails this cast with a ClassCastException, which is not caught here.
            User user = (User) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            boolean isUpdated = userHelper.changeSystemUserPwd(user.getUsername(), changePasswordView.getNewPassword());
            // False means changeSystemUserPwd found no user by that name, so nothing was written.
            if (!isUpdated) {

                this.logger.error("Error  changing password user [" + user.getUsername() + "] cannot be retrieved from database ");

                bindException.rejectValue("oldPassword", "system.error");
                return showForm(httpServletRequest, httpServletResponse, bindException);

            } else {
                this.logger.info("System user [" + user.getUsername() + "] have change the password successfully");
                // Setting the attribute to null removes it from the session, so the last login
                // name Acegi kept there is dropped.
                httpServletRequest.getSession().setAttribute("ACEGI_SECURITY_LAST_USERNAME", null);
            }
        } catch (DataAccessException e) {
            this.logger.error("Error  changing password ", e);
            bindException.rejectValue("oldPassword", "system.error");
            return showForm(httpServletRequest, httpServletResponse, bindException);
        }

        return new ModelAndView(getSuccessView());
    }

    public UserHelper getUserHelper() {
        return userHelper;
    }

    public void setUserHelper(UserHelper userHelper) {
        this.userHelper = userHelper;
    }
}
