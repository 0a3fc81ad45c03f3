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

            InputStream properties = LoadHomeController.class.getClassLoader().getResourceAsStream("bss.properties");
            Properties props = new Properties();
            props.load(properties);
            properties.close();
            String urlProperty = props.getProperty("broadcasting.url");
            urlProperty = setFullUrl(urlProperty, urlSuffix);
            urls.put("broadcasting.url", urlProperty);

            urlProperty = props.getProperty("reporting.url");
            urlProperty = setFullUrl(urlProperty, urlSuffix);
            urls.put("reporting.url", urlProperty);

            urlProperty = props.getProperty("contentpp.url");
            urlProperty = setFullUrl(urlProperty, urlSuffix);
            urls.put("contentpp.url", urlProperty);

            urlProperty = props.getProperty("monitoring.url");
            urlProperty = setFullUrl(urlProperty, urlSuffix);
            urls.put("monitoring.url", urlProperty);


            urlProperty = props.getProperty("paymentR.url");
            urlProperty = setFullUrl(urlProperty, urlSuffix);
            urls.put("paymentR.url", urlProperty);


        } catch (IOException e) {
            this.logger.error("Error while loading the urls for home page ", e);
            throw e;
        }

        return urls;
    }

    public String setFullUrl(String propertyUrl, String urlSuffix) {
        if (!propertyUrl.trim().endsWith(File.separator) && !propertyUrl.endsWith("/")) {
            urlSuffix = "/" + urlSuffix;
        }
        propertyUrl = propertyUrl + urlSuffix;
        return propertyUrl;
    }

    public String getSuccessView() {
        return successView;
    }


    public void setSuccessView(String successView) {
        this.successView = successView;
    }
}
