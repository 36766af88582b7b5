package unnamed;

import android.content.Context;
import android.util.SparseArray;

import java.util.List;

/** The store of the user's video records (favourites, history ...) by type. */
public class ConfigManager2 {

    private static ConfigManager2 instance;
    public final Context context;
    /** Records read so far, by type. */
    public final SparseArray<List<?>> cache = new SparseArray<>();

    private ConfigManager2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ConfigManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager2(context);
        }
        return instance;
    }

    /** Drops the cached records of the type, so that the next read loads the current account's. */
    public synchronized void preload(int type) {
        cache.remove(type);
    }
}
