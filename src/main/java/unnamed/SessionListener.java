package unnamed;

/**
 * Hears an ad sequence: each ad shown and hidden, and the end of the sequence. The pieces name
 * the same events differently, so every name is here, each a no-op unless overridden.
 */
public interface SessionListener {
    default void onStart() {
    }

    default void onAdStart(Terminal ad) {
    }

    default void onAdShow(Terminal ad) {
    }

    default void onAdShown(Terminal ad) {
    }

    default void onAdEnd(Terminal ad) {
    }

    default void onAdStop(Terminal ad) {
    }

    default void onAdHidden(Terminal ad) {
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
