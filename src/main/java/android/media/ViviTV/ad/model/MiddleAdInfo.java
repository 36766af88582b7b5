/*
 * Copies a multimedia ad into a mid-roll ad that carries its start delay.
 */
package android.media.ViviTV.ad.model;

/**
 * A mid-roll ad: a multimedia ad due a number of seconds into the video.
 */
public class MiddleAdInfo extends MultimediaAdInfo {
    private int delaySeconds;

    public static MiddleAdInfo createFrom(MultimediaAdInfo ad, int delaySeconds) {
        // Copies field by field. A field added to BaseAdInfo or MultimediaAdInfo must also be
        // copied here, or the mid-roll copy will lack it.
        MiddleAdInfo m = new MiddleAdInfo();
        m.sn = ad.sn;
        m.content = ad.content;
        m.location = ad.location;
        m.transparency = ad.transparency;
        m.duration = ad.duration;
        m.cacheUrl = ad.cacheUrl;
        m.delaySeconds = delaySeconds;
        return m;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }
}
