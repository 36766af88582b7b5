/*
 * A single-line TextView that drives its own horizontal scroll with a linear Scroller. Each pass
 * moves the text from just beyond the right edge to just beyond the left edge, and computeScroll
 * starts a new pass whenever the previous one finishes while rolling is on.
 */
package android.media.ViviTV.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/** A one-line text that scrolls from right to left across the view at a set speed, over and over. */
public class EnhancedMarqueeTextView extends TextView {
    /** Pixels per second. */
    private float speed = 100f;
    private boolean rolling;
    private final Scroller scroller;

    public EnhancedMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(null);
        scroller = new Scroller(context, new LinearInterpolator());
        // TextView's computeScroll advances this scroller and applies its offset as the text's
        // scroll position.
        setScroller(scroller);
    }

    public void setSpeed(float speed) {
        // A non-positive speed is ignored and the previous one kept, which also keeps the duration
        // division below from dividing by zero.
        if (speed > 0) {
            this.speed = speed;
        }
        // Restarting applies the new speed immediately instead of waiting for the current pass to
        // end.
        if (rolling) {
            startRoll();
        }
    }

    /** true: roll the text horizontally in one line (not line by line). */
    public void setNotLineRoll(boolean notLineRoll) {
        rolling = notLineRoll;
        if (rolling) {
            startRoll();
        } else {
            scroller.abortAnimation();
            // Stopping puts the text back at its resting position.
            scrollTo(0, 0);
        }
    }

    private void startRoll() {
        int textWidth = TextUtils.isEmpty(getText()) ? 0 : (int) getPaint().measureText(getText().toString());
        // Math.max keeps the width at least 1 before layout, when getWidth() is 0.
        int distance = textWidth + Math.max(getWidth(), 1);
        // Starting at -width places the text just past the right edge. Example: a 400 px view, 600
        // px of text and 100 px/s give a distance of 1000 px and a pass of 10000 ms.
        scroller.startScroll(-Math.max(getWidth(), 1), 0, distance, 0, (int) (distance * 1000 / speed));
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // A new pass starts only after layout has given the view a width.
        if (rolling && scroller.isFinished() && getWidth() > 0) {
            startRoll();
        }
    }
}
