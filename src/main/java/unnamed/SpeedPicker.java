/*
 * A choice popup of playback speeds that passes the chosen speed to one registered callback.
 */
package unnamed;

import android.content.Context;

/**
 * The playback speed menu.
 */
public class SpeedPicker extends ChoicePopup<PlaybackSpeed> {
    public interface Callback {
        void onSpeedChanged(PlaybackSpeed speed);
    }

    private Callback callback;

    public SpeedPicker(Context context) {
        super(context);
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onChosen(int position, PlaybackSpeed item) {
        // With no callback set the choice is dropped; the position is not used.
        if (callback != null) {
            callback.onSpeedChanged(item);
        }
    }
}
