/*
 * Shows a confirmation page for one user and, on submit, deletes that user and its role rows. The
 * page is filled from the database using the username request parameter. The view object is
 * exposed under the model name deleteUser.
 */
package lansatro.dst.bss.controller;

import lansatro.dst.bss.model.SystemUser;
import lansatro.dst.bss.view.UserView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class DeleteUserController extends SimpleFormController {
    private UserHelper userHelper;

    public DeleteUserController() {
        super();
    }

    protected ModelAndView onSubmit(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object command, BindException bindException) throws Exception {

        try {
            UserView userView = (UserView) command;
            userHelper.deleteUser(userView);
            // logger here is the one inherited from Spring's controller base classes, as this
            // class declares none of its own.
            this.logger.info("SystemUser [ username :" + userView.getUsername() + " , Enabled :" + userView.isEnable() + " ] DELETED successfully ");
            return new ModelAndView(getSuccessView());
        } catch (Exception e) {
            this.logger.error("Error while adding system user ", e);
            bindException.rejectValue("username", "system.error");
        }


        // The overridden showForm would reload the user and drop the errors. So the failure view
        // is built by hand from the error model, with the submitted command added again as
        // deleteUser.
        return new ModelAndView(getFormView(), bindException.getModel()).addObject("deleteUser", command);
    }

    protected ModelAndView showForm(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, BindException bindException) throws Exception {
        // Requires a username parameter naming an existing user; if several values are sent, only
        // the first is used.
        String[] param = httpServletRequest.getParameterValues("username");
        SystemUser user = userHelper.getUserService().getUserByUsername(param[0]);

        UserView userView = new UserView();
        userView.setUsername(user.getUsername());
        // This is the stored, already encoded password, and UserHelper.deleteUser passes it on
        // without encoding it again.
        userView.setPassword(user.getPassword());
        userView.setEnable(user.isEnabled());

        return new ModelAndView(getFormView(), "deleteUser", userView);

    }


    public UserHelper getUserHelper() {
        return userHelper;
    }

    public void setUserHelper(UserHelper userHelper) {
        this.userHelper = userHelper;
    }
}
