/*
 * Does nothing when there is no bottom bar; otherwise the bar restores its own saved state.
 */
package unnamed;

/**
 * Puts the bottom bar back as it was when playback resumes after a pause.
 */
public class PlaybackUiHelper {
    public static void onPlaybackResumed(VodOperationWindow bottomBar) {
        if (bottomBar != null) {
            bottomBar.restoreState();
        }
    }
}
