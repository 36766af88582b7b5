/*
 * Draws one indicator dot: a circle in the unselected color at the given center, then a circle in
 * the selected color at the item's position along the configured orientation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

public class CircleIndicator extends IndicatorBase {
    public CircleIndicator(@NonNull Paint painter, @NonNull IndicatorConfig config) {
	super(painter, config);
    }

    public void drawIndicator(@NonNull Canvas canvas, @NonNull IndicatorItem item, int centerX, int centerY) {
	// Items that carry no position draw nothing at all.
	if(!(item instanceof PositionedIndicator)) return;
	
	// Used as the x coordinate when horizontal, otherwise as y; the shared paint is left set to
	// the selected color.
	final int position = ((PositionedIndicator)item).getPosition();
	int unselectedColor = this.config.getUnselectedColor();
	int selectedColor = this.config.getSelectedColor();
	int radius = this.config.getRadius();
	
	this.paint.setColor(unselectedColor);
	canvas.drawCircle(centerX, centerY, radius, this.paint);
	
	this.paint.setColor(selectedColor);

	// The selected dot moves along the axis of the orientation
	if(this.config.getOrientation() == IndicatorOrientation.HORIZONTAL) {
	    canvas.drawCircle(position, centerY, radius, this.paint);
	} else {
	    canvas.drawCircle(centerX, position, radius, this.paint);
	}
    }
}
