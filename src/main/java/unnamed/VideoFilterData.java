/*
 * Carries one page of parsed video results, the item list and the total page count. It also offers
 * an emptiness test and a copy whose list can change without touching this page's list.
 */
package unnamed;

import java.util.ArrayList;

/** One page of a VOD list or filter result (Gson): its videos and the number of pages. */
public class VideoFilterData {
    public ArrayList<MovieItem> items;
    public int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public boolean isEmpty() {
        // A missing list counts as empty, the same as a list with no items.
        return items == null || items.isEmpty();
    }

    /** A copy with its own item list, so that a cached page is not changed by its users. */
    public VideoFilterData copy() {
        VideoFilterData copy = new VideoFilterData();
        copy.items = items == null ? null : new ArrayList<>(items);
        copy.pageCount = pageCount;
        return copy;
    }
}
