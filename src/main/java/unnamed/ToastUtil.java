package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/** Makes the app's toasts; the caller shows them. */
public class ToastUtil {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeTextRes(Context context, @StringRes int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
