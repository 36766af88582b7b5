/*
 * Builds display names for sources.
 */
package unnamed;

/**
 * Display texts.
 */
public class TextUtil {
    /** A source's display name: its name without a "source_" style prefix and surrounding blanks. */
    public static String formatSourceName(String name) {
        if (name == null) {
            return "";
        }
        String n = name.trim();
        int i = n.indexOf('_');
        // "source_HD" gives "HD". An underscore placed first or last, as in "_x" or "abc_", leaves
        // the trimmed name unchanged.
        return i > 0 && i < n.length() - 1 ? n.substring(i + 1) : n;
    }
}
