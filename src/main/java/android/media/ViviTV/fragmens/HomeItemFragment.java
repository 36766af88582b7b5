/*
 * Lays PageItem cells on a 120-unit SpannableGridLayoutManager. setPageItems replaces the shared
 * items list, which the span lookup, the adapter and the click handler all read by position. A
 * cell's width in units is its cellCountWidth clamped to 1..120, and its height is set at bind
 * time as cellCountHeight units of the grid width divided by 120. A click maps the view back to
 * its adapter position and passes the item and its holder to handleItemClick, which opens a detail
 * page only when the link carries a numeric id.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.R;
import android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder;
import android.media.ViviTV.viewholders.ViewHolderFavorite;
import android.media.ViviTV.viewholders.ViewHolderGif;
import android.media.ViviTV.viewholders.ViewHolderHorizonScroll;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dolit.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;
import cn.dolit.twowayviewlib.viewholders.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.widget.SpannableGridLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

import unnamed.PageItem;
import unnamed.TargetUrlProvider;
import unnamed.VodLauncher;

/**
 * A home page of PageItem cells on a spannable grid: a cell spans cellCountWidth of the page's COLUMNS units and
 * is cellCountHeight units high. Layout style 14 is a banner row, type "favorite" the favourites row, any other
 * cell one image. A click opens the cell's link (its banner's link for a banner row).
 */
public class HomeItemFragment extends BaseHomeItemFragment {
    public static final int COLUMNS = 120;
    public static final int STYLE_BANNERS = 14;
    /**
     * This one final list is cleared and refilled rather than replaced, so the adapter and the
     * span lookup keep reading the same object.
     */
    public final List<PageItem> items = new ArrayList<>();
    public TwoWayView gridView;
    public PageGridAdapter adapter;

    public void setPageItems(List<PageItem> pageItems) {
        items.clear();
        items.addAll(pageItems);
        // Items given before createContentView are kept and shown once the adapter is built.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_item, container, false);
        gridView = root.findViewById(R.id.main_two_way_view_home_item_fragment);
        SpannableGridLayoutManager layoutManager = new SpannableGridLayoutManager(getActivity(), COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Clamps the span to 1..COLUMNS: a cellCountWidth of 0 still takes one unit, and
                // 200 takes the full row of 120.
                return Math.max(1, Math.min(COLUMNS, items.get(position).cellCountWidth));
            }
        });
        gridView.setLayoutManager(layoutManager);
        adapter = new PageGridAdapter();
        adapter.setOnItemClickListener(new BaseSpannableRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = gridView.getChildAdapterPosition(view);
                // NO_POSITION comes back for a view that is no longer bound to the adapter, and
                // such clicks are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    handleItemClick(items.get(position), gridView.getChildViewHolder(view));
                }
            }

            @Override
            public void onItemSelected(View view) {
            }

            @Override
            public boolean onItemLongClick(View view) {
                return false;
            }
        });
        gridView.setAdapter(adapter);
        bindAdapter(adapter);
        return root;
    }

    /** Opens the title that the cell's link names by its id parameter. */
    public void handleItemClick(PageItem item, RecyclerView.ViewHolder holder) {
        // A holder that implements TargetUrlProvider supplies the link, so a banner row opens the
        // link of the banner it shows rather than the row's own link.
        String link = holder instanceof TargetUrlProvider ? ((TargetUrlProvider) holder).getTargetUrl() : item.getLink();
        String id = TextUtils.isEmpty(link) ? null : Uri.parse(link).getQueryParameter("id");
        // Only a digits-only id opens a page. A link ending in ?id=42 opens detail 42, while
        // ?id=abc, a link with no id or an empty link does nothing.
        if (id != null && TextUtils.isDigitsOnly(id) && getActivity() != null) {
            VodLauncher.openDetail(getActivity(), 0, Integer.parseInt(id));
        }
    }

    @Override
    public void requestContentFocus() {
        if (gridView != null && gridView.getChildCount() > 0) {
            // Focuses the first attached child, which is the first cell laid out. If no cells are
            // laid out yet, nothing happens.
            gridView.getChildAt(0).requestFocus();
        }
    }

    public class PageGridAdapter extends BaseSpannableRecyclerViewAdapter {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            PageItem item = items.get(position);
            if (item.layoutStyle == STYLE_BANNERS) {
                // View types are 1 for a banner row, 2 for the favourites row and 0 for a single
                // image; onCreateViewHolder switches on the same numbers.
                return 1;
            }
            // Style 14 wins over the favourite type when an item has both.
            return "favorite".equalsIgnoreCase(item.getType()) ? 2 : 0;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 1) {
                return new ViewHolderHorizonScroll(inflater.inflate(R.layout.layout_home_item_horizon_scroll, parent, false));
            }
            if (viewType == 2) {
                return new ViewHolderFavorite(inflater.inflate(R.layout.layout_home_item_horizontal_load, parent, false));
            }
            View cell = inflater.inflate(R.layout.layout_home_item_gif, parent, false);
            // Only single-image cells get attachListener here; the banner and favourites holders
            // are returned without it.
            attachListener(cell);
            return new ViewHolderGif(cell);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            PageItem item = items.get(position);
            // Falls back to the screen width while the grid is not yet measured, so early binds do
            // not give every cell a height of zero.
            int width = gridView.getWidth() > 0 ? gridView.getWidth() : getResources().getDisplayMetrics().widthPixels;
            // Multiplying before dividing keeps integer precision. On a 1920-pixel grid with
            // cellCountHeight 30, the height is 30 * 1920 / 120 = 480 pixels.
            holder.itemView.getLayoutParams().height = Math.max(1, item.cellCountHeight) * width / COLUMNS;
            ((BaseHomeRecyclerViewHolder) holder).bind(item);
        }
    }
}
