/*
 * Checks that an admin can edit and delete another user, and that the edit and delete pages load
 * the user named in the request. Each edit and delete is judged by its effect on signing in and on
 * what the user and authorities services return afterwards. The delete post is built from the user
 * the GET put on the request, as the delete page would resubmit it.
 */
package lansatro.dst.bss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import lansatro.dst.bss.view.UserView;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class EditAndDeleteUserTest extends BssTestSupport {

    @Test
    public void editedPasswordSignsInAndUntickedEnabledStopsSigningIn() throws Exception {
        addUser("tst_admin", "ROLE_ADMIN", true);
        addUser("tst_bob", "ROLE_USER", true);
        MockHttpSession session = signIn("tst_admin", PASSWORD);

        send("POST", "/editUser.htm", session, "username", "tst_bob", "password", "newpass",
                "confirmPassword", "newpass", "enable", "true", "_enable", "on");
        assertEquals("/WEB-INF/jsp/success.jsp", response.getForwardedUrl());
        signIn("tst_bob", "newpass");

        // The stored password is read back and posted unchanged, so this edit is meant to change
        // only the enabled flag.
        String stored = userHelper().getUserService().getUserByUsername("tst_bob").getPassword();
        // Only the _enable marker is sent, so enable binds to false; the refused sign-in below is
        // what the unticked box should cause.
        send("POST", "/editUser.htm", session, "username", "tst_bob", "password", stored,
                "confirmPassword", stored, "_enable", "on");
        assertEquals("/WEB-INF/jsp/success.jsp", response.getForwardedUrl());
        signInRefused("tst_bob", "newpass");
    }

    @Test
    public void deletedUserLosesItsRolesAndCannotSignIn() throws Exception {
        addUser("tst_admin", "ROLE_ADMIN", true);
        addUser("tst_bob", "ROLE_USER", true);
        MockHttpSession session = signIn("tst_admin", PASSWORD);

        // The GET puts the user to delete on the request as deleteUser, not as command.
        send("GET", "/deleteUser.htm", session, "username", "tst_bob");
        UserView shown = (UserView) request.getAttribute("deleteUser");
        send("POST", "/deleteUser.htm", session, "username", shown.getUsername(),
                "password", shown.getPassword(), "enable", String.valueOf(shown.isEnable()));
        assertEquals("/WEB-INF/jsp/success.jsp", response.getForwardedUrl());

        // Both the user row and its authorities row must be gone.
        assertNull(userHelper().getUserService().getUserByUsername("tst_bob"));
        assertNull(userHelper().getAuthoritiesService().getRoleByUsername("tst_bob"));
        signInRefused("tst_bob", PASSWORD);
    }

    @Test
    public void editAndDeletePagesOpenExactlyTheNamedUser() throws Exception {
        addUser("tst_admin", "ROLE_ADMIN", true);
        // atst_bob contains tst_bob, so a lookup by substring could open the wrong user; tst_bob
        // is also disabled, which must not hide it.
        addUser("atst_bob", "ROLE_USER", true);
        addUser("tst_bob", "ROLE_USER", false);
        MockHttpSession session = signIn("tst_admin", PASSWORD);

        send("GET", "/editUser.htm", session, "username", "tst_bob");
        assertEquals("/WEB-INF/jsp/editUser.jsp", response.getForwardedUrl());
        assertEquals("tst_bob", ((UserView) request.getAttribute("command")).getUsername());

        send("GET", "/deleteUser.htm", session, "username", "tst_bob");
        assertEquals("/WEB-INF/jsp/deleteUser.jsp", response.getForwardedUrl());
        assertEquals("tst_bob", ((UserView) request.getAttribute("deleteUser")).getUsername());
    }
}
