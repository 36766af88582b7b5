/*
 * Simple holder of a title, an icon URL and an associate key, all set once in the constructor.
 * Only the key has a getter; the fields are public.
 */
package unnamed;

/** One bottom-bar group of the home config; its menu list is the config's array named by associateKey. */
public class BottomBarItem {
    public String title;
    public String associateKey;
    public String iconUrl;

    public BottomBarItem(String title, String associateKey, String iconUrl) {
        this.title = title;
        this.associateKey = associateKey;
        this.iconUrl = iconUrl;
    }

    public String getAssociateKey() {
        return associateKey;
    }
}
