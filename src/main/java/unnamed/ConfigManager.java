/*
 * Eager singleton over the default SharedPreferences, in which every value, numbers included, is
 * read as a string. Numeric getters parse through getSetting and fall back to their default when a
 * value is missing or unparseable. URL rules are comma-separated lists matched by substring
 * through listed. Every read is fresh, so a changed preference applies at the next query.
 */
package unnamed;

import android.content.SharedPreferences;
import android.media.ViviTV.MainApp;
import android.preference.PreferenceManager;

/**
 * The player's settings, read from the app's default SharedPreferences: decoder per URL, parallel
 * download rules, ExoPlayer buffers and other numbers. Each getter falls back to its default.
 */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * Looked up on each call rather than kept in a field.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(MainApp.getContext());
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public int getSetting(String key, int defaultValue) {
        try {
            // Values are stored as strings. A stored "abc" under category_cache_time gives 300,
            // and a value saved as a real int throws ClassCastException and also gives the
            // default.
            return Integer.parseInt(prefs().getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException | ClassCastException e) {
            return defaultValue;
        }
    }

    /** Seconds the VOD category lists stay cached (setting "category_cache_time"). */
    public int getCategoryCacheTime() {
        return getSetting("category_cache_time", 300);
    }

    /** Seconds a VOD list or filter page stays cached (setting "filter_cache_time"). */
    public int getFilterCacheTime() {
        return getSetting("filter_cache_time", 60);
    }

    /** The numbered setting "setting_n" (2: seconds to wait for a torrent stream). */
    public int getSetting(int n) {
        // Every numbered setting defaults to 6.
        return getSetting("setting_" + n, 6);
    }

    private static boolean listed(String list, String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        // Entries are trimmed and empty ones are skipped, so an unset list ("") never matches. A
        // list "cdn1, cdn2" matches any value that contains cdn2.
        for (String part : list.split(",")) {
            if (!part.trim().isEmpty() && value.contains(part.trim())) {
                return true;
            }
        }
        return false;
    }

    /** "soft" or "hard" when the URL is listed under that decoder, else "". */
    public String getDecodeMode(String url) {
        // The soft list is checked first, so a URL listed under both decoders gets "soft".
        if (listed(getString("soft_decode_urls"), url)) {
            return "soft";
        }
        return listed(getString("hard_decode_urls"), url) ? "hard" : "";
    }

    public boolean isLiveOptimizeSite(String site) {
        return listed(getString("live_optimize_sites"), site);
    }

    public boolean isNoParallelUrl(String url) {
        return listed(getString("no_parallel_urls"), url);
    }

    public boolean isParallelDirect() {
        // Only the exact value 1 turns this on; any other number, or any text, means off.
        return getSetting("parallel_direct", 0) == 1;
    }

    public int getMaxSourceCount(int defaultValue) {
        return getSetting("max_source_count", defaultValue);
    }

    public int getExoExtRenderMode() {
        return getSetting("exo_ext_render_mode", 0);
    }

    public int getVodExoMaxBufferMs(int defaultValue) {
        return getSetting("vod_exo_max_buffer_ms", defaultValue);
    }

    public int getVodExoMinBufferMs(int defaultValue) {
        return getSetting("vod_exo_min_buffer_ms", defaultValue);
    }

    public int getVodExoBufferForPlayBackMs(int defaultValue) {
        return getSetting("vod_exo_buffer_for_playback_ms", defaultValue);
    }

    public int getVodExoBufferForPlayBackAfterReBufferMs(int defaultValue) {
        return getSetting("vod_exo_buffer_after_rebuffer_ms", defaultValue);
    }

    /**
     * A public, mutable instance that every caller of getPlayerConfig shares.
     */
    public PlayerConfig playerConfig = new PlayerConfig();

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    /** The analyze duration (µs) set for URLs holding a listed part, else defaultValue. */
    public long getAnalyzeDuration(String url, long defaultValue) {
        // The default is cast to int only to serve as getSetting's fallback; for an unlisted URL
        // the long default is returned untouched.
        return listed(getString("analyze_urls"), url) ? getSetting("analyze_duration", (int) defaultValue) : defaultValue;
    }

    public boolean needsLocalProxy(String url) {
        return listed(getString("local_proxy_urls"), url);
    }

    public int getExoMaxBufferMs(int defaultValue) {
        return getSetting("exo_max_buffer_ms", defaultValue);
    }

    public int getExoMinBufferMs(int defaultValue) {
        return getSetting("exo_min_buffer_ms", defaultValue);
    }

    public int getExoBufferForPlaybackMs(int defaultValue) {
        return getSetting("exo_buffer_for_playback_ms", defaultValue);
    }

    public int getExoBufferForPlaybackAfterRebufferMs(int defaultValue) {
        return getSetting("exo_buffer_after_rebuffer_ms", defaultValue);
    }

    /** Seconds after a programme's end before the review API has it; 0 or less: never. */
    public int getReviewApiDelay() {
        return getSetting("review_api_delay", 0);
    }
}
