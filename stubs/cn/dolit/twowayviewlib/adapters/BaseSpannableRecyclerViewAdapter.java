package cn.dolit.twowayviewlib.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.dolit.twowayviewlib.viewholders.BaseRecyclerViewHolder;

/**
 * Stand-in for the vendor's twowayviewlib (not served by any registry): the adapter of a spannable home
 * grid, which reports each cell's click, selection (focus) and long click to one listener.
 */
public abstract class BaseSpannableRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Wires the cell's click, focus and long click to the listener; call from onBindViewHolder. */
    public void attachListener(final View cell) {
        cell.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(v);
        });
        cell.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && itemClickListener != null) itemClickListener.onItemSelected(v);
        });
        cell.setOnLongClickListener(v -> itemClickListener != null && itemClickListener.onItemLongClick(v));
    }

    public interface OnItemClickListener {
        void onItemClick(View view);

        void onItemSelected(View view);

        boolean onItemLongClick(View view);
    }
}
