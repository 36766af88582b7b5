/*
 * Specialises ChoicePopup for audio tracks and forwards the chosen track to an optional callback
 * once the popup has closed.
 */
package unnamed;

import android.content.Context;

/**
 * The audio track menu.
 */
public class AudioTrackPicker extends ChoicePopup<AudioTrackInfo> {
    public interface Callback {
        void onAudioTrackSelected(AudioTrackInfo track);
    }

    private Callback callback;

    public AudioTrackPicker(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onChosen(int position, AudioTrackInfo item) {
        // With no callback set, a choice only closes the popup.
        if (callback != null) {
            callback.onAudioTrackSelected(item);
        }
    }
}
