/*
 * Turns text into Base64 of its UTF-8 bytes and back.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The page cache file's encoding: Base64 of the UTF-8 text (decode is the inverse of encode). */
public class StringCodec {
    public static String encode(String text) {
        // NO_WRAP keeps the result on one line; decode uses the same flag so the two match.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
