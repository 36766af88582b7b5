/*
 * A self-animating voice level indicator that redraws itself every 50 ms while visible, advancing
 * a frame counter that drives five sine-wave bar heights.
 */
package android.media.ViviTV.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Five bars that rise and fall while voice input listens. */
public class FiveLine extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frame;

    public FiveLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into nine slots: five bars with a bar-wide gap between each pair.
        float barWidth = getWidth() / 9f;
        for (int i = 0; i < 5; i++) {
            // The level always stays between 0.3 and 1.0. Each bar lags the previous one by three
            // frames; at frame 0, bar 0 sits at 0.3.
            float level = 0.3f + 0.7f * Math.abs((float) Math.sin((frame + i * 3) / 6.0));
            // The bar is centred vertically, with the same margin above and below.
            float top = getHeight() * (1 - level) / 2;
            canvas.drawRect(i * 2 * barWidth, top, i * 2 * barWidth + barWidth, getHeight() - top, paint);
        }
        // Once the view is hidden the redraw chain stops. The next draw after it becomes visible
        // restarts it.
        if (getVisibility() == VISIBLE) {
            frame++;
            postInvalidateDelayed(50);
        }
    }
}
