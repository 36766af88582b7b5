/*
 * Shows category names as rows and marks one as selected through the view's selected state. Each
 * row's binding is made once and kept as its tag. setSelectedPosition refreshes the rows whose
 * state changes.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.HomeVodCategoryItemBinding;
import android.media.ViviTV.view.FilterLayoutV2;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The category list on the left of the VOD list page: one row (home_vod_category_item) per category. */
public class HomeCategoryAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder, FilterLayoutV2.FilterItem> {
    /** -1: none selected. */
    public int selectedPosition = -1;

    public HomeCategoryAdapter(Context context, ArrayList<FilterLayoutV2.FilterItem> items) {
        super(context, items);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Moving from 2 to 5 rebinds rows 2 and 5, and -1 on either side skips that refresh. Writing
     * the public field directly skips both refreshes.
     */
    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.home_vod_category_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup vg, int viewType, View itemView) {
        // Storing the binding as the tag lets bindData reach the title without looking it up each
        // time.
        itemView.setTag(HomeVodCategoryItemBinding.bind(itemView));
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(itemView) { };
        attachListener(holder);
        return holder;
    }

    @Override
    public void bindData(@NonNull RecyclerView.ViewHolder holder, int position, FilterLayoutV2.FilterItem item) {
        ((HomeVodCategoryItemBinding) holder.itemView.getTag()).tvTitle.setText(item.getName());
        // Set on every bind, so a reused row does not keep an old selection.
        holder.itemView.setSelected(position == selectedPosition);
    }
}
