/*
 * Serves a fixed page: each request is answered with the view name set through setSuccessView,
 * with no model data.
 */
package lansatro.dst.bss.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class URLForwardController implements Controller, InitializingBean {
    private String successView;

    public URLForwardController() {
    }

    public ModelAndView handleRequest(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {

        return new ModelAndView(getSuccessView());
    }


    /**
     * Nothing is checked after properties are set, so an unset successView is not caught at
     * startup.
     */
    public void afterPropertiesSet() throws Exception {
    }

    public String getSuccessView() {
        return successView;
    }

    public void setSuccessView(String successView) {
        this.successView = successView;
    }
}
