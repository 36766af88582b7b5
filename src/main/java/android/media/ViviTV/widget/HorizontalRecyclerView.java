/*
 * A RecyclerView fixed to a single left-to-right row. Its key events first pass through an
 * optional Callback, so a screen can take D-pad presses before the list scrolls or moves focus.
 */
package android.media.ViviTV.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView laid out in one horizontal row. A Callback, when set, sees each key event first
 * and may take it.
 */
public class HorizontalRecyclerView extends RecyclerView {

    /** Sees the list's key events before the list does. */
    public interface Callback {
        /** Returns true when the event is taken. */
        boolean interceptKeyEvent(KeyEvent event);
    }

    private Callback callback;

    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructor sets the layout manager, so callers need not set one. A reverseLayout of
        // false keeps item 0 at the left.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A taken event never reaches the list's own focus search.
        if (callback != null && callback.interceptKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
