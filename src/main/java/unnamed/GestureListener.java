package unnamed;

import android.content.Context;

/**
 * The definition menu.
 */
public class GestureListener extends ChoicePopup<VideoDefinition> {
    public interface Callback {
        void onResolutionSelected(VideoDefinition resolution);
    }

    private Callback callback;

    public GestureListener(Context context) {
        super(context);
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onChosen(int position, VideoDefinition item) {
        if (callback != null) {
            callback.onResolutionSelected(item);
        }
    }
}
