package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Shows a message to the user. */
public class MessageHelper {
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
