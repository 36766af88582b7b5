/*
 * Starts a settings activity from an intent action.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** Opens Android's system settings. */
public class SystemSettingsHelper {

    /** Opens the settings page of the action, or the main settings page when it is null. */
    public static void openSystemSettings(Activity activity, String action) {
        // startActivity throws ActivityNotFoundException when no activity handles the action, and
        // the exception reaches the caller.
        activity.startActivity(new Intent(action == null ? Settings.ACTION_SETTINGS : action));
    }
}
