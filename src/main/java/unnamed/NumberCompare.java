/*
 * Parses a double from text and falls back to a given default.
 */
package unnamed;

/**
 * Number parsing that falls back to a default.
 */
public class NumberCompare {
    /** The number in the text, or the default when there is none. */
    public static double toDouble(String text, double defaultValue) {
        try {
            // Surrounding spaces are trimmed, so "  2.5 " gives 2.5.
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            // Reached for null text (NullPointerException) and for unparsable text such as "abc"
            // (NumberFormatException).
            return defaultValue;
        }
    }
}
