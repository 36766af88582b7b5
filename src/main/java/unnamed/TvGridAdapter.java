/*
 * Keeps a copy of one page's episodes and shows each as a plain TextView carrying its number
 * across all pages. updateData swaps in a new page and refreshes the grid.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a series' episodes in the episode chooser's grid, each shown by its number.
 */
public class TvGridAdapter extends BaseAdapter {
    protected final Context context;
    protected final List<EpisodeItem> items = new ArrayList<>();
    protected int page;
    /**
     * 30 when built through the public constructor; subclasses may pass another size.
     */
    protected final int pageSize;

    public TvGridAdapter(Context context, List<EpisodeItem> items, int page) {
        this(context, items, page, 30);
    }

    protected TvGridAdapter(Context context, List<EpisodeItem> items, int page, int pageSize) {
        this.context = context;
        this.pageSize = pageSize;
        updateData(items, page);
    }

    public void updateData(List<EpisodeItem> list, int page) {
        this.page = page;
        // The list is copied, so later changes to the caller's list do not reach the grid; null
        // gives an empty page.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EpisodeItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected String label(int position) {
        // Numbers run across pages: on page 2 with 30 per page, position 0 is labelled "61".
        return String.valueOf(page * pageSize + position + 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(label(position));
        return view;
    }
}
