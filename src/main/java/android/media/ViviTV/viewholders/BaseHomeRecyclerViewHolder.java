/*
 * A base holder for home grid cells that lazily creates one shared rounded-corner Picasso
 * transformation and leaves binding to subclasses.
 */
package android.media.ViviTV.viewholders;

import android.content.Context;
import android.media.ViviTV.R;
import android.view.View;

import com.squareup.picasso.Transformation;

import cn.dolit.twowayviewlib.viewholders.BaseRecyclerViewHolder;

import unnamed.PageItem;
import unnamed.RoundedTransform;

/** A cell of a home grid page, bound to one PageItem. */
public abstract class BaseHomeRecyclerViewHolder extends BaseRecyclerViewHolder {
    /** The rounded-corner transformation all home cells share. */
    public static Transformation imageTransformation;

    public BaseHomeRecyclerViewHolder(View itemView) {
        super(itemView);
        // The first holder constructed builds the transformation, using its own context's
        // resources for the radius. Every later holder and cell reuses that same instance.
        if (imageTransformation == null) {
            Context context = itemView.getContext();
            RoundedTransform rounded = new RoundedTransform(context, context.getResources().getDimensionPixelOffset(R.dimen.dimen_4dp_sw_320_dp));
            // Without setRounded(true), the transform would not apply the corner radius.
            rounded.setRounded(true);
            imageTransformation = rounded;
        }
    }

    /**
     * Called with the page item that this cell shows.
     */
    public abstract void bind(PageItem item);
}
