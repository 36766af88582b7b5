package unnamed;

/**
 * Stand-in for the page indicator library's drop animation value (not served by Maven Central):
 * the drop's centre on the main and cross axes and its radius.
 */
public class CircleIndicatorItem implements IndicatorItem {

    private final int mainAxisCenter;

    private final int crossAxisCenter;

    private final int radius;

    public CircleIndicatorItem(int mainAxisCenter, int crossAxisCenter, int radius) {
        this.mainAxisCenter = mainAxisCenter;
        this.crossAxisCenter = crossAxisCenter;
        this.radius = radius;
    }

    public int getMainAxisCenter() {
        return mainAxisCenter;
    }

    public int getCrossAxisCenter() {
        return crossAxisCenter;
    }

    public int getRadius() {
        return radius;
    }
}
