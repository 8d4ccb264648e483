/*
 * Drives the poll screens of VotingActivity against the test server. openVoting takes a unit, a
 * poll id and a tag, and the tag decides whether VotingFragment (vote) or VotingResultFragment
 * (result) comes up. The tests vote and read back the counts the server returns, and change
 * server.db() mid-test to close or drop a poll. They check that a missing poll ends in a toast and
 * a finished activity with no EventBus subscriber throwing. The last two tests take the activity
 * through stop and restart, and through recreation, to check that both screens load the same poll
 * again.
 */
package tech.gartafen.androidapp.android.fragment.voting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.activity.VotingActivity;
import tech.gartafen.androidapp.android.fragment.main.HomeFragment;

/** Polls: voting, and the results as the server counted them. */
@RunWith(RobolectricTestRunner.class)
public class VotingTest extends TestSupport {
    /**
     * Waits for HomeFragment because openVoting is called on that MainActivity, then returns the
     * VotingActivity that the call started.
     */
    static VotingActivity open(String user, String pass, int unit, int poll, String tag) {
        MainActivity main = login(user, pass);
        awaitTop(main, HomeFragment.class);
        main.openVoting(unit, poll, tag);
        return follow(VotingActivity.class);
    }

    @Test
    public void aVoteIsSentAndTheResultsShowIt() throws Exception {
        VotingActivity a = open("maria", "owner123", 1, 2, "vote");
        View v = awaitTop(a, VotingFragment.class).getView();
        ListView choices = v.findViewById(R.id.choiceLV);
        // Poll 2 has three choices, listed in choiceLV and offered again by answerSPR.
        waitUntil("poll", () -> choices.getCount() == 3);
        assertEquals("Theme of the Christmas party", text(v, R.id.titleTXT));
        assertEquals("Pick the theme for this year's party.", text(v, R.id.questionTV));
        assertEquals(3, ((Spinner) v.findViewById(R.id.answerSPR)).getCount());
        click(v, R.id.confirmBTN);
        // Confirming before any row is selected only gets a toast. The row click below is what
        // picks an answer.
        awaitToast("You must atleast select one answer!");
        row(choices, 1).performClick();
        click(v, R.id.confirmBTN);
        awaitToast("Thank you for voting.");
        View r = awaitTop(a, VotingResultFragment.class).getView();
        ListView list = r.findViewById(R.id.resultEHLV);
        waitUntil("results", () -> list.getCount() == 3);
        // Row 1 was Retro, so the server's counts give it one vote and the others none.
        assertEquals("Hawaiian 0 | Retro 1 | Formal 0", texts(list, R.id.nameTXT, R.id.countTXT));
        // The server held three votes, so index 3 is the new one: poll 2, user 1, answer Retro.
        JsonObject vote = server.db().getAsJsonArray("votes").get(3).getAsJsonObject();
        assertEquals("2 1 Retro", vote.get("poll_id") + " " + vote.get("user_id") + " " + vote.get("answer").getAsString());
        click(r, R.id.continueBTN);
        assertTrue(a.isFinishing());
    }

    @Test
    public void resultsLoadWhenTheScreenOpens() {
        VotingActivity a = open("ana", "partner123", 1, 1, "result");
        View r = awaitTop(a, VotingResultFragment.class).getView();
        ListView list = r.findViewById(R.id.resultEHLV);
        // Poll 1's stored result is one Yes and one No, shown both in the list and in yesTXT and
        // noTXT.
        waitUntil("results", () -> list.getCount() == 2);
        assertEquals("Yes 1 | No 1", texts(list, R.id.nameTXT, R.id.countTXT));
        assertEquals("1 1", text(r, R.id.yesTXT) + " " + text(r, R.id.noTXT));
        click(r, R.id.continueBTN);
        assertTrue(a.isFinishing());
    }

    @Test
    public void expiredPollsGoBackAndAClosedOrWithdrawnPollIsRefused() throws Exception {
        server.db().getAsJsonArray("votes").remove(2); // Maria has not voted in the closed lobby poll
        MainActivity main = login("maria", "owner123");
        awaitTop(main, HomeFragment.class);
        // Poll 3 has expired, so the vote screen finishes without showing the closed poll's
        // question or any choice.
        main.openVoting(1, 3, "vote");
        VotingActivity expired = follow(VotingActivity.class);
        View e = awaitTop(expired, VotingFragment.class).getView();
        waitUntil("back", expired::isFinishing);
        assertNotEquals("Closed poll on the lobby colour.", text(e, R.id.questionTV));
        assertEquals(0, ((ListView) e.findViewById(R.id.choiceLV)).getCount());
        cover(expired);

        // the pool poll closes while Maria has it open: her vote is refused, the screen stays
        main.openVoting(1, 1, "vote");
        VotingActivity a = follow(VotingActivity.class);
        View v = awaitTop(a, VotingFragment.class).getView();
        ListView choices = v.findViewById(R.id.choiceLV);
        waitUntil("poll", () -> choices.getCount() == 2);
        // expires_at is changed only after the choices have loaded. The screen still offers the
        // poll, and it is the server that refuses the vote.
        server.db().getAsJsonArray("polls").get(0).getAsJsonObject().addProperty("expires_at", "2026-01-01 00:00:00");
        row(choices, 1).performClick();
        click(v, R.id.confirmBTN);
        awaitToast("This poll is closed.");
        assertTrue(top(a) instanceof VotingFragment);
        // Three stored votes minus the one removed at the start leaves two. Still two means the
        // refused vote was not stored.
        assertEquals(2, server.db().getAsJsonArray("votes").size());
        cover(a);

        // the results of a withdrawn poll tell so and go back
        main.openVoting(1, 99, "result");
        VotingActivity c = follow(VotingActivity.class);
        // Poll 99 is not stored, so the result screen shows not found and finishes.
        awaitToast("The poll was not found.");
        assertTrue(c.isFinishing());
    }

    /** Takes the errors that subscribers met. */
    public static class Errors {
        /**
         * Only SubscriberExceptionEvent reaches on(), so each entry is an exception that some
         * subscriber threw while handling an event.
         */
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent e) {
            seen.add(e.throwable);
        }
    }

    @Test
    public void aWithdrawnPollMeetsNoNullOnEitherScreen() {
        Errors errors = new Errors();
        EventBus.getDefault().register(errors);
        MainActivity main = login("maria", "owner123");
        awaitTop(main, HomeFragment.class);
        main.openVoting(1, 99, "vote");
        VotingActivity vote = follow(VotingActivity.class);
        View v = awaitTop(vote, VotingFragment.class).getView();
        // On the vote screen the test waits for votingSRL to stop refreshing, which marks that the
        // reply for poll 99 was handled.
        waitUntil("reply", () -> !((SwipeRefreshLayout) v.findViewById(R.id.votingSRL)).isRefreshing());
        cover(vote);
        main.openVoting(1, 99, "result");
        VotingActivity result = follow(VotingActivity.class);
        awaitToast("The poll was not found.");
        assertTrue(result.isFinishing());
        // Neither screen may throw inside a subscriber while handling the missing poll.
        assertEquals(List.of(), errors.seen);
    }

    /** The user leaves the app and comes back: the screen stops, the load that its layout shows ends, and it starts again. */
    static void leaveAndReturn(Activity a, SwipeRefreshLayout load) {
        // Each group of lifecycle calls runs on the main thread through Instrumentation. The wait
        // between the groups lets the load shown by load finish while the activity is stopped, so
        // the restart begins after a finished load.
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.runOnMainSync(() -> { i.callActivityOnPause(a); i.callActivityOnStop(a); });
        waitUntil("load done", () -> !load.isRefreshing());
        i.runOnMainSync(() -> { i.callActivityOnRestart(a); i.callActivityOnStart(a); i.callActivityOnResume(a); });
    }

    @Test
    public void thePollAndItsResultsShowAgainWhenTheUserComesBack() {
        VotingActivity a = open("maria", "owner123", 1, 2, "vote");
        View v = awaitTop(a, VotingFragment.class).getView();
        // The test waits for both the three choices and a visible votingCON, so the leave starts
        // from a fully shown poll.
        waitUntil("poll", () -> ((ListView) v.findViewById(R.id.choiceLV)).getCount() == 3 && v.findViewById(R.id.votingCON).getVisibility() == View.VISIBLE);
        leaveAndReturn(a, v.findViewById(R.id.votingSRL));
        waitUntil("poll again", () -> v.findViewById(R.id.votingCON).getVisibility() == View.VISIBLE);
        assertEquals("Theme of the Christmas party", text(v, R.id.titleTXT));

        // showVotingResult(2) switches the same activity to the result screen for poll 2, which
        // then goes through the same leave and return.
        a.showVotingResult(2);
        View r = awaitTop(a, VotingResultFragment.class).getView();
        waitUntil("results", () -> r.findViewById(R.id.votingResultCON).getVisibility() == View.VISIBLE);
        leaveAndReturn(a, r.findViewById(R.id.votingResultSRL));
        waitUntil("results again", () -> r.findViewById(R.id.votingResultCON).getVisibility() == View.VISIBLE);
    }

    @Test
    public void bothScreensKeepTheirPollWhenTheScreenTurns() {
        MainActivity main = login("maria", "owner123");
        awaitTop(main, HomeFragment.class);
        // Each tag gets its own activity, built from the intent that openVoting started and
        // recreated right after setup.
        for (String tag : new String[]{"vote", "result"}) {
            main.openVoting(1, 2, tag);
            ActivityController<VotingActivity> c = Robolectric.buildActivity(VotingActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            c.recreate();
            VotingActivity a = c.get();
            // each screen that the back key goes through shows poll 2
            Class<? extends Fragment> screen = tag.equals("vote") ? VotingFragment.class : VotingResultFragment.class;
            // Back is pressed until the activity finishes. Every screen met on the way must be the
            // tag's fragment class and list poll 2's three entries.
            while (!a.isFinishing()) {
                View v = awaitTop(a, screen).getView();
                ListView list = v.findViewById(tag.equals("vote") ? R.id.choiceLV : R.id.resultEHLV);
                waitUntil(tag + " of poll 2", () -> list.getCount() == 3);
                a.onBackPressed();
                // Idling the main looper lets the back press take effect before isFinishing is
                // checked again.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // No screen in the loop may have reported the poll as not found after recreation.
            assertNotEquals("The poll was not found.", toastText());
            c.pause().stop().destroy();
        }
    }
}
