package tech.gartafen.androidapp.vendor.android.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.fragment.landing.LoginFragment;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest extends TestSupport {
    private static void awaitLoginScreen(MainActivity main) {
        awaitTop(follow(LandingActivity.class), LoginFragment.class);
        assertTrue(main.isFinishing());
        assertEquals("", UserSession.getString("authorization"));
        assertEquals(0, UserSession.getUserItem().id);
    }

    /** What the stand-in holds under the name (its sessions, its data). */
    private Object stored(String name) throws Exception {
        Field field = StubServer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(server);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refusedSessionReturnsToLogin() throws Exception {
        // TOKEN_EXPIRED on the next request of the main screen
        MainActivity main = login("maria", "owner123");
        synchronized (server) {
            ((Map<String, long[]>) stored("tokens")).values().forEach(t -> t[1] = 0);
        }
        main.openHome();
        awaitLoginScreen(main);
        // the tutorial was never turned off, so it still shows next time
        assertTrue(UserSession.getBooleanOr("first_open", true));

        // TOKEN_INVALID: a token the server never issued
        main = login("ana", "partner123");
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
}
