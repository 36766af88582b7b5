/*
 * A HorizontalScrollView that adds nothing of its own; it only gives the tab row a class of its
 * own to name in layouts.
 */
package android.media.ViviTV.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** The horizontal scroller of the home tab titles. */
public class ExtendedHorScrollView extends HorizontalScrollView {
    public ExtendedHorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
