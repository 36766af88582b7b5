/*
 * A RecyclerView for one poster row that builds selection and click callbacks out of focus and key
 * events. Focus changes in children update selectedPosition and notify the selection listener. An
 * OK or Enter key on the focused child notifies the click listener. Items are read from a
 * HomeNetflixRowAdapter, and only content items whose id is non-null are made focusable.
 */
package android.media.ViviTV.view;

import android.content.Context;
import android.media.ViviTV.adapters.HomeNetflixRowAdapter;
import android.media.ViviTV.model.HomeNetflixItem;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of posters of the Netflix-style page. It reports the poster that takes focus (D-pad included) as
 * selected, and OK on the focused poster as a click.
 */
public class HomeNetflixHorizontalGridView extends RecyclerView {
    public OnItemSelectedListener selectedListener;
    public OnItemClickedListener clickedListener;
    /**
     * -1 means no poster is selected.
     */
    public int selectedPosition = -1;

    public HomeNetflixHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemViewSelectedListener(OnItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setOnItemViewClickedListener(OnItemClickedListener listener) {
        this.clickedListener = listener;
    }

    /** -1 clears the selection. */
    public void setSelectedPosition(int position) {
        // A non-negative position is only recorded here. The listener hears about it only when the
        // poster actually gains focus.
        selectedPosition = position;
        if (position < 0 && selectedListener != null) {
            selectedListener.onSelectionCleared();
        }
    }

    HomeNetflixItem itemAt(int position) {
        // Returns null for a negative position, such as NO_POSITION for a detached view, or for
        // any other adapter type. This guards every caller.
        return position >= 0 && getAdapter() instanceof HomeNetflixRowAdapter
                ? ((HomeNetflixRowAdapter) getAdapter()).getItem(position) : null;
    }

    /** A filler past the last title (an item with no id) takes no focus, so the D-pad stops on the last title. */
    @Override
    public void onChildAttachedToWindow(View child) {
        HomeNetflixItem item = itemAt(getChildAdapterPosition(child));
        // Only content items are touched. Other view types keep whatever focusability their layout
        // gives them.
        if (item != null && getChildViewHolder(child).getItemViewType() == HomeNetflixRowAdapter.VIEW_TYPE_CONTENT) {
            child.setFocusable(item.getId() != null);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The super call must come first so RecyclerView records the new focused child before the
        // selection is reported.
        super.requestChildFocus(child, focused);
        // child is the direct row child that holds focus, so this position stays correct even when
        // the focused view is nested inside the poster.
        int position = getChildAdapterPosition(child);
        HomeNetflixItem item = itemAt(position);
        if (item != null) {
            selectedPosition = position;
            if (selectedListener != null) {
                selectedListener.onItemSelected(position, item);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int key = event.getKeyCode();
        // Both DOWN and UP of OK are consumed while a child has focus, so the key never reaches
        // the child's own click handling.
        if ((key == KeyEvent.KEYCODE_DPAD_CENTER || key == KeyEvent.KEYCODE_ENTER) && getFocusedChild() != null) {
            // The click fires only on UP, so one press produces exactly one click.
            if (event.getAction() == KeyEvent.ACTION_UP && clickedListener != null) {
                int position = getChildAdapterPosition(getFocusedChild());
                HomeNetflixItem item = itemAt(position);
                if (item != null) {
                    clickedListener.onItemClick(position, item);
                }
            }
            return true;
        }
        // D-pad moves and other keys go through normal dispatch, which moves focus and leads back
        // to requestChildFocus.
        return super.dispatchKeyEvent(event);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, HomeNetflixItem item);

        void onSelectionCleared();
    }

    public interface OnItemClickedListener {
        void onItemClick(int position, HomeNetflixItem item);
    }
}
