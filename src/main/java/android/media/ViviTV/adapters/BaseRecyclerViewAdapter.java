/*
 * Gives lists a common frame: subclasses supply the layout, holder and binding. This class
 * inflates rows, makes header and footer rows unfocusable, and routes row events to one
 * ItemClickListener. The caps are ordinary entries of items and are bound like any other row, so a
 * header or footer must be part of the list passed in. Events reach the listener only from holders
 * a subclass has passed to attachListener, usually from createViewHolder.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter of items T: each row is inflated from getItemLayoutId(viewType), held by
 * createViewHolder and filled by bindData. With the header or footer flag, the first or last row
 * is a cap that takes no focus. A row wired by attachListener reports its click (which also selects it unless
 * onCategoryClick handles it), focus changes and keys to the ItemClickListener.
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    public final Context context;
    /**
     * Kept as given, not copied, so changes the caller makes show after a notify call.
     */
    public final List<T> items;
    public boolean headerEnabled;
    public boolean footerEnabled;
    public ItemClickListener<T> itemClickListener;

    public BaseRecyclerViewAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    /** The layout shown for an empty list; -1 for none. */
    public int getEmptyViewLayoutId() {
        return -1;
    }

    public boolean isDividerEnabled() {
        return false;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract VH createViewHolder(@NonNull ViewGroup vg, int viewType, View itemView);

    public abstract void bindData(@NonNull VH holder, int position, T item);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return createViewHolder(parent, viewType, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // With both caps on and five items, positions 0 and 4 lose focus while 1 to 3 keep it. The
        // flag is set on every bind because holders are reused.
        boolean cap = (headerEnabled && position == 0) || (footerEnabled && position == getItemCount() - 1);
        holder.itemView.setFocusable(!cap);
        bindData(holder, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Call once per holder. The listeners read the holder's position when the event fires, so they
     * stay right after rows move.
     */
    public void attachListener(final RecyclerView.ViewHolder holder) {
        View row = holder.itemView;
        row.setOnClickListener(v -> {
            // A holder that is no longer bound gives NO_POSITION (-1), which is skipped.
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position >= 0
                    && !itemClickListener.onCategoryClick(v, position, items.get(position))) {
                itemClickListener.onCategorySelected(v, position, items.get(position));
            }
        });
        row.setOnFocusChangeListener((v, hasFocus) -> {
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position >= 0) {
                itemClickListener.onCategoryFocusChanged(v, position, items.get(position), hasFocus);
            }
        });
        // The key is consumed only when the listener returns true. Otherwise normal key handling,
        // such as focus movement, goes on.
        row.setOnKeyListener((v, keyCode, event) -> {
            int position = holder.getAdapterPosition();
            return itemClickListener != null && position >= 0
                    && itemClickListener.onCategoryKeyEvent(v, position, items.get(position), keyCode, event);
        });
    }

    public interface ItemClickListener<T> {
        boolean onCategorySelected(View view, int position, T item);

        /** True when the click is handled; else it selects the row. */
        boolean onCategoryClick(View view, int position, T item);

        boolean onCategoryFocusChanged(View view, int position, T item, boolean hasFocus);

        boolean onCategoryKeyEvent(View view, int position, T item, int keyCode, KeyEvent event);
    }
}
