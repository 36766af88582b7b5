/*
 * Gives the display text of a DisplayMode from a string array resource.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.R;

/**
 * Labels of the display modes.
 */
public class ModeLabels {
    public static String getLabel(Context context, DisplayMode mode) {
        String[] labels = context.getResources().getStringArray(R.array.vod_display_modes);
        // Indexed by ordinal, so the array must list the labels in the enum's declared order. A
        // shorter array throws ArrayIndexOutOfBoundsException.
        return labels[mode.ordinal()];
    }
}
