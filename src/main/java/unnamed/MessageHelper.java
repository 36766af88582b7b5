/*
 * Shows a long toast through ToastUtil.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message to the user.
 */
public class MessageHelper {
    public static void showMessage(Context context, String message) {
        // A null context shows nothing.
        if (context == null) return;
        ToastUtil.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
