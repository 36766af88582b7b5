/*
 * A left-to-right horizontal LinearLayoutManager that replaces the usual "scroll just enough to
 * show the child" with a fixed anchor. Every child that requests to be shown is scrolled to sit
 * exactly one of its own widths from the left edge.
 */
package android.media.ViviTV.prjutils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal layout of a Netflix-style row: it scrolls so that the focused poster stands in the first real
 * column, one item's width from the row's start (where the row's blank leading entry sits).
 */
public class NetflixHorizontalLayoutManager extends LinearLayoutManager {
    public NetflixHorizontalLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
                                                 boolean focusedChildVisible) {
        // Example: a 200 px poster whose left edge is at 600 gives dx 400, which scrolls the row
        // so that the poster's left edge lands at 200.
        int dx = child.getLeft() - child.getWidth();
        if (dx == 0) {
            // The poster is already anchored, so nothing scrolls, and false reports that no scroll
            // happened.
            return false;
        }
        if (immediate) {
            parent.scrollBy(dx, 0);
        } else {
            parent.smoothScrollBy(dx, 0);
        }
        return true;
    }
}
