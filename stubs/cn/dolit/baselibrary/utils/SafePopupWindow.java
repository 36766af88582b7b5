/*
 * Stand-in for the vendor base library's popup (cn.dolit.baselibrary.utils.SafePopupWindow), which
 * no registry serves: a PopupWindow whose dismiss never throws when its window is already gone.
 */
package cn.dolit.baselibrary.utils;

import android.widget.PopupWindow;

public class SafePopupWindow extends PopupWindow {
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (RuntimeException ignored) {
            // the window's activity is already gone
        }
    }
}
