package unnamed;

import android.content.Context;

/**
 * The audio track menu.
 */
public class ShareController extends ChoicePopup<SourceItem> {
    public interface Callback {
        void onAudioTrackSelected(SourceItem track);
    }

    private Callback callback;

    public ShareController(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onChosen(int position, SourceItem item) {
        if (callback != null) {
            callback.onAudioTrackSelected(item);
        }
    }
}
