/*
 * Orders definitions from LD to UHD and maps server text or indexes to them, falling back to SD.
 * getSuitSharp picks the available definition closest in order to the wanted one.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A video definition (sharpness), from the lowest to the highest.
 */
public enum VideoDefinition {
    /**
     * Declaration order is the ranking: getIndex and getSuitSharp rely on the ordinal, so
     * inserting a constant shifts every index.
     */
    LD("LD"), SD("SD"), HD("HD"), FHD("FHD"), UHD("4K");

    private final String name;

    VideoDefinition(String name) {
        this.name = name;
    }

    public int getIndex() {
        return ordinal();
    }

    public String getName() {
        return name;
    }

    /** The definition named by a server's "quality" text or its index; SD when unknown. */
    public static VideoDefinition getSharp(String value) {
        if (value != null) {
            for (VideoDefinition e : values()) {
                // Both the display name and the constant name match, ignoring case, so "4K" and
                // "uhd" both give UHD.
                if (e.name.equalsIgnoreCase(value.trim()) || e.name().equalsIgnoreCase(value.trim())) {
                    return e;
                }
            }
            try {
                // A number is taken as an index: "2" gives HD, and "9" falls back to SD.
                return getSharp(Integer.parseInt(value.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return SD;
    }

    public static VideoDefinition getSharp(int index) {
        return index >= 0 && index < values().length ? values()[index] : SD;
    }

    /** The available definition nearest to the wanted one (the lower one on a tie). */
    public static VideoDefinition getSuitSharp(VideoDefinition wanted, ArrayList<VideoDefinition> available) {
        // With nothing available, the wanted definition comes back unchanged.
        if (available == null || available.isEmpty()) {
            return wanted;
        }
        VideoDefinition best = null;
        for (VideoDefinition e : available) {
            if (e == null) {
                continue;
            }
            // With HD wanted and SD and FHD available, both are one step away and the tie goes to
            // SD.
            if (best == null || Math.abs(e.ordinal() - wanted.ordinal()) < Math.abs(best.ordinal() - wanted.ordinal())
                    || (Math.abs(e.ordinal() - wanted.ordinal()) == Math.abs(best.ordinal() - wanted.ordinal())
                    && e.ordinal() < best.ordinal())) {
                best = e;
            }
        }
        return best == null ? wanted : best;
    }
}
