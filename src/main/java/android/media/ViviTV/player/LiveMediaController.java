/*
 * Drives two views from one main-thread Handler. show() cancels any pending hide and shows the
 * info view. hide(delay) replaces any pending hide with a new one, so the last call decides when
 * the overlay goes. LivePlayer calls show and then hide(5000) on every channel change, which
 * restarts the countdown each time.
 */
package android.media.ViviTV.player;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The live player's play-info overlay (channel title and back row): shown for a while after a
 * channel change; in the portrait layout the back row stays visible.
 */
public class LiveMediaController {
    public final View infoView;
    public final View backRow;
    public boolean portrait;
    /**
     * Bound to the main looper, so the delayed hide always changes the views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the hide posted earlier.
     */
    public final Runnable hideRunnable = this::hideNow;

    public LiveMediaController(View infoView, View backRow) {
        this.infoView = infoView;
        this.backRow = backRow;
    }

    public void show() {
        handler.removeCallbacks(hideRunnable);
        infoView.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return infoView.getVisibility() == View.VISIBLE;
    }

    /** Hides the overlay after delayMs (at once for 0). */
    public void hide(int delayMs) {
        // Cancels the earlier hide first so hides never stack. For example, hide(5000) and then
        // hide(5000) two seconds later leaves a single hide, seven seconds after the first call.
        handler.removeCallbacks(hideRunnable);
        if (delayMs <= 0) hideNow();
        else handler.postDelayed(hideRunnable, delayMs);
    }

    public void hideNow() {
        infoView.setVisibility(View.GONE);
    }

    /** Lays the overlay out for the portrait (true) or full-screen (false) window. */
    public void setWindowLayout(boolean portrait) {
        // Stored only; the body changes just the back row, and the info view's visibility is left
        // as it is.
        this.portrait = portrait;
        backRow.setVisibility(portrait ? View.VISIBLE : View.GONE);
    }
}
