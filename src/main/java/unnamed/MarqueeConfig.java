/*
 * Holds the marquee settings read by Gson. Either the item list is used, or the single text when
 * the list is empty.
 */
package unnamed;

import java.util.List;

/** The home marquee settings: a rotating item list, or one static text (Gson bean). */
public class MarqueeConfig {
    public String text;
    public int intervalSeconds;
    public List<MarqueeItem> items;

    /**
     * A present but empty list counts as no list, so the static text is used.
     */
    public boolean useItemList() {
        return items != null && !items.isEmpty();
    }

    public List<MarqueeItem> getItems() {
        return items;
    }

    /** Never null. */
    public String getText() {
        return text == null ? "" : text;
    }

    public int getIntervalSeconds() {
        return intervalSeconds;
    }
}
