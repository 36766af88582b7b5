/*
 * Classifies the what and extra codes of a player error.
 */
package android.media.ViviTV.player.widget;

/**
 * Reads the player's error codes.
 */
public class VideoViewHelper {
    /** A decoder failure, which the software decoder may get past (ExoPlayer's 4000-4999 codes). */
    public static boolean isHardDecodeError(int what, int extra) {
        // The code may arrive in either argument: (1, 4001) counts as a decoder error, but (5000,
        // 0) does not.
        return (what >= 4000 && what < 5000) || (extra >= 4000 && extra < 5000);
    }
}
