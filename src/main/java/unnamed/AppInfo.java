/*
 * Plain data record for one app entry. The icon is marked transient, so Java serialization and
 * Gson skip it and it never travels with the server fields.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** An app of the hotel home's list: installed on the box, or offered for download at downloadUrl. */
public class AppInfo {
    /** Not part of the server data. */
    public transient Drawable icon;
    public String name;
    public String packageName;
    public String downloadUrl;
    public boolean installed;

    public String getName() {
        return name;
    }

    public boolean isInstalled() {
        return installed;
    }

    public String getPackageName() {
        return packageName;
    }
}
