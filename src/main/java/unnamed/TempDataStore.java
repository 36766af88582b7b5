/*
 * Keeps one shared key-value map, synchronized on the single instance, so one screen can put an
 * object and the next can fetch it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** An in-memory store that hands objects from one screen to the next. */
public class TempDataStore {

    private static final TempDataStore INSTANCE = new TempDataStore();
    /**
     * An entry stays until a put with the same key replaces it; getting an unknown key gives null.
     */
    private final Map<String, Object> values = new HashMap<>();

    public static TempDataStore getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }
}
