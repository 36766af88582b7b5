/*
 * Combines a size-bounded LinkedHashMap with an expiry time on each entry. Expired entries are
 * dropped lazily when read, or in bulk by evict.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An in-memory cache of at most maxEntries values, each kept for ttlMs after it was put; the oldest entry makes
 * room for a new one. A ttl of 0 or less keeps nothing.
 */
public class TimedCache<T> {
    private final long ttlMs;
    private final LinkedHashMap<String, Entry<T>> entries;

    public TimedCache(final int maxEntries, long ttlMs) {
        this.ttlMs = ttlMs;
        // In insertion order the eldest entry is the one put longest ago. It is dropped as soon as
        // a put pushes the size past maxEntries.
        this.entries = new LinkedHashMap<String, Entry<T>>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Entry<T>> eldest) {
                return size() > maxEntries;
            }
        };
    }

    /** The value stored under key, or null when there is none or it has expired. */
    public synchronized T get(String key) {
        Entry<T> entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        if (System.currentTimeMillis() >= entry.expiresAt) {
            entries.remove(key);
            return null;
        }
        return entry.value;
    }

    public synchronized void put(String key, T value) {
        if (ttlMs > 0) {
            // Removing the key first moves a re-put key to the newest end. A plain put of an
            // existing key would keep its old place, and the entry would be evicted too early.
            entries.remove(key);
            entries.put(key, new Entry<>(value, System.currentTimeMillis() + ttlMs));
        }
    }

    /** Drops the entries put at least the given minutes ago. */
    public synchronized void evict(int minutes) {
        long cutoff = System.currentTimeMillis() - minutes * 60_000L;
        // expiresAt - ttlMs recovers the put time. With a ttl of 60000 ms and minutes 1, an entry
        // put 70 s ago is dropped and one put 30 s ago stays.
        entries.values().removeIf(entry -> entry.expiresAt - ttlMs <= cutoff);
    }

    private static class Entry<T> {
        final T value;
        final long expiresAt;

        Entry(T value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }
}
