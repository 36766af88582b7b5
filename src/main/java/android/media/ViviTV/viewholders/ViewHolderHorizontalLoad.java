/*
 * A generic home row holding a horizontal list. Each bind calls reload, which creates the
 * subclass's adapter on first use, wires item clicks to onItemClick and sets it on the list. Later
 * binds only call adapter.reload(). After each reload the item count decides whether the empty
 * text shows and whether onEmptyLoad runs.
 */
package android.media.ViviTV.viewholders;

import android.media.ViviTV.R;
import android.media.ViviTV.adapters.RecyclerAdapterPTR;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.PageItem;

/**
 * A home row (layout_home_item_horizontal_load) that loads its items into a horizontal list through the
 * subclass's adapter; with none it shows the subclass's empty text. A click on an item goes to onItemClick.
 */
public abstract class ViewHolderHorizontalLoad<VH extends RecyclerView.ViewHolder, T> extends BaseHomeRecyclerViewHolder {
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public RecyclerAdapterPTR<VH, T> adapter;

    public ViewHolderHorizontalLoad(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.rv_horizontal_load);
        emptyView = itemView.findViewById(R.id.tv_empty_horizontal_load);
        // The row always lays out horizontally, whatever adapter the subclass supplies.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public abstract void onEmptyLoad();

    public abstract RecyclerAdapterPTR<VH, T> createAdapter();

    public abstract int getEmptyTextRes();

    public abstract void onItemClick(int position, T item);

    @Override
    public void bind(PageItem item) {
        reload();
    }

    public void reload() {
        // The adapter and its click listener are created once per holder. Later binds reuse them,
        // so listeners never pile up.
        if (adapter == null) {
            adapter = createAdapter();
            adapter.registerListener((View.OnClickListener) v -> {
                // NO_POSITION, when the view is no longer in the list, is ignored rather than
                // passed to getItem.
                int position = recyclerView.getChildAdapterPosition(v);
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(position, adapter.getItem(position));
                }
            });
            recyclerView.setAdapter(adapter);
        }
        // The count is read right after reload(), so the empty state reflects the items present at
        // that moment.
        adapter.reload();
        boolean empty = adapter.getItemCount() == 0;
        // The text is set on every reload, even when the view stays hidden.
        emptyView.setText(getEmptyTextRes());
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            // The callback runs on every empty reload, not only the first one.
            onEmptyLoad();
        }
    }
}
