/*
 * Turns millisecond and second counts into play-time text.
 */
package unnamed;

import java.util.Locale;

/**
 * Formats play times.
 */
public class TimeFormatter {
    /** ms as H:MM:SS, or MM:SS when shorter than an hour unless withHours. */
    public static String format(long ms, boolean withHours) {
        // Negative times show as zero. 3725000 ms gives "1:02:05", and 65000 ms gives "01:05".
        long s = Math.max(0, ms / 1000);
        if (withHours || s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static String formatSeconds(int seconds) {
        // Negative counts become "0".
        return String.valueOf(Math.max(0, seconds));
    }
}
