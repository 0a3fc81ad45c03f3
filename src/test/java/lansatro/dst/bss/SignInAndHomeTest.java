package lansatro.dst.bss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.Map;

import org.acegisecurity.providers.encoding.Md5PasswordEncoder;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class SignInAndHomeTest extends BssTestSupport {

    @Test
    public void pageWithoutSignedInUserGoesToLoginPage() throws Exception {
        send("GET", "/home.htm", new MockHttpSession());
        assertEquals("/login.jsp?sessionExpired=true", response.getRedirectedUrl());
    }

    @Test
    public void wrongPasswordGoesBackToLoginPageAndOpensNoPage() throws Exception {
        addUser("tst_ann", "ROLE_USER", true);
        MockHttpSession session = signInRefused("tst_ann", "wrong");

        // the failed try leaves its user name in the session; Acegi still refuses the page
        send("GET", "/home.htm", session);
        assertTrue(response.getRedirectedUrl().endsWith("/login.jsp"));
    }

    @Test
    public void signedInUserGetsHomeLinksAndUserAdministrationPage() throws Exception {
        addUser("tst_ann", "ROLE_USER", true);
        MockHttpSession session = signIn("tst_ann", PASSWORD);

        send("GET", "/home.htm", session);
        assertEquals("/WEB-INF/jsp/home.jsp", response.getForwardedUrl());
        Map urls = (Map) request.getAttribute("urls");
        assertEquals(5, urls.size());
        String signIn = "/j_acegi_security_check?j_username=tst_ann&j_password="
                + new Md5PasswordEncoder().encodePassword(PASSWORD, null);
        for (Iterator it = urls.values().iterator(); it.hasNext(); ) {
            String url = (String) it.next();
            assertTrue(url, url.startsWith("http://localhost:") && url.endsWith(signIn));
        }

        send("GET", "/userAdmin.htm", session);
        assertEquals("/WEB-INF/jsp/userAdmin.jsp", response.getForwardedUrl());
    }
}
