/*
 * Builds a user agent string from the app name, the version, the Android release and the device
 * model.
 */
package unnamed;

/**
 * The player's HTTP user agent: "app/version (Android x; model)".
 */
public class UserAgentBuilder {
    public static String build(String appName, String version) {
        return appName + "/" + version + " (Linux; Android " + android.os.Build.VERSION.RELEASE + "; "
                + android.os.Build.MODEL + ")";
    }
}
