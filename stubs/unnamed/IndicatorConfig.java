package unnamed;

/**
 * Stand-in for the page indicator library's indicator settings (not served by Maven Central): the
 * two dot colours, the dot radius and the orientation that the drawers read.
 */
public class IndicatorConfig {

    private final int selectedColor;

    private final int unselectedColor;

    private final int radius;

    private final IndicatorOrientation orientation;

    public IndicatorConfig(int selectedColor, int unselectedColor, int radius, IndicatorOrientation orientation) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.radius = radius;
        this.orientation = orientation;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public int getRadius() {
        return radius;
    }

    public IndicatorOrientation getOrientation() {
        return orientation;
    }
}
