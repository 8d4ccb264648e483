/*
 * Checks logging out from the settings screen's dialog. Cancel keeps the session; confirm shows a
 * toast, finishes the main screen, returns to login and clears the token and user while keeping
 * first_open. Afterwards the old token no longer gets past the login screen.
 */
package tech.gartafen.androidapp.android.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.fragment.landing.LoginFragment;
import tech.gartafen.androidapp.android.fragment.main.SettingsFragment;
import tech.gartafen.androidapp.config.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LogOutTest extends TestSupport {
    /** Opens the settings screen as its drawer entry does and taps its "Log Out" row. */
    private static View openLogoutDialog(MainActivity main) {
        main.openSettings();
        ListView about = awaitTop(main, SettingsFragment.class).getView().findViewById(R.id.aboutEHLV);
        // Every row view is built fresh from the adapter, and the row reading "Log Out" is
        // clicked.
        for (int i = 0; i < about.getAdapter().getCount(); i++) {
            View row = about.getAdapter().getView(i, null, about);
            if (text(row, R.id.nameTXT).equals("Log Out")) {
                row.performClick();
            }
        }
        // The dialog appears through the fragment manager under LogoutDialog.TAG.
        waitUntil("logout dialog", () -> main.getSupportFragmentManager().findFragmentByTag(LogoutDialog.TAG) != null);
        return ((LogoutDialog) main.getSupportFragmentManager().findFragmentByTag(LogoutDialog.TAG)).getView();
    }

    @Test
    public void logOutClearsSessionButFirstOpen() {
        MainActivity main = login("maria", "owner123");
        // The token is kept so that later steps can check it, first against the cancel and then
        // against the server.
        String token = UserSession.getString("authorization");
        // the tutorial's "never show" was chosen
        UserSession.putBoolean("first_open", false);
        click(openLogoutDialog(main), R.id.cancelBTN);
        waitUntil("dismiss", () -> main.getSupportFragmentManager().findFragmentByTag(LogoutDialog.TAG) == null);
        // Cancel dismisses the dialog and leaves the session as it was.
        assertEquals(token, UserSession.getString("authorization"));

        click(openLogoutDialog(main), R.id.confirmBTN);
        awaitToast("You have been logged out.");
        awaitTop(follow(LandingActivity.class), LoginFragment.class);
        // The logout finishes the main screen.
        assertTrue(main.isFinishing());
        assertEquals("", UserSession.getString("authorization"));
        assertEquals(0, UserSession.getUserItem().id);
        // If the key had been cleared, the default true would be returned; false proves the value
        // was kept.
        assertFalse(UserSession.getBooleanOr("first_open", true));

        // the server no longer takes the old token
        UserSession.putString("authorization", token);
        // With the old token restored, a new start from the launcher must still end on the login
        // screen.
        awaitTop(launch(LandingActivity.class, null), LoginFragment.class);
    }
}
