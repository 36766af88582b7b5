/*
 * A filter choice with nested sub-choices, extending CategoryItem's id and name.
 */
package unnamed;

import java.util.ArrayList;

/** One choice of the category/filter lists (Gson), with its sub-choices. */
public class FilterItem extends CategoryItem {
    public ArrayList<FilterItem> children;

    public ArrayList<FilterItem> getChildren() {
        return children;
    }

    /** Fills what the server left out: no name reads as the id, no children as none. */
    public void init() {
        if (name == null) {
            name = id == null ? "" : id;
        }
        if (children == null) {
            children = new ArrayList<>();
        }
    }
}
