/*
 * Wraps one ExoPlayer at a time. setVideoURI releases any player and stores the address and
 * headers. start() builds a fresh player from the current settings (buffers, decoder order, user
 * agent, headers, start position, speed) and prepares it, and releasePlayer tears it down. The
 * Player.Listener callbacks turn player states into listener calls, using prepared and buffering
 * so each transition is reported once. A main-looper Handler runs the open timeout. onEvents
 * copies state into volatile fields so other threads can read the playing flag and position
 * without calling ExoPlayer off its thread.
 */
package android.media.ViviTV.player.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.SubtitleTrack;
import unnamed.BufferStint;
import unnamed.MediaPlayerWrapper;
import unnamed.AudioTrackInfo;

/**
 * The app's video view: a SurfaceView that plays a stream with ExoPlayer and reports what happens
 * through the PlayerEventListeners listeners (buffering as info -700001/-700002, the first frame
 * as -700005, a start that outlasts the timeout as error -700004, and in live mode each ended
 * buffering stint as the event "LiveBufStintEnd").
 */
public class DolitVideoView extends SurfaceView implements PlayerEventListeners, Player.Listener,
        SurfaceHolder.Callback, MediaPlayerWrapper {
    public static final String EVENT_LIVE_BUF_STINT_END = "LiveBufStintEnd";
    /**
     * Static, so one switch turns logging on or off for every instance.
     */
    public static boolean logsEnabled = false;

    public ExoPlayer player;
    public Uri uri;
    public Map<String, String> headers;
    public String userAgent;
    public boolean live;
    public int playerType;
    public String liveKey;
    public boolean layoutUseParentSize;
    public boolean autoPlayAfterSurfaceCreated = true;
    /**
     * Tracks the surface through the holder callbacks. With auto-play on, start() waits for it and
     * sets startPending, which surfaceCreated acts on.
     */
    public boolean surfaceReady;
    public boolean startPending;
    public boolean hardDecode = true;
    public boolean mediaCodecEnabled = true;
    public long analyzeDuration;
    /**
     * Zero or less means no open timeout.
     */
    public int timeoutMs;
    public boolean exoExtEnabled;
    /**
     * Used only while exoExtEnabled is true; otherwise extensions are off whatever this holds.
     */
    public int exoExtRenderMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
    public int maxBufferMs = DEFAULT_MAX_BUFFER_MS;
    public int minBufferMs = DEFAULT_MIN_BUFFER_MS;
    public int bufferForPlaybackMs = DEFAULT_BUFFER_FOR_PLAYBACK_MS;
    public int bufferForPlaybackAfterRebufferMs = DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS;
    public int displayMode;
    /**
     * Applied at each start() and by setSpeed. It also scales the position estimate given to other
     * threads.
     */
    public float speed = 1f;
    /**
     * Every start() begins here, and nothing here resets it, so a later stream also starts at this
     * position until it is set again.
     */
    public long startPositionMs;
    public boolean liveOptimize;
    public boolean hlsVodOptimize;

    /**
     * False from start() until the first READY state. Until then, buffering is not reported and
     * the open timeout may fire.
     */
    public boolean prepared;
    /** The player's state as last seen on its own (main) thread: what callers on other threads are told. */
    public volatile boolean playingSeen;
    public volatile long positionSeen;
    public volatile long positionSeenAt;
    /**
     * True from a reported buffering start until endBuffering, so each start and end is reported
     * once per stint.
     */
    public boolean buffering;
    public long bufferingStartedAt;
    /**
     * Wall-clock time of the last start(), handed to onError so the listener can tell how long the
     * open took.
     */
    public long playStartedAt;

    public OnPreparedListener onPreparedListener;
    public OnInfoListener onInfoListener;
    public OnErrorListener onErrorListener;
    public OnCompletionListener onCompletionListener;
    public OnSeekCompleteListener onSeekCompleteListener;
    public OnVideoSizeChangedListener onVideoSizeChangedListener;
    public OnPlayerEventListener onPlayerEventListener;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fires only if the stream never reached READY. Reaching READY, any reported error and
     * releasePlayer all cancel it.
     */
    public final Runnable timeoutRunnable = () -> {
        if (!prepared) {
            log("open timeout " + uri);
            notifyError(ERROR_OPEN_TIMEOUT, 0);
        }
    };

    /**
     * The live flag decides seeking and the buffering-stint events. The AttributeSet constructor
     * leaves it false.
     */
    public DolitVideoView(Context context, boolean live) {
        super(context);
        this.live = live;
        // Without this callback, surfaceReady would stay false and a deferred start would never
        // run.
        getHolder().addCallback(this);
    }

    public DolitVideoView(Context context) {
        this(context, false);
    }

    public DolitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public static void setEnabledLogs(boolean enabled) {
        logsEnabled = enabled;
    }

    public static void log(String msg) {
        if (logsEnabled) Log.d("DolitVideoView", msg);
    }

    public void setLive(boolean live) { this.live = live; }
    public void setPlayerType(int playerType) { this.playerType = playerType; }
    public void setLiveKey(String liveKey) { this.liveKey = liveKey; }
    public void setLayoutUseParentSize(boolean useParentSize) { this.layoutUseParentSize = useParentSize; }
    public void setAutoPlayAfterSurfaceCreated(boolean auto) { this.autoPlayAfterSurfaceCreated = auto; }
    public void setIsHardDecode(boolean hardDecode) { this.hardDecode = hardDecode; }
    public void setMediaCodecEnabled(boolean enabled) { this.mediaCodecEnabled = enabled; }
    public void setAnalyzeDuration(long analyzeDuration) { this.analyzeDuration = analyzeDuration; }
    public void setTimeoutDuration(int ms) { this.timeoutMs = ms; }
    public void setExoExtEnabled(boolean enabled) { this.exoExtEnabled = enabled; }
    public void setExoExtRenderMode(int mode) { this.exoExtRenderMode = mode; }
    public void setExoMaxBufferMs(int ms) { this.maxBufferMs = ms; }
    public void setExoMinBufferMs(int ms) { this.minBufferMs = ms; }
    public void setExoBufferForPlayBackMs(int ms) { this.bufferForPlaybackMs = ms; }
    public void setExoBufferForPlayBackAfterReBufferMs(int ms) { this.bufferForPlaybackAfterRebufferMs = ms; }
    public void setUserAgent(String userAgent) { this.userAgent = userAgent; }
    public void setDisplayMode(int mode) { this.displayMode = mode; requestLayout(); }
    public void setStartMillSeconds(long ms) { this.startPositionMs = ms; }

    public void setOnPreparedListener(OnPreparedListener l) { onPreparedListener = l; }
    public void setOnInfoListener(OnInfoListener l) { onInfoListener = l; }
    public void setOnErrorListener(OnErrorListener l) { onErrorListener = l; }
    public void setOnCompletionListener(OnCompletionListener l) { onCompletionListener = l; }
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { onSeekCompleteListener = l; }
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { onVideoSizeChangedListener = l; }
    public void setOnPlayerEventListener(OnPlayerEventListener l) { onPlayerEventListener = l; }

    /** The ExoPlayer in use, or null before start() and after stopPlayback(). */
    public ExoPlayer getPlayer() {
        return player;
    }

    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    public void setVideoURI(Uri uri, Map<String, String> headers) {
        // Any current player is dropped first, so the next start() builds a new one for this
        // address. Nothing plays until start() is called.
        releasePlayer();
        this.uri = uri;
        this.headers = headers;
    }

    /** Opens the stream set by setVideoURI, or resumes a paused one. */
    public void start() {
        // With a player already built this only resumes. To reopen the stream, call setVideoURI
        // first, which releases the player.
        if (player != null) {
            player.play();
            return;
        }
        if (uri == null) return;
        // Defers until surfaceCreated. With auto-play off, the player is built at once.
        if (autoPlayAfterSurfaceCreated && !surfaceReady) {
            startPending = true;
            return;
        }
        startPending = false;
        // Resets per-stream flags, so the new stream's first READY counts as prepared and its
        // first buffering is not reported.
        prepared = false;
        buffering = false;
        playStartedAt = System.currentTimeMillis();
        player = buildPlayer();
        player.addListener(this);
        // ExoPlayer follows this view's SurfaceHolder itself, so the player can be built before
        // the surface exists.
        player.setVideoSurfaceView(this);
        // Starts at startPositionMs, where 0 means the beginning.
        player.setMediaItem(MediaItem.fromUri(uri), startPositionMs);
        player.setPlaybackParameters(new PlaybackParameters(speed));
        player.setPlayWhenReady(true);
        player.prepare();
        // Removed before posting, so a timeout from an earlier start cannot also fire.
        handler.removeCallbacks(timeoutRunnable);
        if (timeoutMs > 0) handler.postDelayed(timeoutRunnable, timeoutMs);
        log("start " + uri);
    }

    public ExoPlayer buildPlayer() {
        HttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);
        // The cast is needed because setUserAgent belongs to DefaultHttpDataSource.Factory, not to
        // the HttpDataSource.Factory interface.
        if (userAgent != null) ((DefaultHttpDataSource.Factory) http).setUserAgent(userAgent);
        // These headers go with every HTTP request the player makes for this stream.
        if (headers != null) http.setDefaultRequestProperties(headers);
        DefaultRenderersFactory renderers = new DefaultRenderersFactory(getContext())
                .setEnableDecoderFallback(true)
                .setMediaCodecSelector(decoderSelector(hardDecode))
                .setExtensionRendererMode(exoExtEnabled ? exoExtRenderMode
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
        // min must not be below either playback threshold, and max not below min.
        int min = Math.max(minBufferMs, Math.max(bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs));
        // With min 15000, playback 2500, rebuffer 5000 and max 50000, the values pass unchanged.
        // With min 1000 the minimum becomes 5000, and a max of 3000 would be raised to 5000.
        // DefaultLoadControl.Builder rejects values that break these orderings.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(min, Math.max(min, maxBufferMs), bufferForPlaybackMs,
                        bufferForPlaybackAfterRebufferMs)
                .build();
        // Both the HTTP factory and the load control are fixed at build time, so later setters
        // affect only the next start().
        return new ExoPlayer.Builder(getContext(), renderers)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(http))
                .setLoadControl(loadControl)
                .build();
    }

    /** Puts hardware decoders first for hard decoding and software-only ones first otherwise. */
    public static MediaCodecSelector decoderSelector(final boolean hard) {
        return (mimeType, secure, tunneling) -> {
            List<MediaCodecInfo> infos = new ArrayList<>(
                    MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, secure, tunneling));
            // Boolean.compare puts false first, so decoders whose key is false lead:
            // hardware-accelerated ones when hard, software-only ones otherwise. Collections.sort
            // is stable, so the default order holds within each group.
            Collections.sort(infos, (a, b) -> Boolean.compare(hard ? !a.hardwareAccelerated : !a.softwareOnly,
                    hard ? !b.hardwareAccelerated : !b.softwareOnly));
            return infos;
        };
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public boolean isPlaying() {
        // Off the main thread, this returns the last value onEvents saw rather than calling into
        // ExoPlayer.
        if (Looper.myLooper() != handler.getLooper()) return playingSeen;
        return player != null && player.isPlaying();
    }

    public void stopPlayback() {
        releasePlayer();
    }

    public void releasePlayer() {
        handler.removeCallbacks(timeoutRunnable);
        startPending = false;
        if (player != null) {
            // The listener is removed before release, so the old player cannot call back into this
            // view after a new stream starts.
            player.removeListener(this);
            player.release();
            player = null;
        }
        // Clears the snapshot so other threads see a stopped player. prepared and buffering are
        // reset by the next start().
        playingSeen = false;
        positionSeen = 0;
    }

    /** On another thread: the last position seen, moved on by the time played since. */
    public int getCurrentPosition() {
        if (Looper.myLooper() != handler.getLooper()) {
            // Extrapolates from the snapshot. For example, positionSeen 10000, playing, 2000 ms
            // since the snapshot, at speed 1.5 gives 10000 + 3000 = 13000.
            return (int) (positionSeen + (playingSeen ? (SystemClock.elapsedRealtime() - positionSeenAt) * speed : 0));
        }
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    public int getDuration() {
        // ExoPlayer gives a negative duration while it is unknown, and this clamps it to 0.
        return player == null ? 0 : (int) Math.max(0, player.getDuration());
    }

    public int getBufferPercentage() {
        return player == null ? 0 : player.getBufferedPercentage();
    }

    public void seekTo(long ms) {
        if (player != null) player.seekTo(ms);
    }

    public boolean canSeekForward() {
        // Both seek checks rely only on the live flag; a live view refuses seeks whatever the
        // stream is.
        return !live;
    }

    public boolean canSeekBackward() {
        return !live;
    }

    /** The display (aspect) mode, as setDisplayMode. */
    public void setVideoLayout(int mode) {
        setDisplayMode(mode);
    }

    /** VOD streams of the listed live-like sites start at the live edge (not used by ExoPlayer here). */
    public void setLiveOptimizeEnabled(boolean enabled) {
        this.liveOptimize = enabled;
    }

    public void setEnableHlsVodOptimize(boolean enabled) {
        this.hlsVodOptimize = enabled;
    }

    /** The tracks of one type in the playing stream: "group:index" ids with their labels. */
    private List<String[]> tracksOf(int type) {
        // Ids use the group's index among all groups, not among groups of this type, so
        // switchTrack can index getGroups directly. With groups [video, audio, audio], the second
        // audio group's first track is "2:0".
        List<String[]> list = new ArrayList<>();
        if (player == null) return list;
        List<Tracks.Group> groups = player.getCurrentTracks().getGroups();
        for (int g = 0; g < groups.size(); g++) {
            Tracks.Group group = groups.get(g);
            if (group.getType() != type) continue;
            for (int i = 0; i < group.length; i++) {
                // Uses the format's label, falling back to its language.
                String label = group.getTrackFormat(i).label != null ? group.getTrackFormat(i).label
                        : String.valueOf(group.getTrackFormat(i).language);
                list.add(new String[]{g + ":" + i, label});
            }
        }
        return list;
    }

    public List<AudioTrackInfo> getAudioTracks() {
        List<AudioTrackInfo> items = new ArrayList<>();
        // Each AudioTrackInfo gets the id and then the label.
        for (String[] t : tracksOf(com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO)) items.add(new AudioTrackInfo(t[0], t[1]));
        return items;
    }

    public List<SubtitleTrack> getSubtitleTracks() {
        List<SubtitleTrack> items = new ArrayList<>();
        for (String[] t : tracksOf(com.google.android.exoplayer2.C.TRACK_TYPE_TEXT)) {
            // Every text track is reported as "embedded", whatever its source.
            items.add(new SubtitleTrack("embedded", t[0], t[1]));
        }
        return items;
    }

    /** Plays the audio track "group:index", or no audio for "disable". */
    public void setSwitchAudio(String trackId) {
        switchTrack(com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO, trackId);
    }

    /** Shows the subtitle track "group:index", or none for "disable". */
    public void setSwitchSubtitles(String trackId) {
        switchTrack(com.google.android.exoplayer2.C.TRACK_TYPE_TEXT, trackId);
    }

    private void switchTrack(int type, String trackId) {
        // Ignored with no player or no id.
        if (player == null || trackId == null) return;
        if ("disable".equals(trackId)) {
            // Turns off the whole track type, leaving any override in place.
            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                    .setTrackTypeDisabled(type, true).build());
            return;
        }
        // "2:1" selects track 1 of group 2 and turns the type back on. An id is only valid for the
        // tracks it was listed from.
        String[] parts = trackId.split(":");
        try {
            Tracks.Group group = player.getCurrentTracks().getGroups().get(Integer.parseInt(parts[0]));
            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                    .setTrackTypeDisabled(type, false)
                    .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), Integer.parseInt(parts[1])))
                    .build());
        } catch (RuntimeException ignored) {
            // not a track of the playing stream
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        // The stored value also applies to the next start().
        if (player != null) player.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_BUFFERING) {
            // Buffering before the first READY is the initial open, covered by the timeout and
            // onPrepared, so it is not reported. Repeated BUFFERING states report once.
            if (prepared && !buffering) {
                buffering = true;
                bufferingStartedAt = SystemClock.elapsedRealtime();
                notifyInfo(INFO_BUFFERING_START);
            }
        } else if (state == Player.STATE_READY) {
            // Runs once per start(): it marks the stream prepared, cancels the timeout and calls
            // onPrepared.
            if (!prepared) {
                prepared = true;
                handler.removeCallbacks(timeoutRunnable);
                if (onPreparedListener != null) onPreparedListener.onPrepared(this, 0, 0);
            }
            // Every READY ends a reported buffering stint. When none is open, endBuffering returns
            // at once.
            endBuffering();
        } else if (state == Player.STATE_ENDED) {
            // Ends a stint still open when the stream finishes, so a start always has a matching
            // end before completion.
            endBuffering();
            if (onCompletionListener != null) onCompletionListener.onCompletion(this);
        }
    }

    public void endBuffering() {
        if (!buffering) return;
        buffering = false;
        notifyInfo(INFO_BUFFERING_END);
        if (live && onPlayerEventListener != null) {
            // The stint's length, measured on the same clock as bufferingStartedAt. For example,
            // starting at 50000 and ending at 51200 gives 1200 ms.
            long duration = SystemClock.elapsedRealtime() - bufferingStartedAt;
            onPlayerEventListener.onPlayerEvent(this, EVENT_LIVE_BUF_STINT_END, String.valueOf(uri),
                    new BufferStint(String.valueOf(uri), duration));
        }
    }

    @Override
    public void onEvents(@NonNull Player p, @NonNull Player.Events events) {
        // Runs on the player's thread after each batch of events. It refreshes the snapshot that
        // isPlaying and getCurrentPosition give to other threads.
        playingSeen = p.isPlaying();
        positionSeen = p.getCurrentPosition();
        positionSeenAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onRenderedFirstFrame() {
        notifyInfo(INFO_RENDERING_START);
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        log("error " + error.getErrorCodeName() + " " + uri);
        // For an HTTP error status, such as 404 from the server, extra carries that code; for
        // anything else it is 0.
        int extra = error.getCause() instanceof HttpDataSource.InvalidResponseCodeException
                ? ((HttpDataSource.InvalidResponseCodeException) error.getCause()).responseCode : 0;
        // ExoPlayer's own error code is passed as what. notifyError also cancels the open timeout,
        // so no second error follows.
        notifyError(error.errorCode, extra);
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize size) {
        // A width of 0 means no known size, so the listener is not called.
        if (onVideoSizeChangedListener == null || size.width == 0) return;
        // Applies the pixel aspect ratio. For example, 720 wide at 1.3333 gives 960.
        int aspectWidth = Math.round(size.width * size.pixelWidthHeightRatio);
        onVideoSizeChangedListener.onVideoSizeChanged(this, size.width, size.height, aspectWidth, size.height,
                aspectWidth, size.height);
    }

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition,
                                        @NonNull Player.PositionInfo newPosition, int reason) {
        // Only seeks are reported; other position jumps are not.
        if (reason == Player.DISCONTINUITY_REASON_SEEK && onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete(this);
        }
    }

    public void notifyInfo(int what) {
        if (onInfoListener != null) onInfoListener.onInfo(this, what, 0);
    }

    public void notifyError(int what, int extra) {
        handler.removeCallbacks(timeoutRunnable);
        if (onErrorListener != null) onErrorListener.onError(this, what, extra, playStartedAt);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        // Runs a start() that was held back for the surface.
        if (startPending) start();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // The player is not stopped; with auto-play on, a later start() that still has to build a
        // player waits for a new surface.
        surfaceReady = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window always releases the player, so one must call setVideoURI and start()
        // again after reattaching.
        releasePlayer();
        super.onDetachedFromWindow();
    }
}
