/*
 * In @Before each test starts a freshly seeded StubServer and points the app at it, and in @After
 * stop pauses the screens still in live, waits for requests to drain and shuts the server down.
 * Between the two, the helpers drive the app as a user and the system would. launch, follow and
 * cover keep live in step with what is started. waitUntil advances the main looper until a
 * condition holds. The other helpers read or tap views, toasts, dialogs and lists. Static state
 * (the event bus, the preferences and live) is reset in startBackend, because Robolectric keeps
 * statics between tests in one sandbox.
 */
package tech.gartafen.androidapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.fragment.landing.LoginFragment;
import tech.gartafen.androidapp.config.AppPreferences;
import tech.gartafen.stub.StubServer;

/** The base of the tests and their shared helpers: the backend, waiting for what the app does, and its screens. */
public class TestSupport {

    /** The activities started through these helpers and not yet stopped: the ones the system keeps started. */
    private static final List<Activity> live = new ArrayList<>();
    /** The day the seed was written. */
    private static final LocalDate SEEDED = LocalDate.of(2026, 12, 16);

    /** The stand-in backend of the running test, started afresh for each test. */
    protected StubServer server;

    /**
     * server is an instance field so that each test can reach server.db() and edit what later
     * replies return.
     */
    @Before
    public void startServer() throws Exception {
        server = startBackend();
    }

    /**
     * stop covers the test's screens before the server goes down, so that no screen reacts to a
     * refused connection.
     */
    @After
    public void stopServer() {
        stop(server);
    }

    /** A new default event bus: Robolectric keeps the static one, with the screens of earlier tests on it. */
    public static void freshEventBus() throws Exception {
        // Clearing the private static field makes EventBus.getDefault() build a new bus on its
        // next call. If the field name changes, the reflection throws NoSuchFieldException.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Starts the stand-in backend on a free port, seeded afresh, with a new event bus, and points the app at it. */
    public static StubServer startBackend() throws Exception {
        // This must come first, so that the screens this test starts register on the new bus and
        // not on the one left by earlier tests.
        freshEventBus();
        // Activities left by an earlier test are forgotten rather than paused again.
        live.clear();
        // a fresh install: the preferences (and the static field that keeps them) outlive a test in Robolectric
        AppPreferences.initPrefs(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the preferences are empty before any screen starts.
        AppPreferences.getPrefs().edit().clear().commit();
        // a device has an ANDROID_ID, which the requests send; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // Port 0 lets the server pick a free port; server.port() then reports the one chosen.
        StubServer server = StubServer.start(0);
        // the seed's dates to come (open polls, closed days, bills not yet due) stay to come on later days
        for (String[] f : new String[][]{{"polls", "expires_at"}, {"unavailabilities", "start"}, {"unavailabilities", "end"}, {"bills", "due_date"}}) {
            for (JsonElement e : server.db().getAsJsonArray(f[0])) {
                e.getAsJsonObject().addProperty(f[1], shifted(e.getAsJsonObject().get(f[1]).getAsString()));
            }
        }
        // The base URL ends in a slash, so the app's request paths are appended to it.
        pointAt("http://localhost:" + server.port() + "/");
        return server;
    }

    /**
     * Ends a test: stops its screens (taking them off the event bus), lets the replies still on their way arrive,
     * then stops the backend, so that nothing of this test reaches the next one in the same sandbox.
     */
    public static void stop(StubServer server) {
        // A copy is iterated because cover removes each activity from live.
        for (Activity a : new ArrayList<>(live)) cover(a);
        // The first quiet lets replies to the screens' last requests arrive while the server still
        // answers.
        quiet();
        server.stop();
        // The second quiet waits for calls still open when the server went down to end, so that
        // their threads do not run into the next test.
        quiet();
    }

    /** Waits until no request is on its way (OkHttp names its call threads after the URL) and its reply delivered. */
    public static void quiet() {
        // A name starting with "OkHttp http" marks a thread that is carrying a call. The wait
        // holds while any such thread exists, and waitUntil keeps idling the main looper so that
        // their replies are delivered.
        waitUntil("requests done", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")));
    }

    /** A seed date after the day the seed was written, moved on by the days gone by since then; earlier ones stay. */
    public static String shifted(String date) {
        // The days gone by since the seed day, never negative: if the clock reads earlier than the
        // seed day, dates are not moved.
        long days = Math.max(0, ChronoUnit.DAYS.between(SEEDED, LocalDate.now()));
        // ISO dates compare correctly as strings. A date 5 days after the seed day, with 30 days
        // gone by, becomes 35 days after it, and any time part after the tenth character is kept.
        // The text must start with yyyy-MM-dd.
        return date.compareTo(SEEDED.toString()) <= 0 ? date : LocalDate.parse(date.substring(0, 10)).plusDays(days) + date.substring(10);
    }

    /** Points the manifest's BASEURL meta-data at a server on this machine. */
    public static void pointAt(String baseUrl) {
        // The value is written into Robolectric's package info for the app, under the key
        // "<package>.BASEURL". The manifest must already declare meta-data, because metaData is
        // used directly, and the app has to read the key after this call.
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString(context.getPackageName() + ".BASEURL", baseUrl);
    }

    /** Runs the main looper (its clock too) until the condition holds, or fails after 30 s (slow machines under load). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline uses wall-clock time, because idling the looper moves only the emulated
        // clock.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // idleFor moves the looper's clock 100 ms forward and runs the delayed tasks that come
            // due. The short real sleep lets background threads such as network calls make
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever the step that satisfied the condition posted to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for an event of the type in the list that a subscriber fills. */
    public static <T> T await(List<Object> events, Class<T> type) {
        waitUntil(type.getSimpleName(), () -> {
            // The subscriber may add events from another thread, so it has to synchronize on the
            // same list.
            synchronized (events) {
                return events.stream().anyMatch(type::isInstance);
            }
        });
        synchronized (events) {
            // The first matching event is returned, even if there are several. The list is not
            // cleared, so a later call can find the same event.
            return type.cast(events.stream().filter(type::isInstance).findFirst().get());
        }
    }

    /** The fragment shown in the activity's content frame. */
    public static Fragment top(FragmentActivity activity) {
        // The result is null while the frame is empty.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Waits until the activity's content frame shows a fragment of the type. */
    public static <F extends Fragment> F awaitTop(FragmentActivity activity, Class<F> type) {
        // The wait also requires the fragment's view, so callers can use getView() at once.
        waitUntil(type.getSimpleName(), () -> type.isInstance(top(activity)) && top(activity).getView() != null);
        return type.cast(top(activity));
    }

    /** Starts an activity as the launcher or a notification does: on top of the screens already started, which it covers. */
    public static <A extends Activity> A launch(Class<A> type, Intent intent) {
        for (Activity a : new ArrayList<>(live)) cover(a);
        return start(type, intent);
    }

    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup runs the activity through create, start, post-create, resume and visible. Adding
        // it to live lets cover and stop pause it later.
        A a = Robolectric.buildActivity(type, intent).setup().get();
        live.add(a);
        return a;
    }

    /**
     * Waits for the app to start an activity of the class, and starts it as the system would: it first stops the
     * screens that have finished, and all of them when the start clears the task.
     */
    public static <A extends Activity> A follow(Class<A> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Starts of other activities are taken off the queue and dropped, so the wait ends only
        // when a start of the requested class is next.
        waitUntil("start of " + type.getSimpleName(), () -> {
            Intent next = app.peekNextStartedActivity();
            if (next != null && !type.getName().equals(next.getComponent().getClassName())) {
                app.getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        // The intent is taken off the queue, so the next follow waits for a new start.
        Intent intent = app.getNextStartedActivity();
        for (Activity a : new ArrayList<>(live)) {
            // With FLAG_ACTIVITY_CLEAR_TASK every started screen is stopped; otherwise only those
            // that called finish.
            if (a.isFinishing() || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) cover(a);
        }
        return start(type, intent);
    }

    /** Stops a screen that another one now covers or that has finished, as the system does. */
    public static void cover(Activity a) {
        // Only activities in live are paused and stopped, so a second cover, or an activity never
        // started through start, does nothing. The activity is not destroyed.
        if (live.remove(a)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
        }
    }

    /** The user leaves the screen and comes back to it: the screen and its fragments pause and resume. */
    public static void returnTo(Activity screen) {
        // runOnMainSync runs the block on the main thread and waits for it to end.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
            try {
                // onPostResume is protected in Activity, hence the reflection. FragmentActivity
                // resumes its fragments from it, so without the call the fragments would stay
                // paused.
                Method postResume = Activity.class.getDeclaredMethod("onPostResume");
                postResume.setAccessible(true);
                postResume.invoke(screen);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Waits until the list shows all its rows on the screen. */
    public static void awaitAllRows(AdapterView<?> list) {
        // getChildCount counts only the rows laid out. The counts are equal only if the list is
        // tall enough for all rows, as an expanded list is. The count in the message is taken
        // once, when the wait begins.
        waitUntil("all " + list.getCount() + " rows shown", () -> list.getChildCount() == list.getCount());
    }

    /** Starts the app from its launcher and logs in through the login screen. */
    public static MainActivity login(String username, String password) {
        // A null intent lets Robolectric build a plain one, as a launcher start would.
        LandingActivity landing = launch(LandingActivity.class, null);
        LoginFragment login = awaitTop(landing, LoginFragment.class);
        type(login.getView(), R.id.emailACTV, username);
        type(login.getView(), R.id.passwordET, password);
        login.getView().findViewById(R.id.loginTV).performClick();
        // follow drops the starts of any other activities before MainActivity, such as screens
        // opened along the way.
        return follow(MainActivity.class);
    }

    /** A JSON object from a lenient literal such as {id: 9, name: 'x'}. */
    public static JsonObject json(String s) {
        // Gson's JsonParser.parse is lenient, so unquoted names and single-quoted strings are
        // accepted. A literal that is not an object fails in getAsJsonObject.
        return new JsonParser().parse(s).getAsJsonObject();
    }

    /** The list row at the position, as the list's adapter draws it. */
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter a = list.getAdapter();
        // A fresh holder is created and bound for each call, so the rows need not be on screen and
        // no laid-out row is changed.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    public static View row(AdapterView<?> list, int i) {
        // A null convertView makes the adapter inflate a new row view.
        return list.getAdapter().getView(i, null, list);
    }

    /** The texts of the views with the ids in each row of a list, rows parted by " | ". */
    public static String texts(View list, int... ids) {
        boolean recycler = list instanceof RecyclerView;
        int n = recycler ? ((RecyclerView) list).getAdapter().getItemCount() : ((AdapterView<?>) list).getCount();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            View row = recycler ? row((RecyclerView) list, i) : row((AdapterView<?>) list, i);
            // " | " goes before the first id of every row after the first, and " " before the
            // other ids. With ids a and b and rows (x, y) and (z, w), the result is "x y | z w".
            for (int id : ids) s.append(s.length() == 0 ? "" : id == ids[0] ? " | " : " ").append(text(row, id));
        }
        return s.toString();
    }

    /** The dialog with the tag, once shown. */
    @SuppressWarnings("unchecked")
    public static <D extends DialogFragment> D dialog(FragmentManager fm, String tag) {
        // The wait also requires the dialog's view. The unchecked cast means a wrong type fails
        // with a ClassCastException where the caller uses the result.
        waitUntil("dialog " + tag, () -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        return (D) fm.findFragmentByTag(tag);
    }

    /** The view of the activity's dialog with the tag, once shown. */
    public static View dialog(FragmentActivity a, String tag) {
        return dialog(a.getSupportFragmentManager(), tag).getView();
    }

    /**
     * Pulls the list down: calls the refresh listener the screen registered on the layout. Once the screen's own loads are
     * answered, so that a late one (each request has its own connection) cannot land after the pull's and undo it.
     */
    public static void pull(SwipeRefreshLayout layout) {
        // Waiting first keeps the screen's own loads from answering after the pull's request.
        quiet();
        try {
            // mListener is private, hence the reflection. The layout must already have a listener,
            // or onRefresh is called on null.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app started: its activity, fragment name and the bundle's ids. */
    public static String started() {
        // Each call takes the next start off the queue. A start must be queued, and it must carry
        // a fragment_bundle extra.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The package is stripped from the class name. An activity X with fragment_name "Unit" and
        // unit_id 3 in its bundle gives "X Unit unit_id=3". Keys missing from the bundle are left
        // out.
        String s = i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + i.getStringExtra("fragment_name");
        for (String k : new String[]{"unit_id", "reference_id", "announcement_id", "survey_id", "report_id"}) {
            if (i.getBundleExtra("fragment_bundle").containsKey(k)) s += " " + k + "=" + i.getBundleExtra("fragment_bundle").getInt(k);
        }
        return s;
    }

    /**
     * The text is set directly, as a whole, rather than typed key by key.
     */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        // The view with the id must be a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The error a field shows, or "null". */
    public static String error(View root, int id) {
        // String.valueOf turns a missing error into "null", so tests can compare it as text.
        return String.valueOf(((TextView) root.findViewById(id)).getError());
    }

    /** Waits for the toast with the message, which the field also shows as its error. */
    public static void awaitError(View root, int id, String message) {
        // The toast is awaited first, because the field's error is set along with it.
        awaitToast(message);
        Assert.assertEquals(message, error(root, id));
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs what the click posted to the main thread before control returns to the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, a plain one or the app's own (ToastHelper). */
    public static String toastText() {
        if (ShadowToast.getLatestToast() == null) {
            // The result is null until a toast has been shown in this test run.
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        // A toast with its own view is read from messageTXT. A toast without one is read through
        // ShadowToast's text.
        return view == null ? ShadowToast.getTextOfLatestToast() : text(view, R.id.messageTXT);
    }

    /** Waits for a toast with the text. */
    public static void awaitToast(String expected) {
        // Only the latest toast is compared, so a matching toast followed by another is missed.
        // The message shows the toast that was latest when the wait began.
        waitUntil("toast " + expected + " (latest: " + toastText() + ")", () -> expected.equals(toastText()));
    }
}
