/*
 * Mutable bean of the home page layout. menuItems starts empty so callers can add to it without a
 * null check, while menuMap and bottomBarItems stay null until a parser sets them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The home page configuration: the menu tabs, or bottom-bar groups of them (see PageLoader). */
public class PageConfig {
    public String name;
    public String backgroundImage;
    public String homeLeftTopUrl;
    public List<MenuItem> menuItems = new ArrayList<>();
    public Map<String, List<MenuItem>> menuMap;
    public List<BottomBarItem> bottomBarItems;
}
