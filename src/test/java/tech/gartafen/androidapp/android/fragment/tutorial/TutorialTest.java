/*
 * Checks when the tutorial dialog shows after login. It appears on every start until the user
 * picks never show, and that choice, kept in UserSession as first_open, must survive a logout and
 * a new login.
 */
package tech.gartafen.androidapp.android.fragment.tutorial;

import static org.junit.Assert.*;
import static tech.gartafen.androidapp.TestSupport.*;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.FragmentListAdapter;
import tech.gartafen.androidapp.android.dialog.AppTutorialDialog;
import tech.gartafen.androidapp.android.dialog.LogoutDialog;
import tech.gartafen.androidapp.config.UserSession;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest extends TestSupport {
    private static AppTutorialDialog tutorial(MainActivity main) {
        // Looks the dialog up by its tag, so null means it is not showing.
        return (AppTutorialDialog) main.getSupportFragmentManager().findFragmentByTag(AppTutorialDialog.TAG);
    }

    @Test
    public void tutorialShowsUntilNeverShow() {
        MainActivity main = login("maria", "owner123");
        AppTutorialDialog shown = tutorial(main);
        ViewPager pages = shown.getView().findViewById(R.id.tutorialVP);
        assertEquals(4, pages.getAdapter().getCount());
        // The pager holds four pages, and index 3, the last, is a Tutorial4Fragment.
        pages.setCurrentItem(3);
        assertTrue(((FragmentListAdapter) pages.getAdapter()).getItem(3) instanceof Tutorial4Fragment);

        // "continue" closes it for now; the next start shows it again
        click(shown.getView(), R.id.continueBTN);
        assertNull(tutorial(main));
        // Relaunching MainActivity with the same intent stands for the next start.
        main = launch(MainActivity.class, main.getIntent());
        click(tutorial(main).getView(), R.id.neverShowBTN);
        assertNull(tutorial(main));
        assertFalse(UserSession.getBooleanOr("first_open", true));
        assertNull(tutorial(main = launch(MainActivity.class, main.getIntent())));

        // a log out keeps "never show"
        LogoutDialog.newInstance().show(main.getSupportFragmentManager(), LogoutDialog.TAG);
        // show() only commits the transaction, so it is run now for findFragmentByTag to see the
        // dialog.
        main.getSupportFragmentManager().executePendingTransactions();
        click(((LogoutDialog) main.getSupportFragmentManager().findFragmentByTag(LogoutDialog.TAG)).getView(), R.id.confirmBTN);
        follow(LandingActivity.class);
        waitUntil("logged out", () -> !UserSession.hasUser());
        // Logging in again after the logout still shows no tutorial.
        assertNull(tutorial(login("maria", "owner123")));
    }
}
