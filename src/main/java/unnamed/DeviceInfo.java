/*
 * Joins the manufacturer, model, hardware, Android release and SDK level from Build into one line
 * separated by spaces.
 */
package unnamed;

import android.os.Build;

/**
 * A one-line description of the device for reports.
 */
public class DeviceInfo {
    public static String getBoxDetail() {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.HARDWARE + " Android " + Build.VERSION.RELEASE
                + " SDK " + Build.VERSION.SDK_INT;
    }
}
