/*
 * Shows video definitions in a ChoicePopup and forwards the chosen one to a single callback. With
 * no callback set, the choice is dropped; a later setListener replaces the earlier callback.
 */
package unnamed;

import android.content.Context;

/**
 * The definition menu.
 */
public class DefinitionPopup extends ChoicePopup<VideoDefinition> {
    public interface Callback {
        void onResolutionSelected(VideoDefinition resolution);
    }

    private Callback callback;

    public DefinitionPopup(Context context) {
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
