/*
 * Lists the aspect modes in cycle order; next and previous step through the ordinals and wrap
 * around at either end.
 */
package unnamed;

/**
 * Display (aspect) modes of the video, cycled by the remote's yellow key.
 */
public enum DisplayMode {
    DEFAULT(0), FULL_SCREEN(1), RATIO_16_9(2), RATIO_4_3(3), ORIGINAL(4);

    private final int value;

    DisplayMode(int value) {
        this.value = value;
    }

    public int intVal() {
        return value;
    }

    public static DisplayMode next(DisplayMode mode) {
        return values()[(mode.ordinal() + 1) % values().length];
    }

    public static DisplayMode previous(DisplayMode mode) {
        // Adding the length first keeps the index non-negative: DEFAULT gives (0 + 5 − 1) % 5 = 4,
        // which is ORIGINAL.
        return values()[(mode.ordinal() + values().length - 1) % values().length];
    }
}
