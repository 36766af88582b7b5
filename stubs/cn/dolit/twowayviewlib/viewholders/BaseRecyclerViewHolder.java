package cn.dolit.twowayviewlib.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the vendor's twowayviewlib (not served by any registry): the plain view holder that the
 * home grid cells extend.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
