/*
 * Wraps an optional ad. Both checks test only whether an ad was given, so they are always true or
 * false together.
 */
package unnamed;

import android.media.ViviTV.ad.model.BaseAdInfo;

/**
 * Holds the corner ad of the player, if any.
 */
public class CornerAdManager {
    private final BaseAdInfo adInfo;

    public CornerAdManager(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public boolean hasAd() {
        return adInfo != null;
    }

    /** The corner ad may also be shown as a picture ad (when there is one). */
    public boolean isPictureAdEnabled() {
        return adInfo != null;
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }
}
