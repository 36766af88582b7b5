package unnamed;

/**
 * Stand-in for the page indicator library's slide animation value (not served by Maven Central):
 * the selected dot's coordinate on the moving axis.
 */
public class PositionedIndicator implements IndicatorItem {

    private final int position;

    public PositionedIndicator(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
