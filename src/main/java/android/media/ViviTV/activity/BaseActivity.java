/*
 * The common base activity. It makes the window fullscreen, writes into the shared title bar, and
 * gives the back key first to an optional handler set by a fragment; only when that handler cannot
 * go back any further does the default back action run.
 */
package android.media.ViviTV.activity;

import android.media.ViviTV.R;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

/** The base of the app's activities. */
public class BaseActivity extends FragmentActivity {
    /** Asked before the back key leaves the screen. */
    public VodPlayFragment.BackPressHandler backPressHandler;

    /** Full screen, as a TV app is shown. */
    public void initWindow() {
        // Flag and mask are the same, so only the fullscreen bit changes and the other window
        // flags stay as they are.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Writes the title of the common title bar (layout_title_bar_common). */
    public void setTitleText(String title) {
        TextView titleView = findViewById(R.id.tv_title);
        // This needs a layout that contains tv_title; without one, findViewById returns null and
        // setText throws.
        titleView.setText(title);
    }

    /** A phone or tablet rather than a TV box. */
    public boolean isMobileMode() {
        // Always false in this code.
        return false;
    }

    public void setBackPressHandler(VodPlayFragment.BackPressHandler handler) {
        // Only one handler is kept. A later call replaces it, and null restores the default back
        // behaviour.
        backPressHandler = handler;
    }

    @Override
    public void onBackPressed() {
        // A handler that can still go back inside the screen keeps the back key.
        if (backPressHandler != null && backPressHandler.canGoBack()) {
            // The key is consumed here, so the screen stays open.
            return;
        }
        super.onBackPressed();
    }
}
