/*
 * Logs in as an owner, opens the noticeboard and follows both of its lists, announcements and
 * surveys, through loading, taps, a unit change and a pull to refresh. Every check waits on the
 * lists through TestSupport helpers, because rows arrive from the test server asynchronously. The
 * test edits server.db() in place and later loads read those edits, so an added vote or a removed
 * poll shows up only after the next reload.
 */
package tech.gartafen.androidapp.android.fragment.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.MainActivity;

/** The noticeboard: announcements and surveys of the unit, and where a tap on each leads. */
@RunWith(RobolectricTestRunner.class)
public class NoticeboardTest extends TestSupport {
    @Test
    public void noticeboardListsTheUnitsItemsAndOpensEach() throws Exception {
        MainActivity main = login("maria", "owner123");
        // Waiting for home first keeps the noticeboard from being opened while the main screen is
        // still starting.
        awaitTop(main, HomeFragment.class);
        main.openNoticeboard();
        View v = awaitTop(main, AnnouncementFragment.class).getView();
        ListView news = v.findViewById(R.id.announcementEHLV), polls = v.findViewById(R.id.surveyEHLV);
        // Both counts must reach three before any row is read; awaitAllRows then waits for the
        // rows themselves to be ready.
        waitUntil("both lists", () -> news.getCount() == 3 && polls.getCount() == 3);
        awaitAllRows(news);
        awaitAllRows(polls);
        assertEquals("Water interruption on Saturday | Christmas party at the clubhouse | New gate pass rules", texts(news, R.id.nameTXT));
        assertEquals("Extend pool hours? | Theme of the Christmas party | Repaint the lobby?", texts(polls, R.id.nameTXT));
        assertEquals("Written by: Palm Grove Admin Office", text(row(news, 0), R.id.authorTXT));
        // With both lists filled, neither progress bar nor either empty placeholder may still be
        // showing.
        for (int id : new int[]{R.id.announcementPB, R.id.surveyPB, R.id.announcementPlaceholderCON, R.id.surveyPlaceholderCON}) {
            assertEquals(View.GONE, v.findViewById(id).getVisibility());
        }
        row(news, 1).performClick();
        assertEquals("CommunityThreadActivity community unit_id=1 announcement_id=2", started());
        // back from the thread, the search button stays hidden
        returnTo(main);
        assertEquals(View.GONE, main.findViewById(R.id.searchBTN).getVisibility());
        row(polls, 0).performClick();
        assertEquals("VotingActivity vote unit_id=1 survey_id=1", started());
        // Maria voted in the lobby poll, but it has closed
        row(polls, 2).performClick();
        awaitToast("This survey was already expired!");

        // unit 3 is in another community: both lists follow; a poll she voted in opens its result
        server.db().getAsJsonArray("votes").add(json("{poll_id: 4, user_id: 1, answer: 'No'}"));
        // as a user would, wait until the reload that the return started has ended, and with it any earlier one
        waitUntil("unit 1 reloaded", () -> v.findViewById(R.id.announcementPB).getVisibility() == View.GONE
                && v.findViewById(R.id.surveyPB).getVisibility() == View.GONE);
        quiet();
        ((Spinner) main.findViewById(R.id.unitSPR)).setSelection(1);
        // Position 1 of the unit spinner is unit 3, and both lists reload for its community: two
        // announcements and one survey.
        waitUntil("unit 3 lists", () -> news.getCount() == 2 && polls.getCount() == 1);
        assertEquals("Road repairs on Cedar Lane | Association dues reminder", texts(news, R.id.nameTXT));
        assertEquals("Add speed bumps?", texts(polls, R.id.nameTXT));
        row(news, 0).performClick();
        assertEquals("CommunityThreadActivity community unit_id=3 announcement_id=4", started());
        row(polls, 0).performClick();
        // The vote row was added before the unit change, so the load for unit 3 already knows of
        // it and the poll opens in result mode rather than vote mode.
        assertEquals("VotingActivity result unit_id=3 survey_id=4", started());

        // the office withdraws the poll: a pull empties that list and shows its placeholder
        JsonArray all = server.db().getAsJsonArray("polls");
        // Dropping the last poll removes the one survey unit 3 showed, while its announcements
        // stay.
        all.remove(all.size() - 1);
        pull(v.findViewById(R.id.communitySRL));
        waitUntil("empty surveys", () -> polls.getCount() == 0);
        // Only the emptied list shows its placeholder; the announcement list keeps its two rows.
        assertEquals(View.VISIBLE, v.findViewById(R.id.surveyPlaceholderCON).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.announcementPlaceholderCON).getVisibility());
        assertEquals(2, news.getCount());
    }
}
