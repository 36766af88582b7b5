/*
 * Builds a RecyclerView row of plain text cells from a list of RecommendItem titles and forwards
 * clicks to an optional listener. Cells are created in code, with no layout file, and made
 * focusable so a remote's D-pad can reach them.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.RecommendItem;

/**
 * The titles recommended in the player's bottom bar; a click opens one.
 */
public class VodRecommendAdapter extends RecyclerView.Adapter<VodRecommendAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(int position, RecommendItem item);
    }

    /**
     * Read when a click happens, not when a cell is bound, so it can be set or replaced after the
     * list is shown.
     */
    public OnItemClickListener onItemClickListener;
    private final Context context;
    /**
     * Kept as given and may be null, which getItemCount treats as an empty list.
     */
    private final List<RecommendItem> items;

    public VodRecommendAdapter(Context context, List<RecommendItem> items) {
        this.context = context;
        this.items = items;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Without focusability, D-pad navigation would skip the text cells.
        view.setFocusable(true);
        // These values are raw pixels, not dp.
        view.setPadding(16, 8, 16, 8);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final RecommendItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.title);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the cell's current position at click time. It can be
                // RecyclerView.NO_POSITION (-1) if the item was removed before the click ran.
                onItemClickListener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
