/*
 * Filters key events down to the press of one D-pad key, so each test matches a key once per press
 * and not again on release.
 */
package unnamed;

import android.view.KeyEvent;

/**
 * D-pad key tests: each is true for the key's press (ACTION_DOWN) only.
 */
public class KeyHelper {
    public static boolean isDown(KeyEvent event) {
        // A null event counts as not pressed, so every test returns false for it.
        return event != null && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    public static boolean isUpKey(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP && isDown(event);
    }

    public static boolean isLeftKey(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isDown(event);
    }

    public static boolean isRightKey(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && isDown(event);
    }

    /**
     * Reads the key code from the event itself, and accepts both the centre key and Enter.
     */
    public static boolean isEnterKey(KeyEvent event) {
        return isDown(event) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
    }
}
