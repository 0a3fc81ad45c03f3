/*
 * Searches users by the entered username and lists them on the success view under userlist.
 * UserHelper keeps only users whose role is among the configured system roles and leaves out the
 * logged-in user, whose name comes from the Acegi security context. A null list or any exception
 * rejects the username field with users.not.exist and shows the form again.
 */
package lansatro.dst.bss.controller;

import lansatro.dst.bss.view.UserView;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.userdetails.User;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class SearchUserController extends SimpleFormController {
    private UserHelper userHelper;
    private final Log logger = LogFactory.getLog(SearchUserController.class);

    public SearchUserController() {
        super();
    }

    protected ModelAndView onSubmit(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object command, BindException bindException) throws Exception {
        UserView userView = (UserView) command;
        try {
            User user = (User) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            List userlist = userHelper.getUsers(userView.getUsername(), user.getUsername());
            // The shown two-argument UserHelper.getUsers returns a list it creates itself, so an
            // empty search also goes to the success view and logs 0 users found.
            if (userlist != null) {
                this.logger.info(userlist.size() + " users found in searching");
                return new ModelAndView(getSuccessView(), "userlist", userlist);

            } else {
                bindException.rejectValue("username", "users.not.exist");
                return showForm(httpServletRequest, httpServletResponse, bindException);
            }

        } catch (Exception e) {
            this.logger.error("Error while getting users ", e);
            bindException.rejectValue("username", "users.not.exist");
            return showForm(httpServletRequest, httpServletResponse, bindException);
        }

    }


    public UserHelper getUserHelper() {
        return userHelper;
    }

    public void setUserHelper(UserHelper userHelper) {
        this.userHelper = userHelper;
    }
}
