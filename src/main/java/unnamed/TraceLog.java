/*
 * Writes set-up steps to the debug log under one tag, optionally with a value.
 */
package unnamed;

import android.util.Log;

/**
 * Debug trace of the player's set-up steps.
 */
public class TraceLog {
    public static final String TAG = "TraceLog";

    public static void mark(String step) {
        Log.d(TAG, step);
    }

    public static void record(String step, Object value) {
        Log.d(TAG, step + " " + value);
    }
}
