/*
 * Builds the home page for the logged-in user. It reads five base URLs from bss.properties on the
 * classpath and appends the Acegi login-check path to each. The map goes to the configured success
 * view under urls, together with the Acegi User under user. The properties file is read again on
 * every request.
 */
package lansatro.dst.bss.controller;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.userdetails.User;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

public class LoadHomeController extends AbstractController {
    private String successView;
    private final Log logger = LogFactory.getLog(LoadHomeController.class);

    public LoadHomeController() {
        super();
    }

    protected ModelAndView handleRequestInternal(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
        User user = (User) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        this.logger.info("Home page  URLs  loading ....... ");
        return new ModelAndView(getSuccessView(), "urls", getCurrentUIUrls(user)).addObject("user", user);

    }

    public Map getCurrentUIUrls(User user) throws Exception {
        Map urls = new HashMap();
        String urlSuffix = "j_acegi_security_check";
        try {

            // The file must be on the classpath and must define all five keys. A missing file
            // gives a null stream, and a missing key passes null into setFullUrl, which calls trim
            // on it.
            InputStream properties = LoadHomeController.class.getClassLoader().getResourceAsStream("bss.properties");
            Properties props = new Properties();
            props.load(properties);
            properties.close();
            urls.put("broadcasting.url", setFullUrl(props.getProperty("broadcasting.url"), urlSuffix));

            urls.put("reporting.url", setFullUrl(props.getProperty("reporting.url"), urlSuffix));

            urls.put("contentpp.url", setFullUrl(props.getProperty("contentpp.url"), urlSuffix));

            urls.put("monitoring.url", setFullUrl(props.getProperty("monitoring.url"), urlSuffix));


            urls.put("paymentR.url", setFullUrl(props.getProperty("paymentR.url"), urlSuffix));


        } catch (IOException e) {
            this.logger.error("Error while loading the urls for home page ", e);
            // Read failures are logged and rethrown, so the request fails instead of showing a
            // page with missing links.
            throw e;
        }

        return urls;
    }

    public String setFullUrl(String propertyUrl, String urlSuffix) {
        if (!propertyUrl.trim().endsWith(File.separator) && !propertyUrl.endsWith("/")) {
            urlSuffix = "/" + urlSuffix;
        }
        return propertyUrl + urlSuffix;
    }

    public String getSuccessView() {
        return successView;
    }


    public void setSuccessView(String successView) {
        this.successView = successView;
    }
}
