/*
 * Drives the add user and search user pages as a signed-in admin, through the same filters and
 * servlet as a real request. Each post is checked by the view it is forwarded to and, where it
 * matters, by what the services then find in the database. Form errors come back as the
 * space-joined codes of the command's field errors, in the order the validator adds them.
 */
package lansatro.dst.bss;

import static org.junit.Assert.assertEquals;

import lansatro.dst.bss.model.Authorities;
import lansatro.dst.bss.model.SystemUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class AddAndSearchUserTest extends BssTestSupport {

    @Test
    public void addedUserGetsItsRoleAndSignsInWithItsPassword() throws Exception {
        addUser("tst_admin", "ROLE_ADMIN", true);
        MockHttpSession session = signIn("tst_admin", PASSWORD);

        send("GET", "/addUser.htm", session);
        assertEquals("/WEB-INF/jsp/addUser.jsp", response.getForwardedUrl());
        // enable=true together with the _enable marker stores the user enabled, which the sign-in
        // at the end needs.
        send("POST", "/addUser.htm", session, "username", "tst_bob", "password", "bobpass",
                "confirmPassword", "bobpass", "enable", "true", "_enable", "on", "role", "ROLE_USER");
        assertEquals("/WEB-INF/jsp/success.jsp", response.getForwardedUrl());

        Authorities role = userHelper().getAuthoritiesService().getRoleByUsername("tst_bob");
        assertEquals("ROLE_USER", role.getAuthority());
        // signIn asserts the redirect to the home page, so this fails unless the new password was
        // stored in a form the login accepts.
        signIn("tst_bob", "bobpass");
    }

    @Test
    public void addFormRefusesEmptyOrExistingNameAndDifferentConfirmPassword() throws Exception {
        addUser("tst_admin", "ROLE_ADMIN", true);
        MockHttpSession session = signIn("tst_admin", PASSWORD);

        // A name of one space is refused as if it were empty.
        send("POST", "/addUser.htm", session, "username", " ", "password", "pw", "confirmPassword", "pw", "role", "ROLE_USER");
        assertEquals("/WEB-INF/jsp/addUser.jsp", response.getForwardedUrl());
        assertEquals("username.null", errorCodes());
        // With name and password left out, all three codes come back from one post, so validation
        // goes on past the first failing field.
        send("POST", "/addUser.htm", session, "confirmPassword", "pw", "role", "ROLE_USER");
        assertEquals("username.null password.null conf.password.mismatch", errorCodes());

        // tst_admin exists from setup, so only the existing-name check fails here.
        send("POST", "/addUser.htm", session, "username", "tst_admin", "password", "pw", "confirmPassword", "pw", "role", "ROLE_USER");
        assertEquals("username.exist", errorCodes());

        send("POST", "/addUser.htm", session, "username", "tst_carl", "password", "pw", "confirmPassword", "pv", "role", "ROLE_USER");
        assertEquals("conf.password.mismatch", errorCodes());
        // A refused post must leave no user row behind.
        assertEquals(null, userHelper().getUserService().getUserByUsername("tst_carl"));

        // longer than the username column: the database refuses it, and the form says so
        send("POST", "/addUser.htm", session, "username", "tst_carl_with_a_name_that_is_longer_than_fifty_characters",
                "password", "pw", "confirmPassword", "pw", "role", "ROLE_USER");
        assertEquals("system.error", errorCodes());
    }

    @Test
    public void searchFindsNamesHoldingTheTextButNotTheSignedInUserOrOtherRoles() throws Exception {
        addUser("tst_admin", "ROLE_ADMIN", true);
        addUser("tst_bob", "ROLE_USER", true);
        // tst_abob is a disabled admin yet still found; in the first search only tst_admin, the
        // signed-in user, and tst_guest, holding ROLE_GUEST, are left out.
        addUser("tst_abob", "ROLE_ADMIN", false);
        addUser("tst_guest", "ROLE_GUEST", true);
        MockHttpSession session = signIn("tst_admin", PASSWORD);

        send("POST", "/searchUser.htm", session, "username", "tst_");
        assertEquals("/WEB-INF/jsp/userList.jsp", response.getForwardedUrl());
        assertEquals("[tst_abob, tst_bob]", names());

        // st_ab lies inside tst_abob, not at its start, so the search matches the text anywhere in
        // the name.
        send("POST", "/searchUser.htm", session, "username", "st_ab");
        assertEquals("[tst_abob]", names());
    }

    /**
     * Reads the userlist request attribute and sorts its names, so the checks don't depend on the
     * order the search returns them.
     */
    private String names() {
        List names = new ArrayList();
        for (Iterator it = ((List) request.getAttribute("userlist")).iterator(); it.hasNext(); ) {
            names.add(((SystemUser) it.next()).getUsername());
        }
        Collections.sort(names);
        return names.toString();
    }
}
