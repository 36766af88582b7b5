/*
 * Counts whole days between two "yyyy-MM-dd" texts by parsing only the first ten characters of
 * each, so any trailing time is ignored. Null, short or unparsable input gives 0.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date arithmetic on "yyyy-MM-dd" texts.
 */
public class DateUtil {
    /** Whole days from the first date to the second (negative when the second is earlier). */
    public static long daysBetween(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return (f.parse(to.substring(0, 10)).getTime() - f.parse(from.substring(0, 10)).getTime()) / 86400000L;
        } catch (Exception e) {
            return 0;
        }
    }
}
