package unnamed;

import android.content.Context;

/**
 * The definition menu.
 */
public class GestureListener extends ChoicePopup<PlayerEvent> {
    public interface Callback {
        void onResolutionSelected(PlayerEvent resolution);
    }

    private Callback callback;

    public GestureListener(Context context) {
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
