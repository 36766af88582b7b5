package unnamed;

import android.content.Context;

/** The app's own package facts. */
public class AppLauncher {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
