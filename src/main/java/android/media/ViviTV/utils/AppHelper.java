/*
 * Relaunches the app's entry activity from the application context.
 */
package android.media.ViviTV.utils;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.Pre_launcher;

/** App-wide actions. */
public class AppHelper {

    /** Restarts the app at its launcher; clearTask also closes every screen open now. */
    public static void restart(boolean clearTask) {
        Intent intent = new Intent(MainApp.appContext, Pre_launcher.class);
        // NEW_TASK is required when starting an activity from a non-activity context. CLEAR_TASK
        // only takes effect together with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | (clearTask ? Intent.FLAG_ACTIVITY_CLEAR_TASK : 0));
        MainApp.appContext.startActivity(intent);
    }
}
