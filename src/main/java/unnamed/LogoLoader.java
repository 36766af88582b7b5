/*
 * Fills an ImageView either with a fixed drawable or with a remote image fetched through Picasso.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Shows a logo from a URL, or the default drawable when there is none. */
public class LogoLoader {
    public static void load(ImageView view, String url, int defaultRes) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultRes);
        } else {
            // The default drawable is both the placeholder while loading and the image kept if the
            // fetch fails.
            Picasso.with(view.getContext()).load(url).placeholder(defaultRes).error(defaultRes).into(view);
        }
    }
}
