package tech.gartafen.androidapp.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tech.gartafen.androidapp.TestSupport.awaitTop;
import static tech.gartafen.androidapp.TestSupport.toastText;

import android.widget.ExpandableListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.fragment.landing.LoginFragment;
import tech.gartafen.androidapp.android.fragment.main.HomeFragment;
import tech.gartafen.stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherShowsSplashThenLoginThenMainScreen() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        awaitTop(landing, LoginFragment.class);
        // the login screen is pushed over the splash screen
        assertEquals(1, landing.getSupportFragmentManager().getBackStackEntryCount());

        MainActivity main = TestSupport.login("maria", "owner123");
        assertTrue(toastText(), toastText().startsWith("Hi Maria Santos"));
        awaitTop(main, HomeFragment.class);
        ExpandableListView menu = main.findViewById(R.id.navigationELV);
        assertEquals(6, menu.getExpandableListAdapter().getGroupCount());
    }
}
