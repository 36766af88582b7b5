/*
 * Adds a local cache location to the shared ad fields and compares ads by sn.
 */
package android.media.ViviTV.ad.model;

import org.json.JSONObject;

/**
 * A picture or video ad; a video may be played from a local cache copy.
 */
public class MultimediaAdInfo extends BaseAdInfo {
    /**
     * Not read from JSON; it is filled through setCacheUrl or copied in MiddleAdInfo.createFrom.
     */
    protected String cacheUrl;

    public MultimediaAdInfo() {
    }

    public MultimediaAdInfo(JSONObject json) {
        super(json);
    }

    public String getCacheUrl() {
        return cacheUrl;
    }

    public void setCacheUrl(String cacheUrl) {
        this.cacheUrl = cacheUrl;
    }

    public int getDuration() {
        return duration;
    }

    public boolean hasSameSnWith(MultimediaAdInfo other) {
        // False when the other ad is missing or this ad has no sn.
        return other != null && sn != null && sn.equals(other.sn);
    }
}
