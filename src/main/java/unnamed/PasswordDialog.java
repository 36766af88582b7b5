/*
 * Shows a masked text prompt and hands the typed text to the callback, which the caller must set
 * before OK is pressed. The password is not checked here.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

/** Asks for the password of a locked category; the entered text goes to the callback. */
public class PasswordDialog {
    public Callback callback;
    public AlertDialog dialog;

    /** A lock check that succeeded and says the category is locked. */
    public static boolean isPasswordRequired(ApiResult<CategoryLockInfo> result) {
        // Short-circuits on each null, so a null result, a nonzero code or missing data all give
        // false.
        return result != null && result.getCode() == 0 && result.getData() != null && result.getData().locked;
    }

    public void show(Activity activity, String prompt) {
        final EditText input = new EditText(activity);
        // The password variation masks the typed characters on screen.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(prompt)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // Without a callback, OK only closes the dialog and the text is dropped.
                    if (callback != null) {
                        callback.onPasswordEntered(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
    }

    public abstract static class Callback {
        public abstract void onPasswordEntered(String password);
    }
}
