/*
 * Four disk-caching choices, running from NONE to ALL.
 */
package unnamed;

/** Which image versions ImageLoader keeps on disk; Picasso's HTTP cache decides, so it is advisory. */
public enum CacheStrategy {
    NONE, SOURCE, RESULT, ALL
}
