/*
 * Builds a vertical list of category sections, each showing a title and a horizontal
 * HomeNetflixHorizontalGridView backed by its own HomeNetflixRowAdapter. updateCategories always
 * appends a trailing category with id LAST_ID, and that category renders as a padding view. Item
 * width and height are derived once from the screen width and visibleItemCount, and every row
 * shares these sizes and one recycled view pool. Events from the row adapter and from the grid
 * view are forwarded to the section-level click and selection listeners. onBindViewHolder records
 * each bound holder by position so that resetSectionScroll can reach a row later.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeNetflixCategory;
import android.media.ViviTV.model.HomeNetflixItem;
import android.media.ViviTV.prjutils.NetflixHorizontalLayoutManager;
import android.media.ViviTV.view.HomeNetflixHorizontalGridView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeNetflixSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_PADDING = 0;
    public static final int TYPE_SECTION = 1;
    public static final String FIRST_ID = "first";
    public static final String LAST_ID = "last";
    public static final String EMPTY_ID = "";
    public static int instanceCount = 0;
    public final Context context;
    public final List<HomeNetflixCategory> categories = new ArrayList<HomeNetflixCategory>();
    /**
     * Entries are added in onBindViewHolder and never removed. An entry can therefore point to a
     * holder that has since been rebound to another position.
     */
    public final HashMap<Integer, SectionViewHolder> sectionHolders = new HashMap<Integer, SectionViewHolder>();
    /**
     * A single pool is shared by the rows of every section.
     */
    public final RecyclerView.RecycledViewPool recycledPool = new RecyclerView.RecycledViewPool();
    /**
     * This shared list backs the trailing padding category and is never filled here.
     */
    public final List<HomeNetflixItem> tailItems = new ArrayList<HomeNetflixItem>();
    public final int itemWidth;
    public final int itemHeight;
    /**
     * This is nonzero only on screens exactly 1280 pixels wide, and is passed to each row as the
     * tail card's extra width.
     */
    public int gapWidth = 0;
    public int columns;
    public SectionClickListener clickListener;
    public SectionSelectionListener selectionListener;

    public HomeNetflixSectionAdapter(Context context, List<HomeNetflixCategory> initialCategories, int visibleItemCount) {
        this.context = context;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        if (screenWidth == 1280) {
            this.gapWidth = (int) context.getResources().getDimension(R.dimen.dimen_3dp_sw_320_dp);
        }
        this.columns = visibleItemCount;
        // Dividing by count + 0.6 leaves room for part of another item. With a width of 1920 and 6
        // items: 1920 / 6.6 = 290.9, so itemWidth is 290, itemHeight is 290 * 3 / 2 = 435, and six
        // cards span 1740 pixels.
        this.itemWidth = (int) (((float) screenWidth) / (((float) visibleItemCount) + 0.6f));
        this.itemHeight = (this.itemWidth * 3) / 2;
        updateCategories(initialCategories);
    }

    public final HomeNetflixCategory getCategory(int position) {
        return this.categories.get(position);
    }

    /**
     * This may return null, or a holder now bound to a different position.
     */
    public SectionViewHolder getSectionHolder(int position) {
        return this.sectionHolders.get(position);
    }

    public void resetSectionScroll(int position) {
        SectionViewHolder holder = this.sectionHolders.get(position);
        // This does nothing unless the position was bound and its holder still shows it.
        if (holder != null && holder.getAdapterPosition() == position && holder.getRowView() != null && (holder.getRowView() instanceof HomeNetflixHorizontalGridView)) {
            holder.getRowView().setSelectedPosition(-1);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the trailing padding category, so it is at least 1.
        return this.categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any category whose id equals LAST_ID maps to the padding type, including one passed
        // in by the caller; every other category is a section.
        return LAST_ID.equals(getCategory(position).getId()) ? TYPE_PADDING : TYPE_SECTION;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Padding holders are skipped, so only section holders are recorded and bound.
        if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            this.sectionHolders.put(position, sectionHolder);
            sectionHolder.bind(getCategory(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType != TYPE_PADDING) {
            return new SectionViewHolder(inflater.inflate(R.layout.list_item_section, parent, false));
        }
        return new PaddingViewHolder(inflater.inflate(R.layout.list_item_section_padding, parent, false));
    }

    public void setCategories(List<HomeNetflixCategory> list) {
        updateCategories(list);
    }

    /**
     * A null list leaves only the padding category. Each call appends a new padding category that
     * wraps the same tailItems list.
     */
    public final void updateCategories(List<HomeNetflixCategory> list) {
        this.categories.clear();
        if (list != null) {
            this.categories.addAll(list);
        }
        // trailing padding section
        this.categories.add(new HomeNetflixCategory(LAST_ID, "", this.tailItems));
        notifyDataSetChanged();
    }

    public void setClickListener(SectionClickListener listener) {
        this.clickListener = listener;
    }

    public void setSelectionListener(SectionSelectionListener listener) {
        this.selectionListener = listener;
    }

    public interface SectionSelectionListener {
        void onItemSelected(int position, HomeNetflixItem item);

        void onSelectionCleared();

        void onPlay();
    }

    public interface SectionClickListener {
        void onItemClick(int position, HomeNetflixItem item);
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public HomeNetflixHorizontalGridView rowView;
        public HomeNetflixRowAdapter rowAdapter;

        public SectionViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.tvTitle);
            this.rowView = view.findViewById(R.id.rvContent);
            LinearLayoutManager layoutManager = new NetflixHorizontalLayoutManager(view.getContext());
            layoutManager.setInitialPrefetchItemCount(10);
            this.rowView.setLayoutManager(layoutManager);
            this.rowView.setHasFixedSize(true);
            // Sharing the pool lets row card holders be reused across sections.
            this.rowView.setRecycledViewPool(HomeNetflixSectionAdapter.this.recycledPool);
            this.rowView.setFocusable(true);
            this.rowView.setFocusableInTouchMode(true);
            // The column count becomes the row's paddingCount, which gives columns - 1 trailing
            // blanks. gapWidth becomes the tail card's extra width.
            this.rowAdapter = new HomeNetflixRowAdapter(HomeNetflixSectionAdapter.this.context, new ArrayList<>(), HomeNetflixSectionAdapter.this.itemWidth, HomeNetflixSectionAdapter.this.itemHeight, HomeNetflixSectionAdapter.this.columns, HomeNetflixSectionAdapter.this.gapWidth);
            this.rowView.setAdapter(this.rowAdapter);
            // Row selection arrives through two paths: this row adapter listener (touch focus and
            // clicks) and the grid view listeners below. Both paths forward to the same section
            // listeners.
            this.rowAdapter.setListener(new HomeNetflixRowAdapter.RowItemListener() {
                @Override
                public void onItemClick(int position, HomeNetflixItem item) {
                    if (HomeNetflixSectionAdapter.this.clickListener != null) {
                        HomeNetflixSectionAdapter.this.clickListener.onItemClick(position, item);
                    }
                }

                @Override
                public void onItemSelected(int position, HomeNetflixItem item) {
                    if (HomeNetflixSectionAdapter.this.selectionListener != null) {
                        HomeNetflixSectionAdapter.this.selectionListener.onItemSelected(position, item);
                    }
                }
            });
            this.rowView.setOnItemViewSelectedListener(new HomeNetflixHorizontalGridView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position, HomeNetflixItem item) {
                    if (HomeNetflixSectionAdapter.this.selectionListener != null) {
                        HomeNetflixSectionAdapter.this.selectionListener.onItemSelected(position, item);
                    }
                }

                @Override
                public void onSelectionCleared() {
                    if (HomeNetflixSectionAdapter.this.selectionListener != null) {
                        HomeNetflixSectionAdapter.this.selectionListener.onSelectionCleared();
                    }
                }
            });
            this.rowView.setOnItemViewClickedListener(new HomeNetflixHorizontalGridView.OnItemClickedListener() {
                @Override
                public void onItemClick(int position, HomeNetflixItem item) {
                    if (HomeNetflixSectionAdapter.this.clickListener != null) {
                        HomeNetflixSectionAdapter.this.clickListener.onItemClick(position, item);
                    }
                }
            });
        }

        public void bind(HomeNetflixCategory category, int position) {
            // The first three positions always use fixed title strings and ignore the category
            // name. From position 3 on, the category's own name is used, with the new-releases
            // string as the fallback when the name is empty.
            switch (position) {
                case 0:
                    this.titleView.setText(R.string.category_trending);
                    break;
                case 1:
                    this.titleView.setText(R.string.category_keepwatching);
                    break;
                case 2:
                    this.titleView.setText(R.string.category_newreleases);
                    break;
                default:
                    this.titleView.setText(TextUtils.isEmpty(category.getName()) ? getRowView().getResources().getString(R.string.category_newreleases) : category.getName());
                    break;
            }
            // setItems pads the list and clears the row's selection each time a holder is rebound.
            this.rowAdapter.setItems(category.getMovieList());
            // The cast requires titleView's parent to be a RelativeLayout. The left margin equals
            // itemWidth, which is the width of the row's leading spacer.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.titleView.getLayoutParams();
            params.setMargins(HomeNetflixSectionAdapter.this.itemWidth, params.topMargin, params.rightMargin, params.bottomMargin);
            this.titleView.setLayoutParams(params);
        }

        public HomeNetflixHorizontalGridView getRowView() {
            return this.rowView;
        }
    }

    /**
     * Used only for the trailing LAST_ID category and never bound.
     */
    public static class PaddingViewHolder extends RecyclerView.ViewHolder {
        public PaddingViewHolder(View view) {
            super(view);
        }
    }
}
