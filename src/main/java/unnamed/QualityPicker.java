package unnamed;

import android.content.Context;

/**
 * The playback speed menu.
 */
public class QualityPicker extends ChoicePopup<PlaybackSpeed> {
    public interface Callback {
        void onSpeedChanged(PlaybackSpeed speed);
    }

    private Callback callback;

    public QualityPicker(Context context) {
        super(context);
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onChosen(int position, PlaybackSpeed item) {
        if (callback != null) {
            callback.onSpeedChanged(item);
        }
    }
}
