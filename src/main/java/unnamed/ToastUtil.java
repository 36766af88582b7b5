package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/** Makes the app's toasts; the caller shows them. */
public class ToastUtil {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, @StringRes int resId) {
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }

    /** The text followed by the error code in brackets, e.g. "...(-1004)". */
    public static Toast makeTextWithCode(Context context, String text, int code) {
        return Toast.makeText(context, text + "(" + code + ")", Toast.LENGTH_SHORT);
    }

    public static Toast makeTextRes(Context context, @StringRes int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
