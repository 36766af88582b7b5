/*
 * Sets keep-screen-on and posts a delayed clear of that flag on the decor view. Each call cancels
 * the previous pending clear, so only the newest deadline applies.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/** Keeps the system screensaver off for a while after the user acted. */
public class ScreensaverUtils {
    private static Runnable pendingRelease;

    public static void postpone(final Activity activity, long ms) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final Runnable release = () -> activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        android.view.View decor = activity.getWindow().getDecorView();
        // On the first call pendingRelease is null, and nothing is removed.
        decor.removeCallbacks(pendingRelease);
        pendingRelease = release;
        decor.postDelayed(release, ms);
    }
}
