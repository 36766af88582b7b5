/*
 * Drives the app from a test run. The backend rule starts the server, and the chosen activity is
 * built and set up. Any activity it starts in turn is followed for a few hops, and then the
 * visible texts of the final screen are printed. The activity printed is the first one that starts
 * nothing within its settle window.
 */
package android.media.ViviTV;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The run command's host part (README): starts the backend stand-in, then the launcher activity (or the activity
 * named by -Dactivity, with -Dextras="name=value,flag:b=true,count:i=3") under Robolectric, follows the activities it
 * starts, and prints the text of each visible view of the screen it ends on, one per line.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void run() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String name = System.getProperty("activity", "");
        // A name starting with a dot is relative to the package: ".MainActivity" becomes the
        // package name plus ".MainActivity"; any other name is used as given.
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg)
                : new Intent().setComponent(new ComponentName(pkg, name.startsWith(".") ? pkg + name : name));
        for (String extra : System.getProperty("extras", "").split(",")) {
            int eq = extra.indexOf('=');
            // Entries with no '=' or an empty key are skipped, including the single empty entry
            // produced when no extras are given.
            if (eq <= 0) {
                continue;
            }
            String key = extra.substring(0, eq);
            String value = extra.substring(eq + 1);
            // The key's suffix picks the type and is stripped: "count:i=3" puts the int 3 under
            // "count", "flag:b=true" puts the boolean true under "flag", and a plain key puts the
            // string.
            if (key.endsWith(":b")) {
                intent.putExtra(key.substring(0, key.length() - 2), Boolean.parseBoolean(value));
            } else if (key.endsWith(":i")) {
                intent.putExtra(key.substring(0, key.length() - 2), Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        Activity activity = start(intent);
        // At most five further activities are followed, which ends chains of activities that keep
        // starting each other.
        for (int hop = 0; hop < 5; hop++) {
            Intent next = settle(activity);
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = start(next);
        }
        System.out.println("=== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create and resume, and makes the activity visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the activity's background work finish (up to 5 s); returns the activity it started, if any. */
    private static Intent settle(Activity activity) throws InterruptedException {
        // Counts rounds: System.currentTimeMillis() in the app's package is Robolectric's paused clock.
        for (int round = 0; round < 100; round++) {
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity consumes the intent, so each started activity is reported
            // once.
            Intent next = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The sleep gives the app's worker threads real time to finish; 100 rounds of 50 ms
            // make up the 5 s limit.
            Thread.sleep(50);
        }
        return null;
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
