/*
 * Joins strings with a StringBuilder.
 */
package unnamed;

/**
 * Text helpers.
 */
public class StringUtils {
    /** The parts joined in order, a null part counting as "null". */
    public static String concat(String... parts) {
        StringBuilder joined = new StringBuilder();
        // An empty argument list gives "".
        for (String part : parts) {
            joined.append(part);
        }
        return joined.toString();
    }
}
