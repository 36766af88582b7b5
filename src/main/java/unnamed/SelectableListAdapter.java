/*
 * Base for list adapters that keep three row indices, with -1 meaning none, and redraw the whole
 * list when any of them changes. Subclasses build the row views and call applyState on them: the
 * selected row gets the selected state and the playing row the activated state. A null list
 * becomes an empty one, so counting always works.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that marks one row as selected, one as focused and one as playing; -1 marks none.
 */
public abstract class SelectableListAdapter<T> extends BaseAdapter {
    public final Context context;
    public List<T> items;
    public int selectedIndex = -1;
    public int focusedIndex = -1;
    public int playingIndex = -1;

    public SelectableListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void updateData(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are added or removed.
        return position;
    }

    public void setSelectedIndex(int index, ListView listView) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setFocusedIndex(int index, ListView listView) {
        focusedIndex = index;
        notifyDataSetChanged();
    }

    public void setPlayingIndex(int index) {
        playingIndex = index;
        notifyDataSetChanged();
    }

    /** Marks the row view with the row's state. */
    public void applyState(View row, int position) {
        row.setSelected(position == selectedIndex);
        row.setActivated(position == playingIndex);
    }
}
