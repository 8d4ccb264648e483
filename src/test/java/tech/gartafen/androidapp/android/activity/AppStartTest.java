/*
 * Checks the start from the launcher: the login screen shows over the splash screen, logging in
 * opens the main screen at home, and its drawer menu has six groups.
 */
package tech.gartafen.androidapp.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.fragment.landing.LoginFragment;
import tech.gartafen.androidapp.android.fragment.main.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends TestSupport {
    @Test
    public void launcherShowsSplashThenLoginThenMainScreen() {
        // A null intent starts the landing screen as the launcher does.
        LandingActivity landing = launch(LandingActivity.class, null);
        awaitTop(landing, LoginFragment.class);
        // the login screen is pushed over the splash screen
        assertEquals(1, landing.getSupportFragmentManager().getBackStackEntryCount());

        // Logs in with the seed's owner account.
        MainActivity main = login("maria", "owner123");
        // The greeting toast appears on login; only its start is checked, so the rest of the text
        // may vary.
        assertTrue(toastText(), toastText().startsWith("Hi Maria Santos"));
        awaitTop(main, HomeFragment.class);
        ExpandableListView menu = main.findViewById(R.id.navigationELV);
        // The owner's menu has six top-level groups; their children are not counted.
        assertEquals(6, menu.getExpandableListAdapter().getGroupCount());
    }
}
