/*
 * Recursive tree node. Children stays null unless Gson fills it, because the constructor sets only
 * the id and the name.
 */
package unnamed;

import java.util.List;

/** A node of the category tree (Gson bean: id, name, children). */
public class CategoryNode {
    public String id;
    public String name;
    public List<CategoryNode> children;

    public CategoryNode(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public List<CategoryNode> getChildren() {
        return children;
    }
}
