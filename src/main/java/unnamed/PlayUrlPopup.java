/*
 * A ChoicePopup of URL strings that only relays the choice. Picking row n posts message 10 with
 * arg1 = n to the given handler, which does the switching. The listener is kept public for the
 * subtitle-style callers.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * The list of the episode's play URLs; picking one switches to it (handler message 10, arg1 = its
 * index). Its listener also takes the subtitle style choices.
 */
public class PlayUrlPopup extends ChoicePopup<String> {
    public interface Listener {
        void onColorsSelected(int[] colors);

        void onRetryIndexSelected(int index);

        void onTextSizeSelected(int size);

        void onBottomMarginSelected(int margin);

        OnlineSubtitle getCurrentSubtitle();
    }

    private final Handler handler;
    public final Listener listener;

    public PlayUrlPopup(Context context, Handler handler, Listener listener) {
        super(context);
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    protected void onChosen(int position, String item) {
        // obtainMessage takes a pooled Message and fills what, arg1 and arg2; arg2 is always 0
        // here.
        handler.sendMessage(handler.obtainMessage(10, position, 0));
    }
}
