package unnamed;

import java.util.List;

/** List helpers. */
public class ListUtils {
    /** The element at index, clamped into the list; null for an empty or null list. */
    public static Object pick(List<?> list, int index) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Example: for a list of 3, index 7 gives the last element and index -2 gives the first.
        return list.get(Math.max(0, Math.min(index, list.size() - 1)));
    }
}
