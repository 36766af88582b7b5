/*
 * Wraps a Picasso RequestCreator in a fluent chain. with() binds a context, load() creates the
 * request, the middle calls adjust it, and into() runs it. load must come first, because
 * placeholder, resize, transform and into all act on the request it creates. prepare and
 * diskCacheStrategy change nothing and only keep the chain going.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Loads an image into a view, handing the work to Picasso.
 */
public class ImageLoader {
    private final Context context;
    /**
     * Replaced by each load call, so the last load in a chain wins.
     */
    private RequestCreator request;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(int resourceId) {
        request = Picasso.with(context).load(resourceId);
        return this;
    }

    public ImageLoader load(String url) {
        // An empty URL is passed on as null, so Picasso treats it the same as a missing one.
        request = Picasso.with(context).load(url == null || url.isEmpty() ? null : url);
        return this;
    }

    public ImageLoader placeholder(int resId) {
        request.placeholder(resId);
        return this;
    }

    /** Nothing to prepare with Picasso: requests are lazy until into(). */
    public ImageLoader prepare() {
        return this;
    }

    public ImageLoader resize(int width, int height) {
        request.resize(width, height);
        return this;
    }

    /** Picasso's HTTP cache decides what stays on disk, so the strategy is advisory. */
    public ImageLoader diskCacheStrategy(CacheStrategy strategy) {
        return this;
    }

    public ImageLoader transform(Transformation transformation) {
        request.transform(transformation);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
