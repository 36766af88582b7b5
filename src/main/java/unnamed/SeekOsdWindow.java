/*
 * A wrap-content popup whose only view is a white TextView. setIcon puts a drawable to the left of
 * the text and setText shows the time. The caller positions and shows the window.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The seek OSD: an arrow and the target time, shown while seeking by key or swipe.
 */
public class SeekOsdWindow extends PopupWindow {
    private final TextView textView;

    public SeekOsdWindow(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setIcon(int resId) {
        // A resId of 0 removes the icon; the other three sides always stay empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
