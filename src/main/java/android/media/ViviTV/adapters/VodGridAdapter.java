/*
 * Feeds a GridView-style AdapterView with poster cells built from a private list of MovieItem. The
 * list can be filled at construction, appended to or replaced, and each change triggers
 * notifyDataSetChanged so the grid redraws. getView inflates a cell only when no view is recycled,
 * applies the optional padding at that moment, and then fills the name and poster.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.MovieItem;

/** The poster grid of the VOD list page: poster and name per video (layout vod_grid_item). */
public class VodGridAdapter extends BaseAdapter {
    public final Context context;
    /**
     * The adapter owns this list. Incoming lists are copied into it, so later changes to a
     * caller's list do not reach the grid.
     */
    public final ArrayList<MovieItem> items = new ArrayList<>();
    public final boolean showSource;
    public ItemSelectListener itemSelectListener;
    /** Dimen of the cell padding; 0: none. */
    public int spacingRes;

    public VodGridAdapter(Context context, ArrayList<MovieItem> items, boolean showSource) {
        this.context = context;
        this.showSource = showSource;
        // A null list leaves the grid empty instead of failing.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Appends after the current items, for example a next page. Unlike setItems, a null argument
     * is not tolerated, because addAll(null) throws.
     */
    public void addItems(List<MovieItem> more) {
        items.addAll(more);
        notifyDataSetChanged();
    }

    public void setItems(List<MovieItem> list) {
        items.clear();
        // As in the constructor, null empties the grid.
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
    public MovieItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item itself, not from the position, so it follows the item when
        // the list is replaced.
        return items.get(position).getId();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.vod_grid_item, parent, false);
            // Padding is applied only to newly inflated cells. Recycled cells keep the padding
            // they were given, so spacingRes should be set before the grid first lays out.
            if (spacingRes != 0) {
                int spacing = context.getResources().getDimensionPixelOffset(spacingRes);
                view.setPadding(spacing, spacing, spacing, spacing);
            }
        }
        MovieItem item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_vod_name)).setText(showSource && item.getSource() != null
                ? item.getName() + " - " + item.getSource() : item.getName());
        ImageView poster = view.findViewById(R.id.iv_vod_poster);
        ImageLoader.with(context).load(item.imageUrl).placeholder(R.drawable.default_film_img).into(poster);
        return view;
    }

    /** Reports a click on a cell when a listener is set. */
    public interface ItemSelectListener {
        void onVodItemClick(int position, MovieItem item);
    }
}
