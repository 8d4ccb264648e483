package tech.gartafen.androidapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.fragment.landing.LoginFragment;
import tech.gartafen.stub.StubServer;

/** Helpers shared by the tests: the backend, waiting for what the app does, and its screens. */
public final class TestSupport {

    private TestSupport() {
    }

    /** A new default event bus: Robolectric keeps the static one, with the screens of earlier tests on it. */
    public static void freshEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Starts the stand-in backend on a free port, seeded afresh, with a new event bus, and points the app at it. */
    public static StubServer startBackend() throws Exception {
        freshEventBus();
        // a device has an ANDROID_ID, which the requests send; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        StubServer server = StubServer.start(0);
        pointAt("http://localhost:" + server.port() + "/");
        return server;
    }

    /** Points the manifest's BASEURL meta-data at a server on this machine. */
    public static void pointAt(String baseUrl) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString(context.getPackageName() + ".BASEURL", baseUrl);
    }

    /** Runs the main looper (its clock too) until the condition holds, or fails after 10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for an event of the type in the list that a subscriber fills. */
    public static <T> T await(List<Object> events, Class<T> type) {
        waitUntil(type.getSimpleName(), () -> {
            synchronized (events) {
                return events.stream().anyMatch(type::isInstance);
            }
        });
        synchronized (events) {
            return type.cast(events.stream().filter(type::isInstance).findFirst().get());
        }
    }

    /** The fragment shown in the activity's content frame. */
    public static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Waits until the activity's content frame shows a fragment of the type. */
    public static <F extends Fragment> F awaitTop(FragmentActivity activity, Class<F> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(top(activity)) && top(activity).getView() != null);
        return type.cast(top(activity));
    }

    /** Waits for the app to start an activity of the class, and starts it as the system would. */
    public static <A extends Activity> A follow(Class<A> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitUntil("start of " + type.getSimpleName(), () -> {
            Intent next = app.peekNextStartedActivity();
            if (next != null && !type.getName().equals(next.getComponent().getClassName())) {
                app.getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return Robolectric.buildActivity(type, app.getNextStartedActivity()).setup().get();
    }

    /** Starts the app from its launcher and logs in through the login screen. */
    public static MainActivity login(String username, String password) {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        LoginFragment login = awaitTop(landing, LoginFragment.class);
        type(login.getView(), R.id.emailACTV, username);
        type(login.getView(), R.id.passwordET, password);
        login.getView().findViewById(R.id.loginTV).performClick();
        return follow(MainActivity.class);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, a plain one or the app's own (ToastHelper). */
    public static String toastText() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : text(view, R.id.messageTXT);
    }

    /** Waits for a toast with the text. */
    public static void awaitToast(String expected) {
        waitUntil("toast " + expected + " (latest: " + toastText() + ")", () -> expected.equals(toastText()));
    }
}
