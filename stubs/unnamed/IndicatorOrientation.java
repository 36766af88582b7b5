package unnamed;

/**
 * Stand-in for the page indicator library's orientation (not served by Maven Central).
 */
public enum IndicatorOrientation {
    HORIZONTAL, VERTICAL
}
