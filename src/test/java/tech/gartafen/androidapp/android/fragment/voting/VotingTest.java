package tech.gartafen.androidapp.android.fragment.voting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.activity.VotingActivity;
import tech.gartafen.androidapp.android.fragment.main.HomeFragment;

/** Polls: voting, and the results as the server counted them. */
@RunWith(RobolectricTestRunner.class)
public class VotingTest extends TestSupport {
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
        waitUntil("poll", () -> choices.getCount() == 3);
        assertEquals("Theme of the Christmas party", text(v, R.id.titleTXT));
        assertEquals("Pick the theme for this year's party.", text(v, R.id.questionTV));
        assertEquals(3, ((Spinner) v.findViewById(R.id.answerSPR)).getCount());
        click(v, R.id.confirmBTN);
        awaitToast("You must atleast select one answer!");
        row(choices, 1).performClick();
        click(v, R.id.confirmBTN);
        awaitToast("Thank you for voting.");
        View r = awaitTop(a, VotingResultFragment.class).getView();
        ListView list = r.findViewById(R.id.resultEHLV);
        waitUntil("results", () -> list.getCount() == 3);
        assertEquals("Hawaiian 0 | Retro 1 | Formal 0", texts(list, R.id.nameTXT, R.id.countTXT));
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
        server.db().getAsJsonArray("polls").get(0).getAsJsonObject().addProperty("expires_at", "2026-01-01 00:00:00");
        row(choices, 1).performClick();
        click(v, R.id.confirmBTN);
        awaitToast("This poll is closed.");
        assertTrue(top(a) instanceof VotingFragment);
        assertEquals(2, server.db().getAsJsonArray("votes").size());
        cover(a);

        // the results of a withdrawn poll tell so and go back
        main.openVoting(1, 99, "result");
        VotingActivity c = follow(VotingActivity.class);
        awaitToast("The poll was not found.");
        assertTrue(c.isFinishing());
    }
}
