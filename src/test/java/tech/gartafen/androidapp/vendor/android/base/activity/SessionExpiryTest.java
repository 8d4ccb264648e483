/*
 * Checks that a token the backend refuses ends the session and leaves the login screen as the only
 * screen. Each case signs in, then breaks the session in one way: expiring every token in the
 * server object's private state, forging the stored token, or deleting a user from its data. It
 * then makes a screen send a request, and awaitLoginScreen checks what follows. Edits to the
 * server's state are made while holding its lock.
 */
package tech.gartafen.androidapp.vendor.android.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.ConversationActivity;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.activity.SettingsActivity;
import tech.gartafen.androidapp.android.fragment.settings.ChangePasswordFragment;
import tech.gartafen.androidapp.android.fragment.landing.LoginFragment;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest extends TestSupport {
    /** The login screen opens in place of every signed-in screen: the one refused and those below it. */
    private static void awaitLoginScreen(BaseActivity refused) {
        LandingActivity landing = follow(LandingActivity.class);
        awaitTop(landing, LoginFragment.class);
        // The screen whose request was refused must be finishing, not merely covered.
        assertTrue(refused.isFinishing());
        // FLAG_ACTIVITY_CLEAR_TASK removes every activity of the task when the landing screen
        // starts, which is how the screens below the refused one go too.
        assertTrue((landing.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The stored token is emptied and the stored user reset to id 0.
        assertEquals("", UserSession.getString("authorization"));
        assertEquals(0, UserSession.getUserItem().id);
    }

    /** What the stand-in holds under the name (its sessions, its data). */
    private Object stored(String name) throws Exception {
        Field field = StubServer.class.getDeclaredField(name);
        // setAccessible lets the test read a field that is not public.
        field.setAccessible(true);
        return field.get(server);
    }

    @SuppressWarnings("unchecked")
    private void expireTokens() throws Exception {
        // Sets the second element of every token's array to 0, after which the next request meets
        // TOKEN_EXPIRED, as the first case expects.
        synchronized (server) {
            ((Map<String, long[]>) stored("tokens")).values().forEach(t -> t[1] = 0);
        }
    }

    @Test
    public void refusedSessionReturnsToLogin() throws Exception {
        // TOKEN_EXPIRED on the next request of the main screen
        MainActivity main = login("maria", "owner123");
        expireTokens();
        // openHome sends a request with the expired token.
        main.openHome();
        awaitLoginScreen(main);
        // the tutorial was never turned off, so it still shows next time
        assertTrue(UserSession.getBooleanOr("first_open", true));

        // TOKEN_INVALID: a token the server never issued
        main = login("ana", "partner123");
        // Overwrites the stored token only; the server's own tokens are left as they were.
        UserSession.putString("authorization", "forged");
        main.openHome();
        awaitLoginScreen(main);

        // USER_NOT_FOUND: the account was removed while signed in
        main = login("ramon", "cotenant123");
        synchronized (server) {
            JsonArray users = server.db().getAsJsonArray("users");
            users.remove(users.get(6));
        }
        main.openHome();
        awaitLoginScreen(main);
    }

    @Test
    public void refusedSessionLeavesNoSignedInScreenBehind() throws Exception {
        // a settings screen, which is not one of the navigator's
        MainActivity main = login("maria", "owner123");
        // Opens SettingsActivity on its change-password page.
        main.openSettings("password");
        SettingsActivity settings = follow(SettingsActivity.class);
        View change = awaitTop(settings, ChangePasswordFragment.class).getView();
        // Tokens expire only once the form is shown, so the first refused request is the one the
        // confirm button sends.
        expireTokens();
        type(change, R.id.oldPasswordET, "owner123");
        type(change, R.id.newPasswordET, "newpass1");
        type(change, R.id.newConfirmPasswordET, "newpass1");
        click(change, R.id.confirmBTN);
        awaitLoginScreen(settings);

        // a conversation above the main screen
        main = login("maria", "owner123");
        expireTokens();
        // The conversation started from the main screen is the screen that must finish.
        main.openConversation(1, 1);
        awaitLoginScreen(follow(ConversationActivity.class));
    }
}
