/*
 * Lazy singleton that gives typed access to a player preference stored in the default
 * SharedPreferences of MainApp's context.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.preference.PreferenceManager;

/**
 * The user's player settings, kept in the app's default preferences.
 */
public class AppSettings {
    public static final String KEY_PLAYER_TIMEOUT = "player_timeout";
    public static AppSettings instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) instance = new AppSettings();
        return instance;
    }

    /** How long a stream may take to open, in ms. */
    public int getPlayerTimeout(int defaultMs) {
        // The preference is read fresh on each call, so a changed setting applies at once;
        // defaultMs is returned when the key was never stored.
        return PreferenceManager.getDefaultSharedPreferences(MainApp.getAppContext())
                .getInt(KEY_PLAYER_TIMEOUT, defaultMs);
    }
}
