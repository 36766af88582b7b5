/*
 * Static wrappers over the default SharedPreferences of the given context. Each call looks the
 * shared instance up again, so this class holds no state.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Key/value settings in the app's default SharedPreferences (the server base URL, the saved account,
 * the hotel id ...).
 */
public class PreferenceHelper {

    /** The stored text, or "" when the key is unset. */
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // If the key holds a non-int value, SharedPreferences throws ClassCastException instead of
        // returning the default.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
