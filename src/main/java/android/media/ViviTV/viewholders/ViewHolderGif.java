/*
 * Shows a page item's image, which may be animated, in a rounded ImageView. The rounding transform
 * is built once in the constructor and reused on every bind.
 */
package android.media.ViviTV.viewholders;

import android.content.Context;
import android.media.ViviTV.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import unnamed.CacheStrategy;
import unnamed.ImageLoader;
import unnamed.PageItem;
import unnamed.RoundedTransform;

public class ViewHolderGif extends BaseHomeRecyclerViewHolder {

    public ImageView gifView;
    public RoundedTransform roundedTransform;
    @Override
    public void bind(PageItem item) {

        // With no URL, nothing is loaded and the half-transparent background is set directly.
        // Without this, a recycled view would keep its previous image.
        if (TextUtils.isEmpty(item.getImageUrl())) {
            gifView.setImageResource(R.drawable.drawable_bg_black_half_transparent);
        } else {
            ImageLoader.with(itemView.getContext()).load(item.getImageUrl()).diskCacheStrategy(CacheStrategy.SOURCE)
                    .placeholder(R.drawable.drawable_bg_black_half_transparent).transform(roundedTransform).into(gifView);
        }
    }

    public ViewHolderGif(View itemView) {
        super(itemView);
        gifView = itemView.findViewById(R.id.iv_main_layout_home_item_gif);

        Context context = gifView.getContext();
        // The corner radius is a dimension resource in pixels, so it scales with screen size.
        roundedTransform = new RoundedTransform(context, context.getResources().getDimensionPixelOffset(R.dimen.dimen_4dp_sw_320_dp));
        roundedTransform.setRounded(true);
    }

}
