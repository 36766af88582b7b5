/*
 * A Picasso Transformation that paints the source through a BitmapShader into a rounded rectangle
 * of the same size. It does so only while rounded is true and the radius is positive.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/** An image transformation that rounds the corners by the given radius (px) while rounded is on. */
public class RoundedTransform implements Transformation {
    public final int radius;
    public boolean rounded;

    public RoundedTransform(Context context, int radius) {
        this.radius = radius;
    }

    public void setRounded(boolean rounded) {
        this.rounded = rounded;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (!rounded || radius <= 0) {
            // Picasso accepts the same bitmap back and then does not expect it to be recycled.
            return source;
        }
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // The key holds both the radius and the flag, so cached results of different settings stay
        // apart, e.g. rounded_8_true.
        return "rounded_" + radius + "_" + rounded;
    }
}
