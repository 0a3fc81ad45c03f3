/*
 * Edits an existing user's password and enabled flag. The form object is loaded from the database
 * by the username request parameter, with both password fields holding the stored encoded
 * password. On submit, UserHelper.editUser uses that value to decide whether the password changed,
 * then writes the user. A false result or any exception rejects the username field with a general
 * error and redisplays the form.
 */
package lansatro.dst.bss.controller;

import lansatro.dst.bss.model.SystemUser;
import lansatro.dst.bss.view.UserView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class EditUserController extends SimpleFormController {
    private UserHelper userHelper;
    private final Log logger = LogFactory.getLog(AddUserController.class);

    public EditUserController() {
        super();
    }

    /**
     * Edit  system user details
     *
     * @param httpServletRequest
     * @param httpServletResponse
     * @param command
     * @param bindException
     * @return
     * @throws Exception
     */
    protected ModelAndView onSubmit(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object command, BindException bindException) throws Exception {

        try {
            UserView userView = (UserView) command;
            boolean isupdated = userHelper.editUser(userView);
            if (isupdated) {
                this.logger.info("SystemUser [ username :" + userView.getUsername() + " , Enabled :" + userView.isEnable() + " ] updated successfully ");
                return new ModelAndView(getSuccessView());
            } else {
                bindException.rejectValue("username", "system.error");
                return showForm(httpServletRequest, httpServletResponse, bindException);
            }

        } catch (Exception e) {
            // Errors from the lookup or the update land here and, like a false result, lead to
            // redisplaying the form.
            this.logger.error("Error while adding system user ", e);
            bindException.rejectValue("username", "system.error");
        }


        return showForm(httpServletRequest, httpServletResponse, bindException);
    }

    protected Object formBackingObject(HttpServletRequest request) throws Exception {

        // The backing object is built from the username parameter, so any request that creates it,
        // whether to show the form or to bind a submission, must carry that parameter; only its
        // first value is read.
        String[] param = request.getParameterValues("username");
        SystemUser user = userHelper.getUserService().getUserByUsername(param[0]);

        UserView userView = (UserView) super.formBackingObject(request);
        userView.setUsername(user.getUsername());
        userView.setPassword(user.getPassword());
        // Filling both fields with the stored hash means an untouched form submits that hash,
        // which editUser recognises as unchanged and does not encode again.
        userView.setConfirmPassword(user.getPassword());
        userView.setEnable(user.isEnabled());

        return userView;
    }


    public UserHelper getUserHelper() {
        return userHelper;
    }

    public void setUserHelper(UserHelper userHelper) {
        this.userHelper = userHelper;
    }
}
