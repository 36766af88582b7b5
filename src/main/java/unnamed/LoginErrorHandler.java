/*
 * Shows the user a login error alert whose text is built from a numeric code. It can open the
 * settings screen when the user confirms.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.SettingFragmentActivity;

/**
 * Tells the user that the server wants a (new) login, and offers the login page.
 */
public class LoginErrorHandler {
    private final Context context;

    public LoginErrorHandler(Context context) {
        this.context = context;
    }

    /** The text of a login error code. */
    public static ErrorInfo findError(Context context, int code) {
        // The code is passed as a format argument into the vod_login_required string resource.
        ErrorInfo info = new ErrorInfo();
        info.message = context.getString(R.string.vod_login_required, code);
        return info;
    }

    public static class ErrorInfo {
        public String message;
    }

    /** Shows the login error of the code; with goToLogin, OK opens the login page. */
    public void handleError(int code, boolean goToLogin) {
        // Builds and shows the alert at once, so the context must be one that can host a dialog.
        new AlertDialog.Builder(context)
                .setMessage(findError(context, code).message)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    // The settings screen is started only when asked for and when the context is
                    // an Activity. Otherwise OK just closes the alert.
                    if (goToLogin && context instanceof Activity) {
                        SettingFragmentActivity.startSettings((Activity) context);
                    }
                })
                .show();
    }
}
