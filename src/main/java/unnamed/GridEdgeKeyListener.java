/*
 * Uses the selected position and the column count to decide whether a D-pad press would leave the
 * grid, and hands edge presses to the subclass callbacks. Only key-down events with a selection
 * are examined; anything else returns false so the grid handles it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

/** Tells when a D-pad key would leave a grid at its bottom, top or left edge, from the selection and the column count. */
public abstract class GridEdgeKeyListener implements View.OnKeyListener {
    public final GridView gridView;

    public GridEdgeKeyListener(GridView gridView) {
        this.gridView = gridView;
    }

    public abstract void onBottomEdge();

    public abstract boolean onTopEdge();

    public abstract boolean onLeftEdge();

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int position = gridView.getSelectedItemPosition();
        if (event.getAction() != KeyEvent.ACTION_DOWN || position < 0) {
            return false;
        }
        // Using at least one column keeps the divisions below from dividing by zero.
        int columns = Math.max(1, gridView.getNumColumns());
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // A position in the same row as the last item is on the bottom row: with 10 items
                // in 4 columns, positions 8 and 9 share row 2.
                if (position / columns == (gridView.getCount() - 1) / columns) {
                    onBottomEdge();
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_UP:
                // On the top row the callback's return value decides whether the press is
                // consumed. Below the top row the callback is not called.
                return position < columns && onTopEdge();
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return position % columns == 0 && onLeftEdge();
            default:
                return false;
        }
    }
}
