package unnamed;

import android.graphics.Paint;

/**
 * Stand-in for the page indicator library's drawer base (not served by Maven Central): holds the
 * shared paint and the indicator settings for CircleIndicator and CircleIndicatorDrawer.
 */
public abstract class IndicatorBase {

    protected Paint paint;

    protected IndicatorConfig config;

    public IndicatorBase(Paint paint, IndicatorConfig config) {
        this.paint = paint;
        this.config = config;
    }
}
