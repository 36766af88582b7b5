/*
 * Each speed pairs the label shown in the menu with its float factor, e.g.
 * SPEED_ONE_POINT_SEVEN_FIVE shows 1.75X and holds 1.75f.
 */
package unnamed;

/**
 * Playback speeds offered by the speed menu.
 */
public enum PlaybackSpeed {
    SPEED_ONE("1.0X", 1f), SPEED_ONE_POINT_FIVE("1.5X", 1.5f), SPEED_ONE_POINT_SEVEN_FIVE("1.75X", 1.75f),
    SPEED_TWO("2.0X", 2f);

    private final String value;
    private final float floatValue;

    PlaybackSpeed(String value, float floatValue) {
        this.value = value;
        this.floatValue = floatValue;
    }

    public String getValue() {
        return value;
    }

    public float getFloatValue() {
        return floatValue;
    }
}
