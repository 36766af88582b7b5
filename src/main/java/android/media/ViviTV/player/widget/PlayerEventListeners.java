/*
 * Declares the contract between a video view and the code that drives it: fixed info and error
 * codes, default buffer durations, and one callback interface per kind of event. The info and
 * error codes are negative constants, and listeners receive them as the what argument. Every
 * callback receives the player as an Object, and its arguments are plain ints or longs.
 */
package android.media.ViviTV.player.widget;

import com.google.android.exoplayer2.DefaultLoadControl;

/**
 * The app's player API: the listener types a video view reports through, the info codes it sends
 * and the default buffer sizes. DolitVideoView implements it.
 */
public interface PlayerEventListeners {
    /** Info: buffering started. */
    int INFO_BUFFERING_START = -700001;
    /** Info: buffering ended. */
    int INFO_BUFFERING_END = -700002;
    /** Info: the first frame was rendered. */
    int INFO_RENDERING_START = -700005;
    /** Error: the stream did not get ready within the timeout. */
    int ERROR_OPEN_TIMEOUT = -700004;

    /**
     * These buffer durations, in milliseconds, copy ExoPlayer's DefaultLoadControl defaults as
     * compile-time constants, so callers can use them without referring to ExoPlayer.
     */
    int DEFAULT_MAX_BUFFER_MS = DefaultLoadControl.DEFAULT_MAX_BUFFER_MS;
    int DEFAULT_MIN_BUFFER_MS = DefaultLoadControl.DEFAULT_MIN_BUFFER_MS;
    int DEFAULT_BUFFER_FOR_PLAYBACK_MS = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS;
    int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS =
            DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS;

    interface OnPreparedListener {
        void onPrepared(Object player, int arg1, int arg2);
    }

    interface OnInfoListener {
        boolean onInfo(Object player, int what, int extra);
    }

    interface OnErrorListener {
        /**
         * Unlike the other callbacks, this one also passes the time playback started, in
         * milliseconds.
         */
        boolean onError(Object player, int what, int extra, long playStartedTimeMS);
    }

    interface OnCompletionListener {
        void onCompletion(Object player);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(Object player);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(Object player, int width, int height, int aspectWidth, int aspectHeight,
                                int displayWidth, int displayHeight);
    }

    interface OnPlayerEventListener {
        /**
         * A generic event: a method name and a message string, with any payload in obj.
         */
        void onPlayerEvent(PlayerEventListeners player, String method, String message, Object obj);
    }
}
