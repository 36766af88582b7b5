/*
 * Writes debug and info lines to the Android log under one fixed tag.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log.
 */
public class Logger {
    public static final String TAG = "ViviTV";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * The message is a String.format pattern. A literal '%' in it must be doubled or the call
     * throws.
     */
    public static void info(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }
}
