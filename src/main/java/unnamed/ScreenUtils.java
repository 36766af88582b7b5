/*
 * Reads the current resources configuration; square or undefined orientation counts as not
 * landscape.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen helpers.
 */
public class ScreenUtils {
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
