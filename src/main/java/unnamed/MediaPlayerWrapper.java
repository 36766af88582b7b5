/*
 * Lists the playback calls the VOD player makes on its video view: transport control, seek
 * queries, source setting and setup options.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * The video player as the VOD player drives it (DolitVideoView implements it).
 */
public interface MediaPlayerWrapper {
    void start();

    void pause();

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    /**
     * Takes a position in milliseconds, as the parameter name says.
     */
    void seekTo(long ms);

    boolean canSeekForward();

    boolean canSeekBackward();

    int getBufferPercentage();

    void stopPlayback();

    void setVideoURI(Uri uri);

    void setVideoURI(Uri uri, Map<String, String> headers);

    void setIsHardDecode(boolean hardDecode);

    void setTimeoutDuration(int ms);

    /**
     * Set before playback so it begins at this millisecond offset.
     */
    void setStartMillSeconds(long ms);

    void setVideoLayout(int mode);
}
