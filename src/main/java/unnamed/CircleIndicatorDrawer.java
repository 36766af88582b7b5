package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

public class CircleIndicatorDrawer extends IndicatorBase {
    public CircleIndicatorDrawer(@NonNull Paint paint, @NonNull IndicatorConfig config) {
        super(paint, config);
    }

    /**
     * Items that are not CircleIndicatorItem are ignored.
     */
    public void drawIndicator(@NonNull Canvas canvas, @NonNull IndicatorItem drawingItem, int unselectCenterX, int unselectCenterY) {
        if(!(drawingItem instanceof CircleIndicatorItem)){
            return;
        }
        CircleIndicatorItem circleItem = (CircleIndicatorItem)drawingItem;

        final int selectColor = config.getSelectColor();
        final int unSelectColor = config.getUnselectColor();
        final float radius = config.getRadius();

        // The shared paint is recolored between draws, so this order decides each circle's color.
        // The paint is left on the unselect color.
        paint.setColor(selectColor);
        canvas.drawCircle(unselectCenterX,
                unselectCenterY,
                radius,
                paint);
        paint.setColor(unSelectColor);

        float indicatorCenterX;
        int indicatorCenterY;
        // The main axis maps to x when horizontal and to y otherwise.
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
