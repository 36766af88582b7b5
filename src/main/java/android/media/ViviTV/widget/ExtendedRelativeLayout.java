/*
 * Lets a listener see each key event before the layout's children do. A true return from the
 * listener ends dispatch there; anything else falls through to the normal RelativeLayout handling.
 */
package android.media.ViviTV.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/** A RelativeLayout that first offers each key event to a listener (a home row handling its own D-pad moves). */
public class ExtendedRelativeLayout extends RelativeLayout {
    public OnDispatchKeyListener dispatchKeyListener;

    public ExtendedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDispatchKeyListener(OnDispatchKeyListener listener) {
        this.dispatchKeyListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no listener set, or when it declines, the event reaches the focused child as usual.
        if (dispatchKeyListener != null && dispatchKeyListener.dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public interface OnDispatchKeyListener {
        boolean isFocusTrapped();

        boolean dispatchKeyEvent(KeyEvent event);
    }
}
