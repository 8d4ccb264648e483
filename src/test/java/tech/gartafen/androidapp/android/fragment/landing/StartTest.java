/*
 * Checks what the landing activity does at start: the version dialog, the token refresh that leads
 * to the main screen or to login, and retrying while the server is unreachable. Before each launch
 * the test sets the stub server's versions, the stored token or the server's presence. Each launch
 * is a fresh LandingActivity whose top fragment or started intent is then awaited.
 */
package tech.gartafen.androidapp.android.fragment.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.CommunityThreadActivity;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.dialog.VersionControlDialog;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {
    /**
     * Hides the inherited two-argument launch to keep the calls short; a null intent means a plain
     * start.
     */
    private static LandingActivity launch(Intent intent) {
        return launch(LandingActivity.class, intent);
    }

    /**
     * The version dialog is added to the splash fragment's child manager, so the method polls that
     * manager by tag until the dialog appears.
     */
    private static VersionControlDialog awaitDialog(LandingActivity landing) {
        SplashFragment splash = awaitTop(landing, SplashFragment.class);
        waitUntil("version dialog", () -> splash.getChildFragmentManager().findFragmentByTag(VersionControlDialog.TAG) != null);
        return (VersionControlDialog) splash.getChildFragmentManager().findFragmentByTag(VersionControlDialog.TAG);
    }

    @Test
    public void versionCheckShowsForcedOrOptionalUpdate() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // installed version code 1, minimum 2: update only, the skip is disabled
        server.setVersions(2, 2);
        VersionControlDialog forced = awaitDialog(launch(null));
        // A disabled negative button means the update cannot be skipped.
        assertFalse(forced.getView().findViewById(R.id.negativeBTN).isEnabled());
        forced.getView().findViewById(R.id.positiveBTN).performClick();
        // The positive button opens this package's store page through an ACTION_VIEW intent
        // recorded on the application shadow.
        Intent store = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());

        // minimum met, recommended 2: the skip goes on to the login screen (no stored token)
        server.setVersions(1, 2);
        LandingActivity landing = launch(null);
        VersionControlDialog optional = awaitDialog(landing);
        assertTrue(optional.getView().findViewById(R.id.negativeBTN).isEnabled());
        optional.getView().findViewById(R.id.negativeBTN).performClick();
        awaitTop(landing, LoginFragment.class);
    }

    @Test
    public void tokenRefreshOpensMainScreenOrLogin() {
        // a refused token shows the login screen
        UserSession.putString("authorization", "not-a-token");
        // A stored token that the server refuses leads to the login fragment instead of the main
        // activity.
        awaitTop(launch(null), LoginFragment.class);

        // After a real login, a new launch refreshes the stored token: the welcome-back toast
        // shows, the main activity opens and the stored authorization changes.
        login("maria", "owner123");
        String token = UserSession.getString("authorization");
        launch(null);
        awaitToast("Welcome Back Maria Santos");
        follow(MainActivity.class);
        assertNotEquals(token, UserSession.getString("authorization"));
        quiet(); // the next start refreshes the token again: the main screen's requests must be answered first

        // a push payload that started the app reaches the main screen, which opens its target
        Bundle push = new Bundle();
        push.putString("type", "announcement");
        push.putString("reference_id", "2|1");
        // Extras given to the landing activity reach the main activity. The test expects the
        // reference_id "2|1" to arrive as announcement_id 2 in the started thread's fragment
        // bundle.
        launch(new Intent().putExtras(push));
        MainActivity main = follow(MainActivity.class);
        Intent thread = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityThreadActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(2, thread.getBundleExtra("fragment_bundle").getInt("announcement_id"));
    }

    @Test
    public void networkFailureTriesAgain() throws Exception {
        // Keeps the port so that a new server can later be started at the same address.
        int port = server.port();
        server.stop();
        LandingActivity landing = launch(null);
        // With no server running, the connection toast shows. Once a server is back on the same
        // port, the login screen appears without a new launch, so the app retried by itself.
        awaitToast("Check your internet connection.");
        server = StubServer.start(port);
        awaitTop(landing, LoginFragment.class);
    }
}
