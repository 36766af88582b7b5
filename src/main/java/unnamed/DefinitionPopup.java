package unnamed;

import android.content.Context;

/**
 * The definition menu.
 */
public class DefinitionPopup extends ChoicePopup<PlayerEvent> {
    public interface Callback {
        void onResolutionSelected(PlayerEvent resolution);
    }

    private Callback callback;

    public DefinitionPopup(Context context) {
        super(context);
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onChosen(int position, PlayerEvent item) {
        if (callback != null) {
            callback.onResolutionSelected(item);
        }
    }
}
