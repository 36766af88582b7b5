/*
 * Keeps the set of subscribed match ids in memory, mirrored to a private SharedPreferences file.
 * init() must run first to load the stored ids and enable saving. Every change is written back
 * with apply(), and all access is synchronized on the class.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The matches the user subscribed to, kept by match id in the app's preferences so that a match
 * handed over in an Intent is found again.
 */
public class MatchEventStore {

    private static final String PREFS = "match_subscriptions";
    private static final String KEY_IDS = "match_ids";

    /**
     * Null until init(); while it is null, changes stay in memory only.
     */
    private static SharedPreferences prefs;
    /**
     * The working copy; it is never the set returned by SharedPreferences.
     */
    private static final Set<String> ids = new HashSet<>();

    /** Loads the stored subscriptions once; later calls do nothing. */
    public static synchronized void init(Context context) {
        if (null != prefs) {
            return;
        }
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Copies the stored ids in, because the set returned by getStringSet must not be modified.
        ids.addAll(prefs.getStringSet(KEY_IDS, new HashSet<>()));
    }

    public static synchronized boolean containsEvent(MatchEvent event) {
        return ids.contains(event.getMatchId());
    }

    /**
     * Adding an id already present leaves the set unchanged but still saves.
     */
    public static synchronized void addEvent(MatchEvent event) {
        ids.add(event.getMatchId());
        save();
    }

    public static synchronized void removeEvent(MatchEvent event) {
        ids.remove(event.getMatchId());
        save();
    }

    /**
     * Called from the synchronized methods only, so ids is not changed while it is copied.
     */
    private static void save() {
        if (null != prefs) {
            // A fresh copy is stored, because SharedPreferences may keep the passed set and
            // compare against it.
            prefs.edit().putStringSet(KEY_IDS, new HashSet<>(ids)).apply();
        }
    }
}
