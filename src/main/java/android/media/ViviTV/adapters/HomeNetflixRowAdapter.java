/*
 * Provides the cards of one horizontal row, and wraps the caller's items in blank entries.
 * setItems always puts a blank item at index 0 and adds paddingCount - 1 blank items at the end.
 * getItemViewType maps index 0 to an unfocusable spacer view, the last index to an unfocusable,
 * widened tail card, and everything between to normal content cards. Content holders load
 * thumbnails through ImageLoader and hide them for items without an id. Focus in touch mode, or a
 * first click, reports a selection and records selectedPosition. A click on the already selected
 * position reports an item click instead.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.graphics.Color;
import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeNetflixItem;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

public class HomeNetflixRowAdapter extends RecyclerView.Adapter<HomeNetflixRowAdapter.ContentViewHolder> {
    public static final int VIEW_TYPE_PADDING = 0;
    public static final int VIEW_TYPE_CONTENT = 1;
    public static final int VIEW_TYPE_TAIL = 2;
    public final Context context;
    public final List<HomeNetflixItem> items = new ArrayList<HomeNetflixItem>();
    /**
     * A value of -1 means nothing is selected. setItems resets it, and every holder of this
     * adapter reads and writes it.
     */
    public int selectedPosition = -1;
    public final int itemHeight;
    public final int itemWidth;
    /**
     * setItems appends paddingCount - 1 trailing blanks. With paddingCount 5 and three items the
     * list holds 1 + 3 + 4 = 8 entries: 0 is padding, 7 is tail, and 4–6 are blank content cards.
     * With paddingCount of 1 or less there are no trailing blanks, and the last real item becomes
     * the unfocusable tail.
     */
    public final int paddingCount;
    public final int spacing;
    public RowItemListener listener;

    public HomeNetflixRowAdapter(Context context, List<HomeNetflixItem> list, int width, int height, int padding, int spacing) {
        this.context = context;
        this.itemWidth = width;
        this.itemHeight = height;
        this.paddingCount = padding;
        this.spacing = spacing;
        setItems(list);
    }

    /**
     * Positions index the padded list, so position 1 is the caller's first item.
     */
    public HomeNetflixItem getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Padding holders wrap a plain View with no title or thumbnail children, so binding one
        // would dereference null views.
        if (getItemViewType(position) != VIEW_TYPE_PADDING) {
            holder.bind(getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so a list holding only the leading blank reports padding and
        // never tail.
        if (position == 0) {
            return VIEW_TYPE_PADDING;
        }
        return position == getItemCount() - 1 ? VIEW_TYPE_TAIL : VIEW_TYPE_CONTENT;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PADDING) {
            View view = new View(parent.getContext());
            // The spacer has the size of one item, which offsets the first real card by one item
            // width.
            view.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight));
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            return new ContentViewHolder(view);
        }
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_content, parent, false);
        if (viewType == VIEW_TYPE_TAIL) {
            // The tail is one spacing wider than an item. Because it is unfocusable, D-pad focus
            // cannot land on the last entry.
            contentView.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth + this.spacing, this.itemHeight));
            contentView.setFocusable(false);
            contentView.setFocusableInTouchMode(false);
            return new ContentViewHolder(contentView);
        }
        // A width or height of 0 keeps the size given by the inflated layout.
        if (this.itemWidth != 0) {
            contentView.getLayoutParams().width = this.itemWidth;
        }
        if (this.itemHeight != 0) {
            contentView.getLayoutParams().height = this.itemHeight;
        }
        return new ContentViewHolder(contentView);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void setListener(RowItemListener listener) {
        this.listener = listener;
    }

    public void setItems(List<HomeNetflixItem> items) {
        // Selection is cleared because the old positions no longer match the new list.
        this.selectedPosition = -1;
        this.items.clear();
        // leading empty item acts as padding before the first real item
        this.items.add(0, new HomeNetflixItem());
        if (items != null) {
            this.items.addAll(items);
        }
        for (int i = 0; i < this.paddingCount - 1; i++) {
            this.items.add(new HomeNetflixItem());
        }
        notifyDataSetChanged();
    }

    public interface RowItemListener {
        void onItemClick(int position, HomeNetflixItem item);

        void onItemSelected(int position, HomeNetflixItem item);
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView thumbnailView;
        public HomeNetflixItem item;
        public int position;

        public ContentViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.tvTitle);
            this.thumbnailView = view.findViewById(R.id.ivThumbnail);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    ContentViewHolder.this.onItemFocus(v, hasFocus);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContentViewHolder.this.onItemClick(v);
                }
            });
        }

        public void bind(HomeNetflixItem item) {
            this.item = item;
            // The position is captured at bind time and is used by the focus and click handlers
            // until the next bind. A value of -1 (no adapter position) disables both handlers.
            this.position = getAdapterPosition();
            this.titleView.setVisibility(View.GONE);
            // Blank padding items have no id, so they keep an empty, thumbnail-free card.
            if (item.getId() == null || TextUtils.isEmpty(item.getId())) {
                this.thumbnailView.setVisibility(View.GONE);
                return;
            }
            this.thumbnailView.setVisibility(View.VISIBLE);
            // The image is resized to the card size; a dimension of 0 is passed through unchanged.
            ImageLoader.with(this.itemView.getContext()).load(item.getImageUrl()).placeholder(R.drawable.default_film_img).prepare().resize(HomeNetflixRowAdapter.this.itemWidth, HomeNetflixRowAdapter.this.itemHeight).into(this.thumbnailView);
        }

        public final boolean isTouchAttached() {
            return ViewCompat.isAttachedToWindow(this.itemView) && this.itemView.isInTouchMode();
        }

        public final void onItemFocus(View itemView, boolean hasFocus) {
            // Selection is reported on focus only in touch mode. Focus moved by keys does not
            // reach the listener through this path.
            if (this.position != -1) {
                if (HomeNetflixRowAdapter.this.listener != null && hasFocus && isTouchAttached()) {
                    HomeNetflixRowAdapter.this.listener.onItemSelected(this.position, this.item);
                    HomeNetflixRowAdapter.this.selectedPosition = this.position;
                }
            }
        }

        // first click selects the item, a second click on the selected item opens it
        public final void onItemClick(View itemView) {
            // onItemFocus also sets selectedPosition, so a card that gained focus in touch mode
            // opens on its first click.
            if (this.position != -1) {
                if (HomeNetflixRowAdapter.this.listener != null) {
                    if (HomeNetflixRowAdapter.this.selectedPosition != this.position) {
                        HomeNetflixRowAdapter.this.listener.onItemSelected(this.position, this.item);
                        HomeNetflixRowAdapter.this.selectedPosition = this.position;
                    } else {
                        HomeNetflixRowAdapter.this.listener.onItemClick(this.position, this.item);
                    }
                }
            }
        }
    }
}
