/*
 * Holds four subtitle colour pairs as ARGB ints, text colour first and shadow second, and reports
 * Build's hardware and board names.
 */
package unnamed;

import android.os.Build;

/**
 * Subtitle colour choices (pairs of text colour and shadow colour) and the graphics hardware for reports.
 */
public class GpuInfo {
    public static final int[][] subtitleColors = {
            {0xFFFFFFFF, 0xFF000000}, {0xFFFFFF00, 0xFF000000}, {0xFF00FFFF, 0xFF000000}, {0xFF000000, 0xFFFFFFFF}};

    public static String getInfo() {
        return Build.HARDWARE + " " + Build.BOARD;
    }
}
