/*
 * Writes text to logcat under one debug tag. dump splits long text into 3000-character slices.
 */
package unnamed;

import android.util.Log;

/** Debug output of server bodies (only in debug mode). */
public class DebugPrinter {
    private static final String TAG = "DebugPrinter";

    public static void print(String text) {
        Log.d(TAG, text);
    }

    /** Logs long text in pieces, as logcat cuts lines at about 4000 characters. */
    public static void dump(String text) {
        // Each slice stays under the line limit: 7000 characters log as 3000, 3000 and 1000, and
        // an empty text logs nothing.
        for (int i = 0; i < text.length(); i += 3000) {
            Log.d(TAG, text.substring(i, Math.min(text.length(), i + 3000)));
        }
    }
}
