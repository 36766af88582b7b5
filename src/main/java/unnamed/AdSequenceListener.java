/*
 * Every method has an empty default body, so an implementor overrides only the names it needs.
 * AdPlaybackManager fires its start calls, end calls and finish calls each back to back. An
 * implementor that overrides two names from one of those groups therefore hears the same moment
 * twice.
 */
package unnamed;

/**
 * Hears an ad sequence: each ad shown and hidden, and the end of the sequence. The ad players name
 * the same events differently, so every name is here, each a no-op unless overridden.
 */
public interface AdSequenceListener {
    default void onStart() {
    }

    default void onAdStart(TimedAd ad) {
    }

    default void onAdShow(TimedAd ad) {
    }

    default void onAdShown(TimedAd ad) {
    }

    default void onAdEnd(TimedAd ad) {
    }

    default void onAdStop(TimedAd ad) {
    }

    default void onAdHidden(TimedAd ad) {
    }

    default void onAdIdle() {
    }

    default void onTimeUp() {
    }

    default void onAllFinished() {
    }

    default void onAdsFinished() {
    }

    default void onComplete() {
    }

    default void onError() {
    }

    default void onFailed() {
    }
}
