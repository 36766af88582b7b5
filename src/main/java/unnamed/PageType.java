/*
 * Maps each home page kind to the integer code the menu config uses; getVal returns that code,
 * e.g. LIVE gives 3.
 */
package unnamed;

/** The kind of home page a menu entry opens ("PageType" of the menu config). */
public enum PageType {
    ITEM_GRID(0), NETFLIX(1), VOD_LIST(2), LIVE(3), DL_DRM(4);

    private final int val;

    PageType(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }
}
