package lansatro.dst.bss;

import static org.junit.Assert.assertEquals;

import lansatro.dst.bss.controller.UserHelper;
import lansatro.dst.bss.view.UserView;
import lansatro.dst.bss.web.SessionExpiredFilter;

import java.util.Iterator;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.FieldError;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Starts the application's own contexts as web.xml joins them, against the MariaDB database of
 * src/main/sql/schema.sql, and sends requests through SessionExpiredFilter (*.htm), the Acegi
 * filter chain and the DispatcherServlet. Users made by the tests hold tst_ in their
 * names, and are removed before and after each test.
 */
public abstract class BssTestSupport {
    protected static final String PASSWORD = "secret1";
    protected static WebApplicationContext context;
    private static MockServletContext servletContext;
    private static Filter acegiFilterChain;
    private static DispatcherServlet dispatcher;

    protected MockHttpServletRequest request;
    protected MockHttpServletResponse response;

    @BeforeClass
    public static void startApplication() throws Exception {
        // Every test class calls this; the static fields keep one started application for all
        // classes run in the same JVM.
        if (dispatcher != null) {
            return;
        }
        servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
        // The space separates the two locations, so both files form the one root context.
        servletContext.addInitParameter(ContextLoader.CONFIG_LOCATION_PARAM,
                "/WEB-INF/applicationContext.xml /WEB-INF/applicationContext-acegi.xml");
        context = new ContextLoader().initWebApplicationContext(servletContext);
        // Requests pass the same Acegi filters that the root context defines under this bean name.
        acegiFilterChain = (Filter) context.getBean("filterChainProxy");
        dispatcher = new DispatcherServlet();
        // The servlet name bss makes the DispatcherServlet load /WEB-INF/bss-servlet.xml as a
        // child of the root context started above.
        dispatcher.init(new MockServletConfig(servletContext, "bss"));
    }

    /**
     * Runs before and after each test, so a failed test leaves no tst_ users behind for the next.
     */
    @Before
    @After
    public void removeTestUsers() {
        JdbcTemplate jdbcTemplate = new JdbcTemplate((DataSource) context.getBean("dataSource"));
        // The backslash escapes the underscore in LIKE, so only a literal tst_ matches, anywhere
        // in the name: atst_bob goes, tstXbob stays.
        jdbcTemplate.update("delete from users where username like ?", new Object[]{"%tst\\_%"});
        jdbcTemplate.update("delete from authorities where username like ?", new Object[]{"%tst\\_%"});
    }

    protected UserHelper userHelper() {
        return (UserHelper) context.getBean("userHelper");
    }

    /** Adds a user with PASSWORD as the add user page does, through UserHelper.addUser. */
    protected void addUser(String username, String role, boolean enable) throws Exception {
        UserView userView = new UserView();
        userView.setUsername(username);
        userView.setPassword(PASSWORD);
        userView.setEnable(enable);
        userView.setRole(role);
        userHelper().addUser(userView);
    }

    /** Sends a request with the given parameter name and value pairs; sets request and response. */
    protected void send(String method, String uri, MockHttpSession session, String... params) throws Exception {
        request = new MockHttpServletRequest(servletContext, method, uri);
        // The mock leaves the servlet path empty; the filters and the dispatcher match by it, so
        // it is set to the whole URI as an extension mapping would.
        request.setServletPath(uri);
        request.setSession(session);
        // params holds name, value pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // the last name.
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        response = new MockHttpServletResponse();
        FilterChain toServlet = (req, res) -> dispatcher.service(req, res);
        FilterChain toAcegi = (req, res) -> acegiFilterChain.doFilter(req, res, toServlet);
        // Only *.htm requests pass SessionExpiredFilter; the sign-in check URL goes straight to
        // Acegi.
        if (uri.endsWith(".htm")) {
            new SessionExpiredFilter().doFilter(request, response, toAcegi);
        } else {
            toAcegi.doFilter(request, response);
        }
    }

    /** The field errors of the form page just shown, as their codes. */
    protected String errorCodes() {
        // The binding result of the form named command; if the request holds none, errors is null
        // and the loop throws.
        Errors errors = (Errors) request.getAttribute(BindingResult.MODEL_KEY_PREFIX + "command");
        StringBuffer codes = new StringBuffer();
        for (Iterator it = errors.getFieldErrors().iterator(); it.hasNext(); ) {
            codes.append(((FieldError) it.next()).getCode()).append(' ');
        }
        // Codes joined by single spaces in the order reported, for example "username.null
        // password.null conf.password.mismatch".
        return codes.toString().trim();
    }

    /** Signs in through the login form and checks that it leads to the home page. */
    protected MockHttpSession signIn(String username, String password) throws Exception {
        return signIn(username, password, "/home.htm");
    }

    /** Signs in through the login form and checks that it is sent back to the login page. */
    protected MockHttpSession signInRefused(String username, String password) throws Exception {
        return signIn(username, password, "/login.jsp?login_error=1");
    }

    private MockHttpSession signIn(String username, String password, String redirectedUrl) throws Exception {
        // A fresh session for each sign in, so the returned one carries only this user's sign in.
        MockHttpSession session = new MockHttpSession(servletContext);
        send("POST", "/j_acegi_security_check", session, "j_username", username, "j_password", password);
        // Acegi answers the sign-in post with a redirect, so the redirected URL tells success from
        // refusal.
        assertEquals(redirectedUrl, response.getRedirectedUrl());
        return session;
    }
}
