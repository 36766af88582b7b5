package unnamed;

/**
 * Subtitle colour choices: pairs of text colour and shadow colour.
 */
public class GpuInfo {
    public static final int[][] subtitleColors = {
            {0xFFFFFFFF, 0xFF000000}, {0xFFFFFF00, 0xFF000000}, {0xFF00FFFF, 0xFF000000}, {0xFF000000, 0xFFFFFFFF}};
}
