/*
 * Drives the landing screens through Robolectric against the stub server to check sign-in,
 * first-login activation, sign-up and password reset. Each test types into views found by id and
 * clicks. It then waits for a toast, a field error or the next activity, and reads UserSession to
 * confirm what the reply left stored. loginScreen is the only place that assigns the landing
 * field, so it must run before anything uses that field. relogin clears the session first so that
 * a stored token cannot bypass the login form.
 */
package tech.gartafen.androidapp.android.fragment.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.Collectors;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.ActivateAccountActivity;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.fragment.activateaccount.ActivateAccountFragment;
import tech.gartafen.androidapp.config.UserSession;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends TestSupport {
    /**
     * Set only by loginScreen. Tests that move between fragments inside the landing activity need
     * it for awaitTop.
     */
    private LandingActivity landing;

    /**
     * Starts the landing activity with no intent and waits until the login fragment is on top,
     * returning that fragment's view so ids can be looked up in it.
     */
    private View loginScreen() {
        landing = launch(LandingActivity.class, null);
        return awaitTop(landing, LoginFragment.class).getView();
    }

    /**
     * Takes the closing of the latest dialog as the sign that a request's reply has arrived, so it
     * assumes the request showed a dialog before this is called.
     */
    private static void awaitReply() {
        waitUntil("reply", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Joins the owner unit ids from the session with commas, in session order. Two units 1 and 3
     * give "1,3"; a single unit gives "1".
     */
    private static String units() {
        return UserSession.getUnitItems().owners.stream().map(u -> u.id + "").collect(Collectors.joining(","));
    }

    /** Logs in again as after a logout (a stored session would skip the login screen). */
    private static void relogin(String user, String password) {
        UserSession.clearAll();
        login(user, password);
    }

    @Test
    public void logInStoresSessionOrShowsServerMessage() {
        View login = loginScreen();
        // An empty form must produce the required-field toast before any credentials are tried. A
        // wrong password then produces the mismatch toast.
        click(login, R.id.loginTV);
        awaitToast("The username field is required.");
        type(login, R.id.emailACTV, "maria");
        type(login, R.id.passwordET, "wrong1");
        click(login, R.id.loginTV);
        awaitToast("These credentials do not match our records.");

        // the email serves as the username too
        type(login, R.id.emailACTV, "maria.santos@example.com");
        type(login, R.id.passwordET, "owner123");
        click(login, R.id.loginTV);
        // A successful login moves to the main activity and leaves the session with two units,
        // first_login off and a non-empty authorization token.
        follow(MainActivity.class);
        awaitToast("Hi Maria Santos, Welcome to Stratus!");
        assertEquals("1,3", units());
        assertFalse(UserSession.getBoolean("first_login"));
        assertFalse(UserSession.getString("authorization").isEmpty());

        // A second account replaces the stored user and its unit list instead of adding to them.
        relogin("ana", "partner123");
        assertEquals("Ana Santos", UserSession.getUserItem().name);
        assertEquals("1", units());
    }

    @Test
    public void firstLoginActivatesAccount() {
        // This tenant account starts with first_login set, so login leads to the activation
        // activity rather than the main one.
        login("jose", "tenant123");
        assertTrue(UserSession.getBoolean("first_login"));
        ActivateAccountActivity activate = follow(ActivateAccountActivity.class);
        View form = awaitTop(activate, ActivateAccountFragment.class).getView();
        // A wrong current password keeps the form open and puts the error on that field instead of
        // showing a toast.
        type(form, R.id.currentPasswordET, "tenant000");
        type(form, R.id.newPasswordET, "fresh123");
        type(form, R.id.confirmPasswordET, "fresh123");
        click(form, R.id.updateBTN);
        awaitError(form, R.id.currentPasswordET, "The current password is incorrect.");

        // Only the current password is retyped; the new and confirm fields keep their earlier
        // values.
        type(form, R.id.currentPasswordET, "tenant123");
        click(form, R.id.updateBTN);
        awaitToast("Your account is now active.");
        follow(MainActivity.class);
        // Activation finishes its own activity once the main one starts, so it is not left behind
        // it.
        assertTrue(activate.isFinishing());

        // the new password is the one the server keeps, and no activation is asked again
        relogin("jose", "fresh123");
        assertFalse(UserSession.getUserItem().isDefaultPassword);
    }

    @Test
    public void signUpOpensMainScreenOnItsReply() {
        click(loginScreen(), R.id.signUpTV);
        View form = awaitTop(landing, SignUpFragment.class).getView();
        type(form, R.id.firstNameET, "Pia");
        type(form, R.id.lastNameET, "Lim");
        type(form, R.id.contactET, "+639170000001");
        type(form, R.id.emailET, "pia.lim@example.com");
        type(form, R.id.passwordET, "secret12");
        // The confirmation deliberately differs from the password so that the first request is
        // refused.
        type(form, R.id.confirmPasswordET, "secret21");
        click(form, R.id.signUpTV);
        // a refused sign-up leaves the user on the form
        awaitReply();
        // No activity was started, so the refused reply did not open the main screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(awaitTop(landing, SignUpFragment.class).isVisible());

        // Only the confirmation is corrected; every other field keeps what was typed.
        type(form, R.id.confirmPasswordET, "secret12");
        click(form, R.id.signUpTV);
        follow(MainActivity.class);
        assertEquals("Pia Lim", UserSession.getUserItem().name);
        assertFalse(UserSession.getString("authorization").isEmpty());
        // Logging in again with the new email and password checks that the account was stored by
        // the server.
        relogin("pia.lim@example.com", "secret12");
    }

    @Test
    public void forgotPasswordSendsCodeThatResetsIt() {
        click(loginScreen(), R.id.forgotPasswordTV);
        View forgot = awaitTop(landing, ForgotPasswordFragment.class).getView();
        // An empty email is refused on the device with a field error. An unknown address goes to
        // the server and comes back as a toast.
        click(forgot, R.id.requestEmailTV);
        assertEquals("Field is required!", error(forgot, R.id.emailET));
        type(forgot, R.id.emailET, "nobody@example.com");
        click(forgot, R.id.requestEmailTV);
        awaitToast("We can't find a user with that email address.");

        type(forgot, R.id.emailET, "maria.santos@example.com");
        click(forgot, R.id.requestEmailTV);
        // A known address moves on to the reset fragment with the email carried over into its
        // field.
        View reset = awaitTop(landing, ResetPasswordFragment.class).getView();
        assertEquals("maria.santos@example.com", text(reset, R.id.emailET));
        // Keeps the code the stub server issued first so the resent one can be compared with it.
        String first = server.lastCode();
        click(reset, R.id.resendVerificationCodeTV);
        awaitToast("We have emailed your verification code.");
        assertNotEquals(first, server.lastCode());

        // the first code no longer holds once another was sent
        type(reset, R.id.verificationCodeET, first);
        type(reset, R.id.passwordET, "newpass1");
        click(reset, R.id.confirmNewPasswordTV);
        assertEquals("Field is required!", error(reset, R.id.confirmPasswordET));
        type(reset, R.id.confirmPasswordET, "newpass1");
        click(reset, R.id.confirmNewPasswordTV);
        awaitToast("The verification code is invalid.");

        // With the passwords still typed, the latest code resets the password and returns to
        // login, and logging in with the new password proves the change.
        type(reset, R.id.verificationCodeET, server.lastCode());
        click(reset, R.id.confirmNewPasswordTV);
        awaitTop(landing, LoginFragment.class);
        login("maria", "newpass1");
    }
}
