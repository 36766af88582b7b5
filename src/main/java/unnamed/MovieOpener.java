/*
 * Opens a title's detail page from a text id.
 */
package unnamed;

import android.app.Activity;

/** Opens a title by its id (text) from a home row. */
public class MovieOpener {
    public final Activity activity;
    public final String id;
    public final boolean autoPlay;

    public MovieOpener(Activity activity, String id, boolean autoPlay) {
        this.activity = activity;
        this.id = id;
        this.autoPlay = autoPlay;
    }

    public void open() {
        try {
            // An id that is not an integer makes parseInt throw, and nothing is opened.
            VodLauncher.openDetail(activity, 0, Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
    }
}
