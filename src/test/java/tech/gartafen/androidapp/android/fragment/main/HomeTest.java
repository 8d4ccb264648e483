/*
 * Checks the home fragment of the main activity. It covers the greeting, noticeboard, balance and
 * unread messages of each unit, the shortcut buttons, pull-to-refresh, the hold-to-send SOS
 * button, and WidgetAdapter on its own. Tests wait on list counts and texts filled by server
 * replies. They read each started intent through started, whose expected strings hold the
 * activity, a mode and the extras. Server data is changed in place through server.db() before a
 * refresh or a check.
 */
package tech.gartafen.androidapp.android.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.WidgetAdapter;
import tech.gartafen.androidapp.model.Feature;

/** The home screen: its blocks and shortcuts, and the SOS button. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestSupport {
    /**
     * Clicks a home button, waits for its fragment to be on top, then presses back and waits for
     * home again, so shortcuts can be chained. screen must be a Fragment subclass or asSubclass
     * throws.
     */
    static void shortcut(MainActivity main, int button, Class<?> screen) {
        main.findViewById(button).performClick();
        awaitTop(main, screen.asSubclass(Fragment.class));
        main.onBackPressed();
        awaitTop(main, HomeFragment.class);
    }

    @Test
    public void homeShowsGreetingNoticesBalanceMessagesAndShortcuts() {
        MainActivity main = login("maria", "owner123");
        View v = awaitTop(main, HomeFragment.class).getView();
        assertEquals("Hi Maria, Welcome Home!", text(v, R.id.greetingsTXT));
        ListView notices = v.findViewById(R.id.announcementLV);
        ListView unread = v.findViewById(R.id.unreadMessageLV);
        // Waits on all three blocks together because they are filled by separate replies. The
        // balance is awaited by its PHP prefix before its exact value is checked.
        waitUntil("home blocks", () -> notices.getCount() == 3 && unread.getCount() == 2 && text(v, R.id.priceTXT).startsWith("PHP"));
        // This total matches the unit's two unpaid bills, 845.50 plus 2500.00. Unit 3 later gives
        // 3200.00 plus 150.00, which is 3350.00.
        assertEquals("PHP 3345.50", text(v, R.id.priceTXT));
        assertTrue(v.findViewById(R.id.greetingsTXT).isShown() && v.findViewById(R.id.unreadMessageLV).isShown());
        assertEquals("A parcel for your unit is at the guard house.", text(row(unread, 0), R.id.messageTXT));
        row(unread, 1).performClick();
        // Row 1 of the unread list opens a conversation for unit 1 with reference 1.
        assertEquals("ConversationActivity conversation unit_id=1 reference_id=1", started());

        // unit 3's noticeboard holds an announcement, a poll and a message; each tap opens its own screen
        ((Spinner) main.findViewById(R.id.unitSPR)).setSelection(1);
        // The wait is on the first notice's title, because the list holds three rows for both
        // units.
        waitUntil("unit 3 notices", () -> "Road repairs on Cedar Lane".equals(text(row(notices, 0), R.id.nameTXT)));
        waitUntil("unit 3 balance", () -> text(v, R.id.priceTXT).equals("PHP 3350.00"));
        row(notices, 0).performClick();
        assertEquals("CommunityThreadActivity community unit_id=3 announcement_id=4", started());
        // A poll row opens the voting screen in vote mode through its vote button, while
        // announcements and messages open by tapping the row.
        row(notices, 1).findViewById(R.id.voteBTN).performClick();
        assertEquals("VotingActivity vote unit_id=3 survey_id=4", started());
        row(notices, 2).performClick();
        assertEquals("ConversationActivity conversation unit_id=3 reference_id=3", started());

        shortcut(main, R.id.viewAllBTN, AnnouncementFragment.class);
        shortcut(main, R.id.payBTN, MyBillsPaymentFragment.class);
        shortcut(main, R.id.registerVisitorBTN, ClientRegistrationFragment.class);
        shortcut(main, R.id.facilitiesBTN, FacilityFragment.class);
        shortcut(main, R.id.unreadMessageViewAllBTN, FilteredInboxFragment.class);
        // The report button is looked up in the home view that is current after the back presses,
        // and it reports unit 3, the unit still selected.
        awaitTop(main, HomeFragment.class).getView().findViewById(R.id.reportBTN).performClick();
        assertEquals("ComplaintsActivity type unit_id=3 report_id=0", started());
    }

    @Test
    public void pullToRefreshReloadsAndAVotedPollOpensItsResult() throws Exception {
        MainActivity main = login("ana", "partner123");
        View v = awaitTop(main, HomeFragment.class).getView();
        ListView notices = v.findViewById(R.id.announcementLV);
        waitUntil("notices", () -> notices.getCount() == 3);
        // Ana has voted in poll 1; a new announcement comes after she opened the screen
        server.db().getAsJsonArray("announcements").add(json("{id: 9, community_id: 1, admin_id: 1,"
                + " title: 'Pool closed today', content: 'Maintenance.', created_at: '2026-12-15 07:00:00'}"));
        // After the pull, the new announcement heads the list while the count stays at three, so
        // the oldest notice is pushed off.
        pull(v.findViewById(R.id.homeSRL));
        waitUntil("refreshed notices", () -> notices.getCount() == 3 && "Pool closed today".equals(text(row(notices, 0), R.id.nameTXT)));
        assertEquals("Extend pool hours?", text(row(notices, 2), R.id.nameTXT));
        // A poll already voted in hides its vote button, and tapping the row opens result mode.
        assertEquals(View.GONE, row(notices, 2).findViewById(R.id.voteBTN).getVisibility());
        row(notices, 2).performClick();
        assertEquals("VotingActivity result unit_id=1 survey_id=1", started());

        // the office removes Ana from the unit: the refusal's message shows, the notices stay
        server.db().getAsJsonArray("users").get(2).getAsJsonObject().getAsJsonArray("units").remove(0);
        pull(v.findViewById(R.id.homeSRL));
        awaitToast("You are not a resident of this unit.");
        assertEquals(3, notices.getCount());
    }

    /**
     * Sends one touch event at (10, 10), using the current uptime as both the down time and the
     * event time.
     */
    static void touch(View button, int action) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    @Test
    public void holdingSosCountsDownAndSendsLettingGoOrACancelSendsNothing() throws Exception {
        MainActivity main = login("maria", "owner123");
        View v = awaitTop(main, HomeFragment.class).getView();
        View sos = v.findViewById(R.id.sosBTN);

        // let go after the first count: nothing is sent
        touch(sos, MotionEvent.ACTION_DOWN);
        // The counter reaching 3 shows that the countdown started; releasing then hides its
        // container.
        waitUntil("count 3", () -> "3".equals(text(v, R.id.sosCounterTXT)));
        touch(sos, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, v.findViewById(R.id.sosCounterCON).getVisibility());
        assertTrue(sos.isShown());
        // Keeps the counter text to show that it no longer changes after release.
        String counted = text(v, R.id.sosCounterTXT);
        // Waits four seconds of real time to check that no send happens late: the db still has no
        // sos array.
        long end = System.currentTimeMillis() + 4000;
        waitUntil("4 s", () -> System.currentTimeMillis() > end);
        assertNull(server.db().get("sos"));
        assertEquals(counted, text(v, R.id.sosCounterTXT));

        // the pull-to-refresh layout takes over the gesture: the button gets a cancel, not an up, and nothing is sent
        touch(sos, MotionEvent.ACTION_DOWN);
        waitUntil("counting again", () -> v.findViewById(R.id.sosCounterCON).getVisibility() == View.VISIBLE);
        touch(sos, MotionEvent.ACTION_CANCEL);
        assertEquals(View.GONE, v.findViewById(R.id.sosCounterCON).getVisibility());
        long later = System.currentTimeMillis() + 4000;
        waitUntil("4 s more", () -> System.currentTimeMillis() > later);
        assertNull(server.db().get("sos"));

        // hold on: 3, 2, 1, then the alert goes out for the unit shown
        touch(sos, MotionEvent.ACTION_DOWN);
        // Holding until 1 lets the alert go out while the button is still down, so the toast is
        // awaited before the up.
        waitUntil("count 1", () -> "1".equals(text(v, R.id.sosCounterTXT)));
        awaitToast("Your SOS alert was sent to the community office.");
        touch(sos, MotionEvent.ACTION_UP);
        assertTrue(sos.isShown());
        JsonObject sent = server.db().getAsJsonArray("sos").get(0).getAsJsonObject();
        // Exactly one alert is stored, for unit 1 and user 1.
        assertEquals("1 1 1", server.db().getAsJsonArray("sos").size() + " " + sent.get("unit_id") + " " + sent.get("user_id"));
    }

    @Test
    public void theWidgetListShowsItsFeaturesAndReportsTheirTaps() {
        Context context = RuntimeEnvironment.getApplication();
        List<Feature> features = new ArrayList<>();
        // Builds two features with the placeholder icon and hands them straight to the adapter,
        // with no server involved.
        for (String[] f : new String[][]{{"Bills", "What the unit owes"}, {"Passes", "Visitors, deliveries and contractors"}}) {
            Feature feature = new Feature();
            feature.icon = R.drawable.img_placeholder;
            feature.name = f[0];
            feature.description = f[1];
            features.add(feature);
        }
        WidgetAdapter a = new WidgetAdapter(context, features);
        List<String> calls = new ArrayList<>();
        a.setListener(new WidgetAdapter.ItemClickListener() {
            @Override public void onItemClick(int position, View rootView) { calls.add("tap " + position); }
            @Override public void onItemLongClick(int position, View rootView) { calls.add("long press " + position); }
        });
        ListView list = new ListView(context);
        list.setAdapter(a);
        assertEquals("Bills What the unit owes | Passes Visitors, deliveries and contractors", texts(list, R.id.widgetTXT, R.id.widgetDescriptionTXT));
        row(list, 1).performClick();
        // consumed: the view sends no tap when the finger lifts
        View widget = row(list, 0);
        new FrameLayout(context).addView(widget);
        assertTrue(widget.performLongClick());
        // The listener saw only a tap on row 1 and a long press on row 0, in that order.
        assertEquals("[tap 1, long press 0]", calls.toString());
    }
}
