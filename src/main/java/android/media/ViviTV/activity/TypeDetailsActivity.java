/*
 * Turns a home-row TypeItem into a VodRecode and opens the player through VodLauncher. The static
 * start does not launch this activity itself.
 */
package android.media.ViviTV.activity;

import android.app.Activity;
import android.media.ViviTV.model.persistent.VodRecode;

import unnamed.TypeItem;
import unnamed.VodLauncher;

/** The detail/play page of a title picked on a home row: it hands the title, source index and episode index to the VOD player. */
public class TypeDetailsActivity extends Activity {
    public static void start(Activity activity, TypeItem item, boolean autoPlay, boolean fromHome) {
        // A missing activity, item or vodId does nothing. A missing sourceId or episode becomes 0,
        // and any non-numeric value throws NumberFormatException.
        if (activity == null || item == null || item.vodId == null) {
            return;
        }
        VodLauncher.open(activity, new VodRecode(Integer.parseInt(item.vodId), null, null, null, 0,
                item.sourceId == null ? 0 : Integer.parseInt(item.sourceId),
                item.episode == null ? 0 : Integer.parseInt(item.episode), 0, null));
    }
}
