/*
 * A JUnit rule that runs the BackendServer around each test and stores its base URL in the default
 * shared preferences under the setting the app reads. It also provides a polling helper for
 * asynchronous results.
 */
package android.media.ViviTV;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend stand-in for a test, points the app's base-URL setting at it, and waits for the app's
 * background work (idling the main looper meanwhile).
 */
public class BackendRule extends ExternalResource {

    public static final String BASE_URL_SETTING = "server_base_url";

    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer().start();
        Context context = RuntimeEnvironment.getApplication();
        // commit rather than apply, so the setting is written before the test starts any activity.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(BASE_URL_SETTING, server.baseUrl()).commit();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // Counts the waits: the app's package is instrumented, so System.currentTimeMillis() here is the paused clock.
        for (int waits = 0; ; waits++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            // The limit is checked after the condition, so there are 502 tries; with 20 ms sleeps
            // between them, that is about 10 s of real time.
            if (waits > 500) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
