/*
 * Pins an ImageView to one corner of its RelativeLayout parent from a two-letter code, reading
 * only the first two characters.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Places an ad picture in a corner of the player: "lt", "rt", "lb" or "rb" (left/right, top/bottom).
 */
public class AdLayoutHelper {
    public static void applyLocation(String location, ImageView view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Views outside a RelativeLayout and codes shorter than two characters are left untouched.
        if (!(lp instanceof RelativeLayout.LayoutParams) || location == null || location.length() < 2) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
        // Any first letter other than 'r' means left, and any second letter other than 'b' means
        // top, so "xx" pins the view top-left.
        params.addRule(location.charAt(0) == 'r' ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(location.charAt(1) == 'b' ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        view.setLayoutParams(params);
    }
}
