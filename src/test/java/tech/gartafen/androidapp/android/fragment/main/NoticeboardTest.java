package tech.gartafen.androidapp.android.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tech.gartafen.androidapp.TestSupport.awaitToast;
import static tech.gartafen.androidapp.TestSupport.awaitTop;
import static tech.gartafen.androidapp.TestSupport.text;
import static tech.gartafen.androidapp.TestSupport.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import androidx.test.platform.app.InstrumentationRegistry;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.stub.StubServer;

/** The noticeboard: announcements and surveys of the unit, and where a tap on each leads. */
@RunWith(RobolectricTestRunner.class)
public class NoticeboardTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The stand-in backend's data, to change it and to see what it stored. */
    public static JsonObject db(StubServer server) throws ReflectiveOperationException {
        Field f = StubServer.class.getDeclaredField("db");
        f.setAccessible(true);
        return (JsonObject) f.get(server);
    }

    public static JsonObject json(String s) {
        return new Gson().fromJson(s, JsonObject.class);
    }

    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The next screen the app started: its activity, fragment name and the bundle's ids. */
    public static String started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StringBuilder s = new StringBuilder(i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        s.append(" ").append(i.getStringExtra("fragment_name"));
        for (String k : new String[]{"unit_id", "announcement_id", "survey_id"}) {
            if (i.getBundleExtra("fragment_bundle").containsKey(k)) s.append(" ").append(k).append("=").append(i.getBundleExtra("fragment_bundle").getInt(k));
        }
        return s.toString();
    }

    /** Stops a screen that another one now covers or that has finished, as the system does. */
    public static void cover(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
    }

    /** Pulls the list down: calls the refresh listener the screen registered on the layout. */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** The texts of the views with the ids in each row, rows parted by " | ". */
    public static String texts(ListView list, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            for (int id : ids) s.append(s.length() == 0 ? "" : id == ids[0] ? " | " : " ").append(text(row(list, i), id));
        }
        return s.toString();
    }

    @Test
    public void noticeboardListsTheUnitsItemsAndOpensEach() throws Exception {
        MainActivity main = TestSupport.login("maria", "owner123");
        awaitTop(main, HomeFragment.class);
        main.openNoticeboard();
        View v = awaitTop(main, AnnouncementFragment.class).getView();
        ListView news = v.findViewById(R.id.announcementEHLV), polls = v.findViewById(R.id.surveyEHLV);
        waitUntil("both lists", () -> news.getCount() == 3 && polls.getCount() == 3);
        assertEquals("Water interruption on Saturday | Christmas party at the clubhouse | New gate pass rules", texts(news, R.id.nameTXT));
        assertEquals("Extend pool hours? | Theme of the Christmas party | Repaint the lobby?", texts(polls, R.id.nameTXT));
        assertEquals("Written by: Palm Grove Admin Office", text(row(news, 0), R.id.authorTXT));
        for (int id : new int[]{R.id.announcementPB, R.id.surveyPB, R.id.announcementPlaceholderCON, R.id.surveyPlaceholderCON}) {
            assertEquals(View.GONE, v.findViewById(id).getVisibility());
        }
        row(news, 1).performClick();
        assertEquals("CommunityThreadActivity community unit_id=1 announcement_id=2", started());
        row(polls, 0).performClick();
        assertEquals("VotingActivity vote unit_id=1 survey_id=1", started());
        // Maria voted in the lobby poll, but it has closed
        row(polls, 2).performClick();
        awaitToast("This survey was already expired!");

        // unit 3 is in another community: both lists follow; a poll she voted in opens its result
        db(server).getAsJsonArray("votes").add(json("{poll_id: 4, user_id: 1, answer: 'No'}"));
        ((Spinner) main.findViewById(R.id.unitSPR)).setSelection(1);
        waitUntil("unit 3 lists", () -> news.getCount() == 2 && polls.getCount() == 1);
        assertEquals("Road repairs on Cedar Lane | Association dues reminder", texts(news, R.id.nameTXT));
        assertEquals("Add speed bumps?", texts(polls, R.id.nameTXT));
        row(news, 0).performClick();
        assertEquals("CommunityThreadActivity community unit_id=3 announcement_id=4", started());
        row(polls, 0).performClick();
        assertEquals("VotingActivity result unit_id=3 survey_id=4", started());

        // the office withdraws the poll: a pull empties that list and shows its placeholder
        JsonArray all = db(server).getAsJsonArray("polls");
        all.remove(all.size() - 1);
        pull(v.findViewById(R.id.communitySRL));
        waitUntil("empty surveys", () -> polls.getCount() == 0);
        assertEquals(View.VISIBLE, v.findViewById(R.id.surveyPlaceholderCON).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.announcementPlaceholderCON).getVisibility());
        assertEquals(2, news.getCount());
    }
}
