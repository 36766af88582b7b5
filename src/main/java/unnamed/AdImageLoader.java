/*
 * Sets the view's opacity, then hands the url to Picasso, resizing only when both sizes are
 * positive.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads an ad picture into an ImageView at a given size and opacity.
 */
public class AdImageLoader {
    public static void load(ImageView view, Context context, String url, float alpha, int width, int height) {
        // A null or empty url returns before setAlpha, so the view keeps its old picture and
        // opacity.
        if (url == null || url.isEmpty()) {
            return;
        }
        view.setAlpha(alpha);
        if (width > 0 && height > 0) {
            Picasso.with(context).load(url).resize(width, height).into(view);
        } else {
            Picasso.with(context).load(url).into(view);
        }
    }
}
