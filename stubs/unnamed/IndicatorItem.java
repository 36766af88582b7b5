package unnamed;

/**
 * Stand-in for the page indicator library's animation value type (not served by Maven Central):
 * what a drawer is handed for the current frame.
 */
public interface IndicatorItem {
}
