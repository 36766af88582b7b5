/*
 * Loads a typeface from assets/fonts by file name. It falls back to Typeface.DEFAULT for a null or
 * empty name, or when loading throws, for example on a missing file.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces by name: a font file under assets/fonts/, else the default typeface.
 */
public class FontLoader {
    public static Typeface getTypeface(Context context, String name) {
        if (name != null && !name.isEmpty()) {
            try {
                return Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            } catch (Exception ignored) {
            }
        }
        return Typeface.DEFAULT;
    }
}
