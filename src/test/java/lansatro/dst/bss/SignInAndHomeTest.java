/*
 * Checks that pages need a signed-in session, that a wrong password goes back to the login page,
 * and that a signed-in ordinary user gets the home page with its links and can open user
 * administration.
 */
package lansatro.dst.bss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.Map;

import org.acegisecurity.userdetails.User;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class SignInAndHomeTest extends BssTestSupport {

    @Test
    public void pageWithoutSignedInUserGoesToLoginPage() throws Exception {
        // A new session with nothing in it is redirected to the login page with the sessionExpired
        // flag.
        send("GET", "/home.htm", new MockHttpSession());
        assertEquals("/login.jsp?sessionExpired=true", response.getRedirectedUrl());
    }

    @Test
    public void wrongPasswordGoesBackToLoginPageAndOpensNoPage() throws Exception {
        addUser("tst_ann", "ROLE_USER", true);
        MockHttpSession session = signInRefused("tst_ann", "wrong");

        // the failed try leaves its user name in the session; Acegi still refuses the page
        send("GET", "/home.htm", session);
        // Only the end of the address is checked, and it carries no sessionExpired flag, unlike
        // the empty session above.
        assertTrue(response.getRedirectedUrl().endsWith("/login.jsp"));
    }

    @Test
    public void signedInUserGetsHomeLinksAndUserAdministrationPage() throws Exception {
        addUser("tst_ann", "ROLE_USER", true);
        MockHttpSession session = signIn("tst_ann", PASSWORD);

        send("GET", "/home.htm", session);
        assertEquals("/WEB-INF/jsp/home.jsp", response.getForwardedUrl());
        Map urls = (Map) request.getAttribute("urls");
        // Each of the five links must be an Acegi check address on localhost, on any port.
        assertEquals(5, urls.size());
        for (Iterator it = urls.values().iterator(); it.hasNext(); ) {
            String url = (String) it.next();
            assertTrue(url, url.startsWith("http://localhost:") && url.endsWith("/j_acegi_security_check"));
        }
        // the home page posts the user's name and stored password to each link, out of its address
        assertEquals("tst_ann", ((User) request.getAttribute("user")).getUsername());

        // The same session opens user administration, although the account holds only ROLE_USER.
        send("GET", "/userAdmin.htm", session);
        assertEquals("/WEB-INF/jsp/userAdmin.jsp", response.getForwardedUrl());
    }
}
