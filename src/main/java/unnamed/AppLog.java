/*
 * A thin wrapper over Log.d that uses the caller class's simple name as the tag.
 */
package unnamed;

import android.util.Log;

/**
 * Debug log tagged with the calling class.
 */
public class AppLog {
    public static void d(Class<?> cls, String message) {
        Log.d(cls.getSimpleName(), message);
    }
}
