/*
 * Gson-filled category entry that also serves as a selectable FilterLayoutV2 item, giving that
 * view its name.
 */
package unnamed;

import android.media.ViviTV.view.FilterLayoutV2;

/** One entry of a category list (Gson): its id ("0" = all) and name. */
public class CategoryItem implements FilterLayoutV2.FilterItem {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
