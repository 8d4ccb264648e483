/*
 * Feeds push payloads straight into MyFirebaseMessagingService and checks the notification it
 * posts and where tapping it leads. push builds the data map and calls onMessageReceived. It then
 * waits until a notification whose id comes from reference_id appears in the shadow
 * NotificationManager, and cancels all notifications so the next push starts from none. tap reads
 * the intent saved in the notification's content PendingIntent and starts that activity, and
 * assertShows checks the fragment on top and the ids in its bundle. One test covers every type
 * while signed in, including a big-picture push whose image comes from a local HTTP server. The
 * other taps a push while signed out, follows it through sign-in and then drives
 * MainActivity.handleFcmPayload directly.
 */
package tech.gartafen.androidapp.vendor.android.java.firebase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tech.gartafen.androidapp.TestSupport.*;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.ClientRegistrationActivity;
import tech.gartafen.androidapp.android.activity.CommunityThreadActivity;
import tech.gartafen.androidapp.android.activity.ComplaintsActivity;
import tech.gartafen.androidapp.android.activity.ConversationActivity;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.activity.VotingActivity;
import tech.gartafen.androidapp.android.fragment.clientregistration.DeliveryEditFragment;
import tech.gartafen.androidapp.android.fragment.clientregistration.GuestEditFragment;
import tech.gartafen.androidapp.android.fragment.complaints.ComplaintsDetailFragment;
import tech.gartafen.androidapp.android.fragment.conversation.ConversationFragment;
import tech.gartafen.androidapp.android.fragment.landing.LoginFragment;
import tech.gartafen.androidapp.android.fragment.thread.CommunityThreadDetailFragment;
import tech.gartafen.androidapp.android.fragment.voting.VotingFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends TestSupport {
    private NotificationManager notifications;
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the device's notification sound, which the service plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // setupService creates the service and runs its onCreate before any push is delivered.
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    private Notification push(String type, String referenceId, String displayType, String thumbnail) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("reference_id", referenceId);
        data.put("title", "A " + type);
        data.put("body", "About the " + type);
        // Optional keys are left out when null; the report push in the first test passes an empty
        // display_type, so that key is present with no value.
        if (displayType != null) data.put("display_type", displayType);
        if (thumbnail != null) data.put("thumbnail", thumbnail);
        service.onMessageReceived(new RemoteMessage(data, null));
        // The notification id is the number before the | in reference_id, so "2|1" gives 2; the |
        // is escaped because split takes a regular expression.
        int id = Integer.parseInt(referenceId.split("\\|")[0]);
        // Polled rather than read at once, since the big-image push is posted only after its
        // picture is fetched.
        waitUntil("notification " + type, () -> shadowOf(notifications).getNotification(id) != null);
        Notification n = shadowOf(notifications).getNotification(id);
        // Clearing lets a later push reuse an id without the wait seeing the old notification, as
        // the message and Poll pushes both use 1.
        notifications.cancelAll();
        return n;
    }

    /** Taps the notification: starts what it holds, as the system would. */
    private static <A extends Activity> A tap(Notification n, Class<A> type) {
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        // The notification must target the expected activity before it is started with that
        // intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private static void assertShows(BaseActivity screen, Class<? extends Fragment> fragment, String key, int id) {
        awaitTop(screen, fragment);
        // reference_id is read as item|unit: "2|1" must give id 2 under the key and unit 1.
        assertEquals(id, screen.getFragmentBundle().getInt(key));
        assertEquals(1, screen.getFragmentBundle().getInt("unit_id"));
    }

    @Test
    public void pushOfEachTypeOpensItsItem() throws Exception {
        login("maria", "owner123");

        assertShows(tap(push("message", "1|1", null, null), ConversationActivity.class), ConversationFragment.class, "reference_id", 1);
        assertShows(tap(push("report", "2|1", "", null), ComplaintsActivity.class), ComplaintsDetailFragment.class, "report_id", 2);
        // The type is sent capitalised here and in lower case in the second test; both are
        // expected to open voting.
        assertShows(tap(push("Poll", "1|1", null, null), VotingActivity.class), VotingFragment.class, "survey_id", 1);
        assertShows(tap(push("visitor", "2|1", null, null), ClientRegistrationActivity.class), GuestEditFragment.class, "reference_id", 2);
        assertShows(tap(push("delivery", "1|1", null, null), ClientRegistrationActivity.class), DeliveryEditFragment.class, "reference_id", 1);

        // big image: the picture is fetched, then posted with it
        HttpServer images = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        byte[] png = new byte[]{(byte) 0x89, 'P', 'N', 'G'};
        images.createContext("/", x -> { x.sendResponseHeaders(200, png.length); x.getResponseBody().write(png); x.close(); });
        images.start();
        try {
            Notification n = push("announcement", "3|1", "big_image", "http://localhost:" + images.getAddress().getPort() + "/a.png");
            // EXTRA_TEMPLATE holds the style's class name, so this shows the picture was attached
            // as a big-picture style.
            assertEquals("android.app.Notification$BigPictureStyle", n.extras.getString(Notification.EXTRA_TEMPLATE));
            assertEquals("A announcement", n.extras.getString(Notification.EXTRA_TITLE));
            assertShows(tap(n, CommunityThreadActivity.class), CommunityThreadDetailFragment.class, "announcement_id", 3);
        } finally {
            // Stopped in finally so the server closes even when an assertion fails.
            images.stop(0);
        }
    }

    @Test
    public void withoutUserPushWaitsForSignInThenOpensItem() {
        // No one is signed in, so tapping opens the landing screen instead of the report.
        Notification n = push("report", "1|1", null, null);
        assertEquals("A report", n.extras.getString(Notification.EXTRA_TITLE));
        LandingActivity landing = tap(n, LandingActivity.class);
        LoginFragment login = awaitTop(landing, LoginFragment.class);
        type(login.getView(), R.id.emailACTV, "maria");
        type(login.getView(), R.id.passwordET, "owner123");
        login.getView().findViewById(R.id.loginTV).performClick();
        MainActivity main = follow(MainActivity.class);
        // After sign-in the main screen starts and then opens the report from the push that was
        // tapped.
        assertShows(follow(ComplaintsActivity.class), ComplaintsDetailFragment.class, "report_id", 1);

        // the main screen hands each type of payload to its screen
        for (String c : new String[]{"message Conversation conversation reference_id", "announcement CommunityThread community announcement_id",
                "delivery ClientRegistration delivery_edit reference_id", "poll Voting vote survey_id", "visitor ClientRegistration guest_edit reference_id"}) {
            // Each case is type, activity prefix, fragment name and bundle key; for "poll Voting
            // vote survey_id" the started intent must name VotingActivity, fragment vote, unit 1
            // and survey_id 7.
            String[] w = c.split(" ");
            main.handleFcmPayload(new FcmPayload(Map.of("type", w[0], "reference_id", "7|1")));
            // getNextStartedActivity takes the started intents in order, one per payload.
            Intent started = shadowOf(main).getNextStartedActivity();
            Bundle b = started.getBundleExtra("fragment_bundle");
            // The package is stripped to the simple class name and all four values joined, so one
            // assertion reports every field.
            assertEquals(w[1] + "Activity " + w[2] + " 1 7", started.getComponent().getClassName().replaceAll(".*\\.", "")
                    + " " + started.getStringExtra("fragment_name") + " " + b.getInt("unit_id") + " " + b.getInt(w[3]));
        }
    }
}
