/*
 * Draws one frame of a circle indicator with the shared paint. First it draws a resting dot at the
 * caller's unselected center with the configured radius. Then it draws the selected circle over
 * it, using the item's own position and radius, so that circle can move and change size on its
 * own. Items of any other type draw nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

public class CircleIndicatorDrawer extends IndicatorBase {
    public CircleIndicatorDrawer(@NonNull Paint paint, @NonNull IndicatorConfig config) {
        super(paint, config);
    }

    public void drawIndicator(@NonNull Canvas canvas, @NonNull IndicatorItem drawingItem, int unselectCenterX, int unselectCenterY) {
        if(!(drawingItem instanceof CircleIndicatorItem)){
            return;
        }
        CircleIndicatorItem circleItem = (CircleIndicatorItem)drawingItem;

        final int selectColor = config.getSelectedColor();
        final int unSelectColor = config.getUnselectedColor();
        final float radius = config.getRadius();

        // The shared paint is recolored between draws, so this order decides each circle's color:
        // the resting dot takes the unselect color, the moving drop the select color.
        paint.setColor(unSelectColor);
        canvas.drawCircle(unselectCenterX,
                unselectCenterY,
                radius,
                paint);
        paint.setColor(selectColor);

        float indicatorCenterX;
        int indicatorCenterY;
        // The item keeps its center as main-axis and cross-axis values. Horizontal maps main to x
        // and cross to y, and vertical swaps them, so main 40 with cross 10 draws at (40, 10) or
        // at (10, 40).
        if(config.getOrientation() == IndicatorOrientation.HORIZONTAL){
            indicatorCenterX = circleItem.getMainAxisCenter();
            indicatorCenterY = circleItem.getCrossAxisCenter();
        } else {
            indicatorCenterX = circleItem.getCrossAxisCenter();
            indicatorCenterY = circleItem.getMainAxisCenter();
        }
        canvas.drawCircle(indicatorCenterX,
                indicatorCenterY,
                circleItem.getRadius(),
                paint);
    }

}
