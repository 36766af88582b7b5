/*
 * Builds up a signed seek offset in ms while a D-pad arrow is held and reports each step through
 * onPreview. On release it hands the total to onSeek and starts over from zero.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Seeking with the D-pad: holding left/right moves a preview offset that grows with the time the
 * key is held; releasing the key seeks by that offset.
 */
public class SeekGestureHelper {
    public interface Callback {
        void onPreview(int offsetMs);

        void onSeek(int offsetMs);
    }

    private final Callback callback;
    private final int screenWidth;
    private int offset;

    public SeekGestureHelper(Callback callback, int screenWidth) {
        this.callback = callback;
        this.screenWidth = screenWidth;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        int sign = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The step grows by 10 s every 5 repeats, up to 60 s: repeat 0 gives 10000, repeat 12
            // gives 30000, and repeat 25 or later gives 60000.
            int step = 10000 * (1 + Math.min(event.getRepeatCount() / 5, 5));
            offset += sign * step;
            callback.onPreview(offset);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            int total = offset;
            // Reset before the callback, so a press that starts inside onSeek begins from zero.
            offset = 0;
            callback.onSeek(total);
        }
        // Both arrow keys are consumed for every action, including ones that are neither down nor
        // up.
        return true;
    }
}
