package tech.gartafen.androidapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Helpers shared by the tests: the backend address and waiting for what the app posts. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Points the manifest's BASEURL meta-data at a server on this machine. */
    public static void pointAt(String baseUrl) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString(context.getPackageName() + ".BASEURL", baseUrl);
    }

    /** Runs the main looper until an event of the type is in the list, or fails after 10 s. */
    public static <T> T await(List<Object> events, Class<T> type) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (events) {
                for (Object event : events) {
                    if (type.isInstance(event)) {
                        return type.cast(event);
                    }
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + events);
    }
}
