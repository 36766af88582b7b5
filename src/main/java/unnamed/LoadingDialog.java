/*
 * Keeps at most one loading spinner dialog app-wide in a static field. show() always closes the
 * previous spinner before making a new one, and dismiss() both closes it and clears the field.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The one modal spinner shown while a request runs; dismiss() without a shown spinner does nothing.
 */
public class LoadingDialog {
    /**
     * Shared by every caller. It is null whenever no spinner is live, and only show() and
     * dismiss() change it.
     */
    private static Dialog dialog;

    public static void show(Context context) {
        // Closing the old dialog first keeps the single-spinner rule when show() is called twice
        // without a dismiss() between.
        dismiss();
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // The back key can close the dialog without clearing the field. A later dismiss() then
        // finds it not showing and only drops the reference.
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
