/*
 * Two static helpers over the PackageManager: one reads this app's own version name, and the other
 * starts another installed app by its package name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The app's own package facts. */
public class AppLauncher {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Starts the app of that package at its launcher activity; nothing when it has none. */
    public static void launch(Activity activity, String packageName) {
        // This is null when the package is not installed or has no launcher activity, and then
        // nothing is started.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
