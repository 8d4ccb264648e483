/*
 * Drives the announcement thread screens under Robolectric against the test server that
 * TestSupport provides, and changes server.db() mid-test to alter what the next request sees.
 * thread() opens CommunityThreadActivity the way the noticeboard does and returns its top
 * fragment. Watcher records EventBus traffic so a test can wait for a reply and check that no
 * subscriber threw, and menu() clicks an item of the last popup shown. Each test logs in and waits
 * for HomeFragment first, because openCommunityThread is called on that MainActivity. Two tests
 * rebuild an activity through an ActivityController to check that recreation keeps the
 * announcement, the open comment and its dialogs.
 */
package tech.gartafen.androidapp.android.fragment.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;

import com.google.gson.JsonArray;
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
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.CommentActivity;
import tech.gartafen.androidapp.android.activity.CommunityThreadActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.api.announcements.comments.CommentListApi;
import tech.gartafen.androidapp.android.dialog.CommentCreateDialog;
import tech.gartafen.androidapp.android.dialog.CommentDetailDialog;
import tech.gartafen.androidapp.android.dialog.CommentEditDialog;
import tech.gartafen.androidapp.android.dialog.defaultdialog.ConfirmationDialog;
import tech.gartafen.androidapp.android.fragment.main.HomeFragment;

/** An announcement's thread: the announcement with its first comments, and all its comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends TestSupport {
    /** Opens the thread of an announcement as the noticeboard's tap does. */
    static CommunityThreadDetailFragment thread(MainActivity main, int unitId, int id) {
        main.openCommunityThread(unitId, id);
        // The detail fragment comes back once it is on top, but its data may still be loading, so
        // callers wait for it with waitUntil.
        return awaitTop(follow(CommunityThreadActivity.class), CommunityThreadDetailFragment.class);
    }


    /** Takes every event, and for an error that a subscriber met, the error. */
    public static class Watcher {
        /**
         * Filled from whichever thread EventBus posts on, so every add holds the list's lock. A
         * SubscriberExceptionEvent is stored as its throwable, so a test can pick out errors with
         * Throwable.class::isInstance.
         */
        final List<Object> events = new ArrayList<>();

        /**
         * A subscriber method taking Object receives every event posted on the bus, because
         * EventBus also delivers an event to subscribers of its supertypes.
         */
        @Subscribe
        public void on(Object e) {
            synchronized (events) { events.add(e instanceof SubscriberExceptionEvent ? ((SubscriberExceptionEvent) e).throwable : e); }
        }
    }

    /**
     * A popup must have been shown first, as by a click on otherOptionBTN. The listener is called
     * directly with the item looked up by id, so the popup is never tapped, and an id missing from
     * the menu passes null.
     */
    static void menu(int item) {
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(item));
    }

    @Test
    public void threadShowsTheAnnouncementAndItsFirstThreeCommentsAndSurvivesAFailedLoad() throws Exception {
        MainActivity main = login("maria", "owner123");
        awaitTop(main, HomeFragment.class);
        CommunityThreadDetailFragment t = thread(main, 1, 1);
        View v = t.getView();
        RecyclerView list = v.findViewById(R.id.commentRV);
        // Both conditions are waited on together: the announcement container must be visible, and
        // the list must hold announcement 1's two stored comments.
        waitUntil("announcement", () -> v.findViewById(R.id.announcementCON).getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);
        assertEquals("Water interruption on Saturday", text(v, R.id.nameTXT));
        assertEquals("Water will be off from 9 AM to 3 PM while the tanks are cleaned.", text(v, R.id.contentTXT));
        assertEquals("Written by: Palm Grove Admin Office", text(v, R.id.authorTXT));
        // The placeholder stays hidden because this announcement has comments.
        assertEquals(View.GONE, v.findViewById(R.id.placeholderCON).getVisibility());

        // two more comments come in: a pull shows the first three of the four
        JsonArray all = server.db().getAsJsonArray("comments");
        // Ids 20 and 21 bring announcement 1 to four comments. After the pull the list must show
        // three of them in the asserted order, and comment 21 is not among them.
        all.add(json("{id: 20, announcement_id: 1, user_id: 2, content: 'Noted.', created_at: '2026-12-10 10:00:00'}"));
        all.add(json("{id: 21, announcement_id: 1, user_id: 3, content: 'Thank you.', created_at: '2026-12-10 11:00:00'}"));
        pull(v.findViewById(R.id.announcementSRL));
        waitUntil("three comments", () -> texts(list, R.id.nameTXT, R.id.descriptionTXT).startsWith("Jose Reyes"));
        assertEquals("Jose Reyes Noted. | Ana Santos Will the pool be open? | Maria Santos Thanks for the notice!", texts(list, R.id.nameTXT, R.id.descriptionTXT));
        cover(t.getActivity());

        // an announcement nobody has commented on shows the placeholder
        View w = thread(main, 1, 3).getView();
        // Announcement 3 has no comments, so the placeholder shows and commentRV is hidden rather
        // than left empty.
        waitUntil("placeholder", () -> w.findViewById(R.id.placeholderCON).getVisibility() == View.VISIBLE);
        assertEquals("New gate pass rules", text(w, R.id.nameTXT));
        assertEquals(View.GONE, w.findViewById(R.id.commentRV).getVisibility());
        cover((Activity) w.getContext());

        // the office withdraws an announcement while the noticeboard still lists it: both loads fail
        Watcher events = new Watcher();
        // Registered before the thread opens, so the replies of both failing loads are caught.
        // await then returns once a CommentListApi.Result has been posted.
        EventBus.getDefault().register(events);
        // The entry is removed only after the noticeboard has loaded, so the thread can still be
        // opened while the server's replies for it fail.
        server.db().getAsJsonArray("announcements").remove(1);
        View gone = thread(main, 1, 2).getView();
        await(events.events, CommentListApi.Result.class);
        // The announcement load counts as done when announcementSRL stops refreshing, which is
        // separate from the comment reply awaited above.
        waitUntil("announcement reply", () -> !((SwipeRefreshLayout) gone.findViewById(R.id.announcementSRL)).isRefreshing());
        assertEquals(View.GONE, gone.findViewById(R.id.announcementCON).getVisibility());
        assertEquals(0, ((RecyclerView) gone.findViewById(R.id.commentRV)).getAdapter().getItemCount());
        // Both failures must leave the screen empty without any subscriber throwing. An exception
        // would appear here as the Throwable that Watcher stored.
        assertEquals(List.of(), events.events.stream().filter(Throwable.class::isInstance).collect(Collectors.toList()));
    }

    @Test
    public void commentsAreAddedOpenedEditedAndDeleted() throws Exception {
        MainActivity main = login("maria", "owner123");
        awaitTop(main, HomeFragment.class);
        CommunityThreadDetailFragment t = thread(main, 1, 2);
        click(t.getView(), R.id.viewCommentBTN);
        cover(t.getActivity());
        CommentActivity activity = follow(CommentActivity.class);
        View v = awaitTop(activity, CommentFragment.class).getView();
        RecyclerView list = v.findViewById(R.id.commentRV);
        FragmentManager fm = activity.getSupportFragmentManager();
        // Announcement 2 starts with one comment.
        waitUntil("comments", () -> list.getAdapter().getItemCount() == 1);

        // add: an empty comment gets the server's message, a typed one is posted and listed
        click(v, R.id.addCommentBTN);
        CommentCreateDialog create = dialog(fm, CommentCreateDialog.TAG);
        // The server refuses the empty comment and its message shows as a toast. The dialog stays
        // open, so text is typed into the same instance next.
        click(create.getView(), R.id.postBTN);
        awaitToast("The content field is required.");
        type(create.getView(), R.id.commentET, "Can we bring guests?");
        click(create.getView(), R.id.postBTN);
        awaitToast("Your comment was posted.");
        waitUntil("new comment", () -> list.getAdapter().getItemCount() == 2);
        // The new comment heads the list, above the existing one.
        assertEquals("Maria Santos Can we bring guests? | Jose Reyes Looking forward to it.", texts(list, R.id.nameTXT, R.id.descriptionTXT));
        // The server held three comments before, so index 3 is the one just stored. It must carry
        // announcement 2 and user id 1.
        JsonObject stored = server.db().getAsJsonArray("comments").get(3).getAsJsonObject();
        assertEquals("2 1", stored.get("announcement_id") + " " + stored.get("user_id"));

        // open it and edit it: the detail shows the changed text, the list too once closed
        row(list, 0).performClick();
        CommentDetailDialog detail = dialog(fm, CommentDetailDialog.TAG);
        // The detail dialog shows the comment in quotes, while the edit field below holds the bare
        // text.
        assertEquals("\"Can we bring guests?\"", text(detail.getView(), R.id.commentTXT));
        click(detail.getView(), R.id.otherOptionBTN);
        menu(R.id.edit);
        // The edit dialog is a child of the detail dialog, so it is looked up in the detail's
        // child fragment manager, not in fm.
        CommentEditDialog edit = dialog(detail.getChildFragmentManager(), CommentEditDialog.TAG);
        assertEquals("Can we bring guests?", text(edit.getView(), R.id.commentET));
        type(edit.getView(), R.id.commentET, "Can we bring two guests?");
        click(edit.getView(), R.id.postBTN);
        awaitToast("Your comment was updated.");
        // The detail updates its own text after the edit. stored is the same JsonObject the server
        // changed, so its content shows the write.
        waitUntil("edited detail", () -> "\"Can we bring two guests?\"".equals(text(detail.getView(), R.id.commentTXT)));
        assertEquals("Can we bring two guests?", stored.get("content").getAsString());

        // delete it: cancel keeps it, confirm removes it and the list reloads
        click(detail.getView(), R.id.otherOptionBTN);
        menu(R.id.delete);
        ConfirmationDialog confirm = dialog(detail.getChildFragmentManager(), ConfirmationDialog.TAG);
        assertEquals("Delete this comment?", text(confirm.getView(), R.id.descriptionTXT));
        click(confirm.getView(), R.id.negativeBTN);
        // Cancelling sends nothing, so the server still has four comments.
        assertEquals(4, server.db().getAsJsonArray("comments").size());
        click(detail.getView(), R.id.otherOptionBTN);
        menu(R.id.delete);
        click(dialog(detail.getChildFragmentManager(), ConfirmationDialog.TAG).getView(), R.id.positiveBTN);
        awaitToast("Your comment was deleted.");
        // Confirming drops the list back to one row and the server back to three comments.
        waitUntil("deleted", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(3, server.db().getAsJsonArray("comments").size());
    }

    @Test
    public void anOpenCommentKeepsItsCommentAndIdsWhenTheScreenIsRecreated() throws Exception {
        MainActivity main = login("maria", "owner123");
        awaitTop(main, HomeFragment.class);
        CommunityThreadDetailFragment t = thread(main, 1, 1);
        click(t.getView(), R.id.viewCommentBTN);
        cover(t.getActivity());
        // Rebuilt from the started intent through Robolectric.buildActivity, so the test holds an
        // ActivityController that can recreate it.
        ActivityController<CommentActivity> c = Robolectric.buildActivity(CommentActivity.class, follow(CommentActivity.class).getIntent()).setup();
        RecyclerView list = awaitTop(c.get(), CommentFragment.class).getView().findViewById(R.id.commentRV);
        waitUntil("comments", () -> list.getAdapter().getItemCount() == 2);
        // Picks whichever of the two rows holds the logged-in user's comment, since it is edited
        // and deleted below.
        row(list, texts(list, R.id.nameTXT).startsWith("Maria") ? 0 : 1).performClick();
        CommentDetailDialog detail = dialog(c.get().getSupportFragmentManager(), CommentDetailDialog.TAG);
        click(detail.getView(), R.id.otherOptionBTN);
        menu(R.id.edit);
        // The edit dialog is opened before recreation so the test can check that the nested dialog
        // comes back too.
        dialog(detail.getChildFragmentManager(), CommentEditDialog.TAG);
        // the device turns: the system builds the screen and its dialogs anew
        c.recreate();
        // Both dialogs are found again in the recreated activity's managers without the list being
        // clicked. The detail must show the same comment and the edit field the same text.
        CommentDetailDialog again = dialog(c.get().getSupportFragmentManager(), CommentDetailDialog.TAG);
        assertEquals("\"Thanks for the notice!\"", text(again.getView(), R.id.commentTXT));
        CommentEditDialog edit = dialog(again.getChildFragmentManager(), CommentEditDialog.TAG);
        assertEquals("Thanks for the notice!", text(edit.getView(), R.id.commentET));
        click(edit.getView(), R.id.closeBTN);
        click(again.getView(), R.id.otherOptionBTN);
        menu(R.id.delete);
        click(dialog(again.getChildFragmentManager(), ConfirmationDialog.TAG).getView(), R.id.positiveBTN);
        awaitToast("Your comment was deleted.");
        // The server held three comments, and the deletion leaves two. So the restored dialog
        // still carried the comment's id.
        assertEquals(2, server.db().getAsJsonArray("comments").size());
        c.pause().stop();
    }

    @Test
    public void theThreadKeepsItsAnnouncementWhenTheScreenTurns() {
        MainActivity main = login("maria", "owner123");
        awaitTop(main, HomeFragment.class);
        main.openCommunityThread(1, 1);
        ActivityController<CommunityThreadActivity> c = Robolectric.buildActivity(CommunityThreadActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().recreate();
        CommunityThreadActivity a = c.get();
        // each screen that the back key goes through
        int screens = a.getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < screens; i++) {
            View v = awaitTop(a, CommunityThreadDetailFragment.class).getView();
            RecyclerView list = v.findViewById(R.id.commentRV);
            waitUntil("announcement 1", () -> text(v, R.id.nameTXT).equals("Water interruption on Saturday") && list.getAdapter().getItemCount() == 2);
            a.onBackPressed();
        }
        // Once those presses are done, the activity must be finishing, with no further screen
        // left.
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
    }
}
