/*
 * Cuts characters from both ends of a string.
 */
package unnamed;

/**
 * String trimming.
 */
public class StringHelper {
    /** The text without its last tail characters and its first head characters. */
    public static String removeTail(String text, int tail, int head) {
        // A text that is too short gives "" instead of a substring error; "abcdef" with tail 2 and
        // head 1 gives "bcd".
        if (text.length() < tail + head) {
            return "";
        }
        return text.substring(head, text.length() - tail);
    }
}
