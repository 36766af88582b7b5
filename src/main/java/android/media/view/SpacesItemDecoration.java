/*
 * Pads every item of a RecyclerView with the same pixel space on all four sides.
 */
package android.media.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given number of pixels on each side of every item of a list.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item adds its own offset, so two neighbours end up two spaces apart, while the list
        // edges get one space.
        outRect.set(space, space, space, space);
    }
}
