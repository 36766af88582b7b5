/*
 * Decides from a comma-separated setting whether a site needs the software decoder.
 */
package unnamed;

/**
 * Rules about sources.
 */
public class SourceUtil {
    /** Sites whose streams only play with the software decoder (setting "soft_decode_sites", comma separated). */
    public static boolean isSoftDecodeOnly(String site) {
        // Commas on both ends force whole-item matches: with "a,bc" the site "b" is not found, but
        // "bc" is.
        return site != null && !site.isEmpty()
                && ("," + ConfigManager.getInstance().getString("soft_decode_sites") + ",").contains("," + site + ",");
    }
}
