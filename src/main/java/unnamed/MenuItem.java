/*
 * Holds one home menu tab as read by Gson, with the page that tab opens.
 */
package unnamed;

import android.media.ViviTV.model.HomeNetflixCategory;

import java.util.ArrayList;
import java.util.List;

/** One tab of the home menu: its title and the page it opens (see PageLoader). */
public class MenuItem {
    public String name;
    public String imageUrl;
    public String tabImage;
    public String iconUrl;
    public int pageType;
    public int pageId;
    public int tabType;
    public int movieCategoryId;
    /**
     * Both lists start empty, so a reply without them leaves empty lists rather than null.
     */
    public List<PageItem> items = new ArrayList<>();
    public List<HomeNetflixCategory> netflixCategories = new ArrayList<>();
}
