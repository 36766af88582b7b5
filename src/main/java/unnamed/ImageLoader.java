package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads an image into a view, handing the work to Picasso.
 */
public class ImageLoader {
    private final Context context;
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

    public void into(ImageView view) {
        request.into(view);
    }
}
