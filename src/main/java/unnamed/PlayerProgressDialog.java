/*
 * A ProgressDialog the user cannot close with Back or an outside tap, so its owner must dismiss
 * it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The player's progress dialog (a message with a spinner).
 */
public class PlayerProgressDialog extends ProgressDialog {
    public PlayerProgressDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}
