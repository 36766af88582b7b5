/*
 * Serializable so the item can be passed in an Intent or Bundle; unset fields stay 0 or null.
 */
package unnamed;

import java.io.Serializable;

/**
 * A title recommended under the player.
 */
public class RecommendItem implements Serializable {
    public int id;
    public String title;
    public String category;
    public String imageUrl;

    public int getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }
}
