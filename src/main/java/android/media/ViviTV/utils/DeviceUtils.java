/*
 * Reads the app's label and version name through MainApp's context, with fixed fallbacks.
 */
package android.media.ViviTV.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.media.ViviTV.MainApp;

/**
 * The app's name and version, from its package.
 */
public class DeviceUtils {
    public static String getAppName() {
        Context c = MainApp.getContext();
        // With no context, the label falls back to "ViviTV".
        return c == null ? "ViviTV" : c.getApplicationInfo().loadLabel(c.getPackageManager()).toString();
    }

    public static String getAppVersion() {
        Context c = MainApp.getContext();
        try {
            PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            // A package without a versionName reports "1.0".
            return info.versionName == null ? "1.0" : info.versionName;
        } catch (Exception e) {
            // This also catches the NullPointerException from a null context, so the method always
            // returns a string.
            return "1.0";
        }
    }
}
