/*
 * A callback set for grouped mid-roll ads: each ad shown and stopped, each group started and
 * completed, and a final dismiss.
 */
package unnamed;

/**
 * Hears the mid-roll scheduler: an ad of a group shown or stopped, a group started or done.
 */
public interface AdListener {
    void onShowAd(TimedAd ad);

    void onStopAd(TimedAd ad);

    void onAdStart(int group);

    void onAdComplete(int group);

    void onAdDismiss();
}
