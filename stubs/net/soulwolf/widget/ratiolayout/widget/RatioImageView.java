/*
 * Stand-in for the RatioLayout library's RatioImageView (net.soulwolf.widget.ratiolayout), which
 * Maven Central does not serve; the app uses it as a plain ImageView.
 */
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Ignores any ratio attributes, unlike the library's view, which measures itself to the
 * width-to-height ratio they give.
 */
public class RatioImageView extends ImageView {
    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
