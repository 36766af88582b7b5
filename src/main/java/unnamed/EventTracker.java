/*
 * Writes each event name to logcat at info level under one tag.
 */
package unnamed;

import android.util.Log;

/** Usage events; this build only logs them. */
public class EventTracker {

    public static void track(String event) {
        Log.i("EventTracker", event);
    }
}
