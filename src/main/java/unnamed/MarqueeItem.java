/*
 * Holds one marquee message and its daily show window, read by Gson. isActive() compares the time
 * of day now against that window.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** One scrolling message of the home marquee (Gson bean of the marquee config), shown daily from startTime to endTime. */
public class MarqueeItem {
    public String id;
    public String text;
    public String textColor;
    public float speed;
    public float textSize;
    /** "HH:mm"; empty: from midnight. */
    public String startTime = "";
    /** "HH:mm"; empty: until midnight. */
    public String endTime = "";

    public String getId() {
        return id;
    }

    /** Whether the time of day now lies in the item's daily window. */
    public boolean isActive() {
        // Zero-padded 24-hour "HH:mm" with Locale.US gives ASCII digits, so plain string
        // comparison orders times correctly.
        String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
        // The start is inclusive and the end exclusive. With start "08:00" and end "18:00",
        // "08:00" is active, "17:59" is active, and "18:00" is not.
        return (startTime.isEmpty() || now.compareTo(startTime) >= 0) && (endTime.isEmpty() || now.compareTo(endTime) < 0);
    }

    /** A colour Color.parseColor accepts, "#RRGGBB". */
    public String getTextColor() {
        return textColor;
    }

    public String getText() {
        return text;
    }

    public float getSpeed() {
        return speed;
    }

    public float getTextSize() {
        return textSize;
    }
}
