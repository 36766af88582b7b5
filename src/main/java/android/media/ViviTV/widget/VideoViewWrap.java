/*
 * Plays one live channel in this frame, choosing from a list of alternative sources.
 * setLiveSourceUrl stores the list and resets the position, and play() builds a fresh
 * DolitVideoView for the current source. The player's error listener calls playNextSource, which
 * moves round the list until every source has failed once. Each play() first tears down the
 * previous view, so these methods keep at most one player attached.
 */
package android.media.ViviTV.widget;

import android.content.Context;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import unnamed.LiveSource;

/**
 * A frame that plays a live stream in its own DolitVideoView: the first source, then on each
 * error the next one, round the list once. It stops its player when it leaves the window.
 */
public class VideoViewWrap extends FrameLayout {
    /**
     * Never null, because both setters swap a null argument for an empty array, so length checks
     * need no null test.
     */
    public LiveSource[] sources = new LiveSource[0];
    public int sourceIndex;
    /**
     * Counts the errors since the last setLiveSourceUrl; reaching the list length is what ends the
     * fallback loop.
     */
    public int failedSources;
    public DolitVideoView videoView;

    public VideoViewWrap(Context context) {
        super(context);
    }

    public VideoViewWrap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoViewWrap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLiveSourceUrl(LiveSource source) {
        // A null source becomes an empty list, so play() then does nothing.
        setLiveSourceUrl(source == null ? new LiveSource[0] : new LiveSource[]{source});
    }

    public void setLiveSourceUrl(LiveSource[] sources) {
        this.sources = sources == null ? new LiveSource[0] : sources;
        sourceIndex = 0;
        failedSources = 0;
    }

    public void play() {
        stop();
        // An index past the end, a null entry or an empty url leaves the frame empty without
        // changing failedSources, so no fallback follows in that case.
        if (sourceIndex >= sources.length || sources[sourceIndex] == null
                || TextUtils.isEmpty(sources[sourceIndex].url)) {
            return;
        }
        videoView = new DolitVideoView(getContext(), true);
        // Autoplay is off, and the start() call below begins playback explicitly once the URI is
        // set.
        videoView.setAutoPlayAfterSurfaceCreated(false);
        videoView.setOnErrorListener((player, what, extra, startedAt) -> {
            playNextSource();
            return true;
        });
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setVideoURI(Uri.parse(sources[sourceIndex].playUrl()));
        videoView.start();
    }

    /** Moves to the next source; after every source has failed once, it stays stopped. */
    public void playNextSource() {
        // Take 3 sources starting at index 0. The first two errors move to index 1, then 2. The
        // third error makes failedSources 3, equal to the length, so playback stops instead of
        // wrapping back to 0.
        if (++failedSources >= sources.length) {
            stop();
            return;
        }
        sourceIndex = (sourceIndex + 1) % sources.length;
        // Posting delays the teardown and restart until the error callback that led here has
        // returned.
        post(this::play);
    }

    public void stop() {
        if (videoView != null) {
            videoView.stopPlayback();
            removeView(videoView);
            videoView = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
