/*
 * Closes a Closeable, ignoring null and swallowing any exception that close throws.
 */
package unnamed;

import java.io.Closeable;

/**
 * Stream helpers.
 */
public class IoUtils {
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
