/*
 * A vertical RecyclerView of category rows that intercepts two key-down cases before normal
 * dispatch. Up with no focus target above the focused view raises onFocusExit. A play key with
 * some view focused calls onPlay on the section adapter's selectionListener. Everything else,
 * including every key-up, goes to the default handling.
 */
package android.media.ViviTV.view;

import android.content.Context;
import android.media.ViviTV.adapters.HomeNetflixSectionAdapter;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The vertical list of category rows of the Netflix-style page. Up from the top row tells the listener that
 * focus leaves the list; a play key on a focused poster asks the section listener to play it.
 */
public class HomeNetflixVerticalGridView extends RecyclerView {
    public OnNetflixVerticalGridViewListener listener;

    public HomeNetflixVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list sets its own vertical layout manager, so callers only need to set the adapter.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void setOnNetflixVerticalGridViewListener(OnNetflixVerticalGridViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only presses are intercepted; releases always take the normal path.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View focused = findFocus();
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // The search is limited to this view, so null means nothing focusable lies
                    // above within the list, that is, focus is on the top row.
                    if (focused != null && listener != null && FocusFinder.getInstance().findNextFocus(this, focused, FOCUS_UP) == null) {
                        listener.onFocusExit();
                        // Consuming the key stops the default dispatch from moving focus anywhere.
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // Play goes to the listener held by the section adapter, not to this view's
                    // listener. Without that adapter or listener the key falls through.
                    if (focused != null && getAdapter() instanceof HomeNetflixSectionAdapter
                            && ((HomeNetflixSectionAdapter) getAdapter()).selectionListener != null) {
                        ((HomeNetflixSectionAdapter) getAdapter()).selectionListener.onPlay();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public interface OnNetflixVerticalGridViewListener {
        void onFocusExit();
    }
}
