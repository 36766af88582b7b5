/*
 * Shows a text as a short toast in one call.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short plain-text toast.
 */
public class TextToast {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
