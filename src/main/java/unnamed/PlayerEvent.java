package unnamed;

import java.util.ArrayList;

/**
 * A video definition (sharpness), from the lowest to the highest.
 */
public enum PlayerEvent {
    LD("LD"), SD("SD"), HD("HD"), FHD("FHD"), UHD("4K");

    private final String name;

    PlayerEvent(String name) {
        this.name = name;
    }

    public int getIndex() {
        return ordinal();
    }

    public String getName() {
        return name;
    }

    /** The definition named by a server's "quality" text or its index; SD when unknown. */
    public static PlayerEvent getSharp(String value) {
        if (value != null) {
            for (PlayerEvent e : values()) {
                if (e.name.equalsIgnoreCase(value.trim()) || e.name().equalsIgnoreCase(value.trim())) {
                    return e;
                }
            }
            try {
                return getSharp(Integer.parseInt(value.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return SD;
    }

    public static PlayerEvent getSharp(int index) {
        return index >= 0 && index < values().length ? values()[index] : SD;
    }

    /** The available definition nearest to the wanted one (the lower one on a tie). */
    public static PlayerEvent getSuitSharp(PlayerEvent wanted, ArrayList<PlayerEvent> available) {
        if (available == null || available.isEmpty()) {
            return wanted;
        }
        PlayerEvent best = null;
        for (PlayerEvent e : available) {
            if (e == null) {
                continue;
            }
            if (best == null || Math.abs(e.ordinal() - wanted.ordinal()) < Math.abs(best.ordinal() - wanted.ordinal())
                    || (Math.abs(e.ordinal() - wanted.ordinal()) == Math.abs(best.ordinal() - wanted.ordinal())
                    && e.ordinal() < best.ordinal())) {
                best = e;
            }
        }
        return best == null ? wanted : best;
    }
}
