/*
 * A LinearLayout that is only inflated from XML, since it has just the two-argument constructor,
 * plus the FilterItem contract that its choices implement.
 */
package android.media.ViviTV.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The filter bar of VOD lists; its choices are FilterItems. */
public class FilterLayoutV2 extends LinearLayout {
    public FilterLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One choice of a filter list, shown by its name. */
    public interface FilterItem {
        /**
         * The text shown for the choice.
         */
        String getName();
    }
}
