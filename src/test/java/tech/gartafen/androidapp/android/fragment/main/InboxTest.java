/*
 * Checks the messaging screens reached from the main activity. These are the selected unit's
 * inbox, a conversation thread, the unread-only inbox, the notification detail dialog, a long
 * press on a message, and loading more than one page. Where a test needs more rows, it extends the
 * stub server's messages and admins arrays in place before login. Every list is awaited by adapter
 * count or joined texts, because replies arrive asynchronously. Recreation tests build activities
 * through ActivityController so they can be recreated, paused and stopped.
 */
package tech.gartafen.androidapp.android.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.gartafen.androidapp.TestSupport.*;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Spinner;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.ConversationActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.dialog.NotificationDetailDialog;
import tech.gartafen.androidapp.android.adapter.ConversationRecycleViewAdapter;
import tech.gartafen.androidapp.android.fragment.conversation.ConversationFragment;

/** The inbox, a conversation, the unread inbox and the notifications. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest extends TestSupport {

    @Test
    public void inboxRowsOpenTheirConversationAndTheUnreadInboxDropsReadOnes() {
        MainActivity main = login("maria", "owner123");
        main.openInbox();
        RecyclerView inbox = awaitTop(main, InboxFragment.class).getView().findViewById(R.id.defaultRV);
        // Unit 1 has two conversations. texts shows each row's latest message, joined by " | ".
        waitUntil("inbox", () -> inbox.getAdapter().getItemCount() == 2);
        assertEquals("A parcel for your unit is at the guard house. | Noted, thank you!", texts(inbox, R.id.messageTXT));

        // Row 1 opens a thread of three messages in order, the last of which is the text the inbox
        // row showed.
        row(inbox, 1).performClick();
        ConversationActivity conversation = follow(ConversationActivity.class);
        RecyclerView thread = awaitTop(conversation, ConversationFragment.class).getView().findViewById(R.id.messageORV);
        waitUntil("thread", () -> thread.getAdapter().getItemCount() == 3);
        assertEquals("Your November dues are still unpaid. | I will pay this week, thank you. | Noted, thank you!", texts(thread, R.id.messageTXT));

        // the home screen's shortcut: unread only; the thread just read is gone
        main.showMessages();
        RecyclerView unread = awaitTop(main, FilteredInboxFragment.class).getView().findViewById(R.id.defaultRV);
        // After that thread has been read, one unread conversation remains, and its thread holds
        // the parcel message.
        waitUntil("unread", () -> unread.getAdapter().getItemCount() == 1);
        row(unread, 0).performClick();
        RecyclerView other = awaitTop(follow(ConversationActivity.class), ConversationFragment.class).getView().findViewById(R.id.messageORV);
        waitUntil("other thread", () -> texts(other, R.id.messageTXT).equals("A parcel for your unit is at the guard house."));

        // another unit: the inbox of its community
        main.openInbox();
        RecyclerView inbox3 = awaitTop(main, InboxFragment.class).getView().findViewById(R.id.defaultRV);
        ((Spinner) main.findViewById(R.id.unitSPR)).setSelection(1);
        waitUntil("unit 3 inbox", () -> texts(inbox3, R.id.messageTXT).equals("Welcome to Cedar Heights!"));
    }

    @Test
    public void aNotificationKeepsItsDocumentWhenTheScreenIsRecreated() {
        MainActivity main = login("maria", "owner123");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        // openExtraPage shows the notification fragment, and row 1 opens the detail dialog.
        c.get().openExtraPage();
        RecyclerView list = awaitTop(c.get(), NotificationFragment.class).getView().findViewById(R.id.notificationRV);
        row(list, 1).performClick();
        dialog(c.get(), NotificationDetailDialog.TAG);
        // the device turns: the system builds the screen and the dialog anew
        c.recreate();
        // The restored dialog still shows the title of the row-1 notification.
        assertEquals("Jane Doe has sent you a Message", text(dialog(c.get(), NotificationDetailDialog.TAG), R.id.nameTXT));
        c.pause().stop();
    }

    @Test
    public void aLongPressOnAMessageIsALongPressAlone() {
        MainActivity main = login("maria", "owner123");
        main.openInbox();
        RecyclerView inbox = awaitTop(main, InboxFragment.class).getView().findViewById(R.id.defaultRV);
        waitUntil("inbox", () -> inbox.getAdapter().getItemCount() == 2);
        row(inbox, 1).performClick();
        RecyclerView thread = awaitTop(follow(ConversationActivity.class), ConversationFragment.class).getView().findViewById(R.id.messageORV);
        waitUntil("thread", () -> thread.getChildCount() == 3);
        List<String> calls = new ArrayList<>();
        ((ConversationRecycleViewAdapter) thread.getAdapter()).setListener(new ConversationRecycleViewAdapter.ConversationClickListener() {
            @Override public void onItemClick(int position, View view) { calls.add("tap " + position); }
            @Override public void onItemLongClick(int position, View view) { calls.add("long press " + position); }
        });
        View message = thread.findViewHolderForAdapterPosition(1).itemView;
        long down = SystemClock.uptimeMillis();
        // A down at (5, 5) is sent, and the main looper is advanced by the long-press timeout plus
        // 200 ms so the long press fires. The up keeps the same down time, and the list must hold
        // the long press alone, with no tap.
        message.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        message.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[long press 1]", calls.toString());
    }

    @Test
    public void aLongConversationShowsAllItsMessagesAndKeepsItsAdminWhenTheScreenTurns() {
        JsonArray messages = server.db().getAsJsonArray("messages");
        // Adds four admin messages with ids 21 to 24 at hours 01 to 04, bringing the thread from
        // three to seven messages.
        for (int i = 1; i <= 4; i++) {
            messages.add(json("{id: " + (20 + i) + ", user_id: 1, admin_id: 1, from_admin: true, content: 'Reminder " + i
                    + "', is_read: false, created_at: '2026-12-12 0" + i + ":00:00'}"));
        }
        MainActivity main = login("maria", "owner123");
        main.openConversation(1, 1);
        // The started conversation intent is built into a controller, set up and recreated at
        // once.
        ActivityController<ConversationActivity> c = Robolectric.buildActivity(ConversationActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().recreate();
        ConversationActivity a = c.get();
        // each screen that the back key goes through
        int screens = a.getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < screens; i++) {
            RecyclerView thread = awaitTop(a, ConversationFragment.class).getView().findViewById(R.id.messageORV);
            waitUntil("all seven", () -> thread.getAdapter().getItemCount() == 7);
            assertEquals("Your November dues are still unpaid. | I will pay this week, thank you. | Noted, thank you! | Reminder 1 | Reminder 2"
                    + " | Reminder 3 | Reminder 4", texts(thread, R.id.messageTXT));
            a.onBackPressed();
        }
        assertTrue(a.isFinishing());
        // Runs the activity through pause, stop and destroy before the test ends.
        c.pause().stop().destroy();
    }
    @Test
    public void bothInboxesShowMoreConversationsThanOnePage() {
        JsonArray admins = server.db().getAsJsonArray("admins"), messages = server.db().getAsJsonArray("messages");
        // Adds admins 5 to 8 in community 1 and one unread message from each, with ids 35 to 38,
        // giving six conversations in all.
        for (int i = 5; i <= 8; i++) {
            admins.add(json("{id: " + i + ", community_id: 1, name: 'Desk " + i + "', image: ''}"));
            messages.add(json("{id: " + (30 + i) + ", user_id: 1, admin_id: " + i + ", from_admin: true, content: 'Hello " + i
                    + "', is_read: false, created_at: '2026-12-15 0" + i + ":00:00'}"));
        }
        MainActivity main = login("maria", "owner123");
        // as a user would, wait until the home screen has loaded: its own inbox requests, five a page, are all
        // answered before the inbox opens (it sends one on resume and one when the spinner picks the unit)
        View home = awaitTop(main, HomeFragment.class).getView();
        waitUntil("unread messages on the home screen", () -> home.findViewById(R.id.unreadMessagePB).getVisibility() == View.GONE);
        quiet();
        main.openInbox();
        RecyclerView inbox = awaitTop(main, InboxFragment.class).getView().findViewById(R.id.defaultRV);
        // Six rows in each inbox take two requests, since a page holds five.
        waitUntil("six conversations", () -> inbox.getAdapter().getItemCount() == 6);
        main.showMessages();
        RecyclerView unread = awaitTop(main, FilteredInboxFragment.class).getView().findViewById(R.id.defaultRV);
        waitUntil("six unread", () -> unread.getAdapter().getItemCount() == 6);
    }
}
