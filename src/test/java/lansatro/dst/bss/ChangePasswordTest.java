/*
 * Checks the change password page for a signed-in ordinary user. A good change is forwarded to the
 * success page and ends that session; each kind of bad input comes back to the form with a single
 * error code and leaves the password as it was. Each test signs in with the base class password,
 * so the old password sent is PASSWORD.
 */
package lansatro.dst.bss;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class ChangePasswordTest extends BssTestSupport {

    @Test
    public void changedPasswordEndsTheSessionAndOnlyTheNewOneSignsIn() throws Exception {
        addUser("tst_ann", "ROLE_USER", true);
        MockHttpSession session = signIn("tst_ann", PASSWORD);

        send("POST", "/changePassword.htm", session, "oldPassword", PASSWORD, "newPassword", "annpass2",
                "confirmPassword", "annpass2");
        assertEquals("/WEB-INF/jsp/success.jsp", response.getForwardedUrl());
        // The session that made the change is now sent to the login page as expired, so a
        // successful change ends it.
        send("GET", "/userAdmin.htm", session);
        assertEquals("/login.jsp?sessionExpired=true", response.getRedirectedUrl());

        // Afterwards the old password is sent back to the login error page and only the new one
        // signs in.
        signInRefused("tst_ann", PASSWORD);
        signIn("tst_ann", "annpass2");
    }

    @Test
    public void refusesWrongOldShortNewAndDifferentConfirmPassword() throws Exception {
        addUser("tst_ann", "ROLE_USER", true);
        MockHttpSession session = signIn("tst_ann", PASSWORD);

        send("POST", "/changePassword.htm", session, "oldPassword", "wrong1", "newPassword", "annpass2",
                "confirmPassword", "annpass2");
        assertEquals("/WEB-INF/jsp/changePassword.jsp", response.getForwardedUrl());
        assertEquals("old.pwd.invalid", errorCodes());

        // ann2, four characters, is refused for length, while annpass2, eight characters, passes.
        send("POST", "/changePassword.htm", session, "oldPassword", PASSWORD, "newPassword", "ann2",
                "confirmPassword", "ann2");
        assertEquals("new.confirm.pwd.minlength", errorCodes());

        send("POST", "/changePassword.htm", session, "oldPassword", PASSWORD, "newPassword", "annpass2",
                "confirmPassword", "annpass3");
        assertEquals("new.confirm.pwd.mismatch", errorCodes());

        // The confirmation is left out entirely, which gives its own code rather than the mismatch
        // one.
        send("POST", "/changePassword.htm", session, "oldPassword", PASSWORD, "newPassword", "annpass2");
        assertEquals("confirm.pwd.cannotbe.empty", errorCodes());
        // None of the refused posts changed anything: the original password still signs in.
        signIn("tst_ann", PASSWORD);

        // the signed-in user is deleted meanwhile: the form says the change failed
        removeTestUsers();
        send("POST", "/changePassword.htm", session, "oldPassword", PASSWORD, "newPassword", "annpass2",
                "confirmPassword", "annpass2");
        assertEquals("system.error", errorCodes());
    }
}
