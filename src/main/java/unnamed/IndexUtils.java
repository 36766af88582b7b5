/*
 * Wraps an index around a closed range.
 */
package unnamed;

/**
 * Index arithmetic.
 */
public class IndexUtils {
    /** index + step, wrapped into [min, max]. */
    public static int cycle(int min, int max, int index, int step) {
        int size = max - min + 1;
        if (size <= 0) {
            return min;
        }
        // Example: min 0, max 4, index 4 and step 1 give 0, while index 0 and step -1 give 4. A
        // range with max below min returns min.
        return min + Math.floorMod(index - min + step, size);
    }
}
