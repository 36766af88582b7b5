/*
 * Plain string concatenation: no separator is added, so the folder must already end with one.
 */
package unnamed;

/** File path helpers. */
public class PathUtils {
    /** Joins a folder that ends with a separator and a file name. */
    public static String concat(String dirWithSeparator, String name) {
        return dirWithSeparator + name;
    }
}
