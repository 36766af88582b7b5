/*
 * Adds the text color, scroll speed and typeface of a scrolling text ad to the shared ad fields
 * read from JSON.
 */
package android.media.ViviTV.ad.model;

import org.json.JSONObject;

/**
 * A text ad scrolled across the bottom of the video.
 */
public class SubtitleAdInfo extends BaseAdInfo {
    private final int textColor;
    private final float textSpeed;
    private final String typeface;

    public SubtitleAdInfo(JSONObject json) {
        super(json);
        // Parsed as a long so colors with a high alpha byte do not overflow. The int cast keeps
        // the low 32 bits, so the default "FFFFFFFF" becomes -1, which is opaque white in ARGB.
        // Non-hex text throws NumberFormatException.
        textColor = (int) Long.parseLong(json.optString("textColor", "FFFFFFFF"), 16);
        textSpeed = (float) json.optDouble("textSpeed", 100);
        typeface = json.optString("typeface");
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSpeed() {
        return textSpeed;
    }

    public String getTypeface() {
        return typeface;
    }
}
