/*
 * Base for pages paired with a menu view. The host sets masterView, and subclasses attach
 * keyListener to their focusable views and may override requestInitialFocus and refresh, which do
 * nothing here.
 */
package android.media.ViviTV.fragmens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A page shown beside a menu (its "master" view). DPAD_LEFT on a view that carries keyListener
 * gives the focus back to the menu item.
 */
public class BaseSlaveFragment extends Fragment {

    public View masterView;

    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down of DPAD_LEFT moves focus, and the key-up falls through. With no
            // masterView set, every key falls through and returns false.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN && masterView != null) {
                return masterView.requestFocus();
            }
            return false;
        }
    };

    public void setMasterView(View masterView) {
        this.masterView = masterView;
    }

    /** Puts the focus on the page's first control when the focus enters the page. */
    public void requestInitialFocus() {
    }

    /** Reloads what the page shows. */
    public void refresh() {
    }
}
