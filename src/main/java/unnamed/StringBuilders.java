/*
 * Starts a StringBuilder holding the parts joined by StringUtils.concat.
 */
package unnamed;

/**
 * StringBuilder starters.
 */
public class StringBuilders {
    public static StringBuilder of(String... parts) {
        return new StringBuilder(StringUtils.concat(parts));
    }
}
