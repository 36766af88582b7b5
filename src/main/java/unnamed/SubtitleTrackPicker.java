/*
 * A choice popup of subtitle tracks that passes the chosen track to one registered callback.
 */
package unnamed;

import android.content.Context;

/**
 * The menu of the video's own subtitle tracks.
 */
public class SubtitleTrackPicker extends ChoicePopup<SubtitleTrack> {
    public interface Callback {
        void onSubtitleSelected(SubtitleTrack track);
    }

    private Callback callback;

    public SubtitleTrackPicker(Context context) {
        super(context);
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onChosen(int position, SubtitleTrack item) {
        // Without a callback the choice is ignored, and the position is never passed on.
        if (callback != null) {
            callback.onSubtitleSelected(item);
        }
    }
}
