/*
 * Holds the fields shared by every ad, read from one JSON object, and sums the durations of a
 * queue of ads.
 */
package android.media.ViviTV.ad.model;

import org.json.JSONObject;

import java.util.List;

import unnamed.TimedAd;

/**
 * An ad: its content (image or video URL, or text), where it is placed, its opacity and how long
 * it is shown.
 */
public class BaseAdInfo implements TimedAd {
    protected String sn;
    protected String content;
    protected String location;
    protected float transparency = 1f;
    protected int duration;

    /**
     * Leaves every field at its default so subclasses can fill them by copying.
     */
    public BaseAdInfo() {
    }

    public BaseAdInfo(JSONObject json) {
        // Missing keys read as empty strings. A missing transparency gives 1.0, and a missing
        // duration gives 5 seconds.
        sn = json.optString("sn");
        content = json.optString("content");
        location = json.optString("location");
        transparency = (float) json.optDouble("transparency", 1.0);
        duration = json.optInt("duration", 5);
    }

    @Override
    public String getSN() {
        return sn;
    }

    @Override
    public int getDurationSeconds() {
        return duration;
    }

    public String getContent() {
        return content;
    }

    public String getLocation() {
        return location;
    }

    public float getTransparency() {
        return transparency;
    }

    /** The seconds all the ads take together. */
    public static int getTotalDuration(List<? extends TimedAd> ads) {
        int total = 0;
        for (TimedAd ad : ads) {
            total += ad.getDurationSeconds();
        }
        return total;
    }
}
