package android.media.ViviTV.fragmens;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.ViviTV.R;
import android.media.ViviTV.ad.view.PictureVideoAdView;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.PlayerController;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.player.widget.PlayerEventListeners;
import android.media.ViviTV.widget.EnhancedMarqueeTextView;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import cn.dolit.baselibrary.utils.SafePopupWindow;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import unnamed.AdPlaybackManager;
import unnamed.SourceItem;
import unnamed.ShareController;
import unnamed.PlaybackSpeed;
import unnamed.QualityPicker;
import unnamed.AppConfig;
import unnamed.MediaPlayerWrapper;
import unnamed.SeekBarController;
import unnamed.AdController;
import unnamed.SessionReporter;
import unnamed.PlayerEvent;
import unnamed.SubtitleController;
import unnamed.ResolutionSelector;
import unnamed.ParserClient;
import unnamed.TimeTracker;
import unnamed.ConfirmDialog;
import unnamed.SourceGroupList;
import unnamed.AdRepository;
import unnamed.GestureListener;
import unnamed.AdTracker;
import unnamed.ControlBar;
import unnamed.LoadingView;
import unnamed.StreamSource;
import unnamed.ConfigManager2;
import unnamed.SourceView;
import unnamed.CastController;
import unnamed.HeartbeatTimer;
import unnamed.CountdownView;
import unnamed.VodHistory;
import unnamed.BrightnessController;
import unnamed.VolumeController;
import unnamed.ToastUtil;
import unnamed.VideoSource;

/**
 * 点播视频播放器碎片
 */
public class VodPlayFragment extends Fragment implements PlayerEventListeners.OnPlayStateListener,
        PlayerEventListeners.OnBufferListener, PlayerEventListeners.OnErrorListener,
        PlayerEventListeners.OnProgressListener, PlayerEventListeners.OnSeekListener,
        SessionReporter.InfoProvider, PlayerController.OnStateListener, PlayerController.OnTimeListener,
        GestureListener.Callback, ResolutionSelector.Callback, QualityPicker.Callback,
        PlayerEventListeners.OnFullscreenListener, VolumeController.Callback, ShareController.Callback {

    /**
     * Receives player events, full-screen changes and the end of playback from this fragment.
     */
    public interface PlayerCallback {
        void onPlayerEvent(int event);

        void onFullScreenChanged(boolean fullScreen);

        void onCompleted();
    }

    /**
     * Error kinds reported to the player. val is the numeric code, 101 to 107, and resId is the
     * message shown.
     */
    public enum ErrorCode {
        LOAD_VOD_DETAIL(101, R.string.vod_detail_failed),
        VIDEO_PLAYER(102, R.string.vod_play_failed),
        RETRIEVE_URL(103, R.string.vod_fetch_url_faild),
        LOCAL_PARSE(104, R.string.vod_parse_url_faild),
        NO_URL(105, R.string.vod_no_url),
        /**
         * VIDEO_PLAYER, VIDEO_PLAYER_TIMEOUT_ERROR and VIDEO_PLAYER_ONLY_SOURCE_ERROR share one
         * message string. Only val tells them apart.
         */
        VIDEO_PLAYER_TIMEOUT_ERROR(106, R.string.vod_play_failed),
        VIDEO_PLAYER_ONLY_SOURCE_ERROR(107, R.string.vod_play_failed);

        int val;
        int resId;

        ErrorCode(int val, int resId) {
            this.val = val;
            this.resId = resId;
        }
    }

    /**
     * Runnable posted to hide the controls later. It holds the fragment only weakly, so a pending
     * post does not keep a destroyed fragment alive; once the fragment is collected, run() does
     * nothing.
     */
    public static class HideControlsTask implements Runnable {
        public WeakReference<VodPlayFragment> fragmentRef;

        @Override
        public void run() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                View controls = VodPlayFragment.getContentView(fragmentRef.get());
                if (controls != null) {
                    // Visibility is changed only when currently VISIBLE, so a view already
                    // INVISIBLE is left as it is.
                    if (controls.getVisibility() == View.VISIBLE) {
                        controls.setVisibility(View.GONE);
                    }
                }
                // The loading view is hidden when the overlay is visible, and also when the
                // overlay was never set (null).
                if (fragmentRef.get().loadingOverlay == null || fragmentRef.get().loadingOverlay.getVisibility() == View.VISIBLE) {
                    fragmentRef.get().hideLoadingView();
                }
            }
        }

        public HideControlsTask(VodPlayFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }

    public static final int SEEK_FORWARD = 1;
    public static final int DEFAULT_RETRY_COUNT = 2;
    public static final int SEEK_STOP = 3;
    public static final String TAG = "VodPlayFragment";
    /**
     * Template for String.format. The single %s is replaced by the url value.
     */
    public static final String VOD_PLAY_JSON_TEMPLATE = "{\"type\":\"vod\",\"url\":\"%s\", \"platformRequired\":[\"MOBILE_H5\"]}";
    public static final int NOTIFY_ID = 787878;
    public static boolean isDebug;
    public static final String IFRAME_KEY = "iframe";
    public static final String SDK_TAG = "sdk";
    public static final String IFRAME_TAG = "iframe";
    public static final boolean ENABLED = true;
    public static int fragmentRequestCode = 1003;
    public static final int STATE_CODE_5 = 5;
    public static final int STATE_CODE_6 = 6;
    public static final int STATE_CODE_7 = 7;
    public static final int STATE_CODE_10 = 10;
    public static final int STATE_CODE_11 = 11;
    public static final int MSG_PLAY_ITEM = 12;
    public static final int STATE_CODE_13 = 13;
    public static final int MAX_PLAY_ERRORS = 14;
    public static final int STATE_CODE_15 = 15;
    public static final int STATE_CODE_16 = 16;
    public static final int STATE_CODE_17 = 17;
    public static final int STATE_CODE_18 = 18;
    public static final int STATE_CODE_19 = 19;
    public static final int STATE_CODE_20 = 20;
    public static final int REQUEST_CODE_233 = 233;
    public static final int REQUEST_CODE_244 = 244;
    public static final int FULL_ALPHA = 255;
    public static final int MAX_CHANNEL_VALUE_EXCLUSIVE = 256;
    public static final int REQUEST_CODE_PERMISSION = 12313;
    /**
     * Controls auto-hide after 4000 ms, which is 4 seconds.
     */
    public static final int CONTROLS_HIDE_DELAY_MS = 4000;
    public static final int MSG_SHOW_OSD = 301;
    public static final int HTTP_NOT_MODIFIED = 304;
    public static final int MSG_HIDE_OSD = 305;
    /**
     * 360000 ms is 360 s, which is 6 minutes. The field is static and not final, so a change
     * applies to every instance.
     */
    public static long PREVIEW_LIMIT_MS = 360000L;
    /**
     * Static, so it is shared by all instances. The url runnable overwrites it with each new
     * lookup.
     */
    public static String currentFileId = "0";
    public static int currentMode;
    public static final int MODE_NONE = 0;
    public ImageView pauseIcon;
    public SafePopupWindow popupWindow;
    public GestureDetector gestureDetector;
    public TextView bufferText;
    public CastController episodePopup;
    public TextView bufferingTitle;
    public ArrayList<String> historyList;
    public TextView bufferSpeedText;
    public TextView infoText;
    public PlayerCallback callback;
    public RelativeLayout rootLayout;
    public EnhancedMarqueeTextView marqueeText;
    public VodHistory controlsPresenter;
    public CountdownView controlPanel;
    public PictureVideoAdView adView;
    public AdPlaybackManager pauseAdManager;
    public TimeTracker adScheduler;
    public VideoSource currentEpisode;
    public AdPlaybackManager cornerAdManager;
    public VideoSource previousEpisode;
    public CountdownView countdownView;
    public AdPlaybackManager pictureAdManager;
    public AdRepository adRepository;
    public RatioImageView coverImage;
    public AdController adController;
    public ImageView adImage;
    public String currentUrl;
    public AudioManager audioManager;
    public HeartbeatTimer progressTimer;
    public Map<Integer, StreamSource> episodeMap;
    public int maxVolume;
    public AdTracker.Result urlResult;
    public boolean fromCache;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public ConfirmDialog forbiddenDialog;
    public TextView tipText;
    public int gestureRange;
    public String pendingUrl;
    public TextView errorText;
    public int currentVolume;
    public AsyncTask urlTask;
    public boolean isBrightnessMode;
    public float downX;
    public SourceView bottomBar;
    public View contentView;
    public float startX;
    public DolitVideoView videoView;
    public float startVolume;
    public ParserClient parserClient;
    public FrameLayout playerContainer;
    public GestureListener gestureListener;
    public FragmentManager fragmentManager;
    public View loadingView;
    public QualityPicker trackSelectionHelper;
    public MediaPlayerWrapper player;
    public ControlBar controlBar;
    public ImageView thumbImage;
    public LoadingView loadingIndicator;
    public SourceGroupList vodDetail;
    public Animation fadeAnimation;
    public CountDownTimer countDownTimer;
    public VodRecode vodRecord;
    public Animation slideOutAnim;
    public ResolutionSelector resolutionSelector;
    public PlayerEvent lastPlayerEvent;
    public Animation fadeInAnim;
    public int displayMode;
    public Animation fadeOutAnim;
    public AnimationDrawable loadingAnimation;
    public ConfigManager2 configManager;
    public long lastClickTime;
    public TextView titleText;
    public long durationMs;
    public AppConfig appConfig;
    public PlayTimerTask playTimerTask;
    public String sourceName;
    public View controlsView;
    public VolumeController volumePopup;
    public WindowManager.LayoutParams layoutParams;
    public int clickCount;
    public ShareController shareController;
    public ArrayList<VideoSource> episodeList;
    public PlayerView playerView;
    public BrightnessController brightnessController;
    public WindowManager windowManager;
    public SourceItem currentAudioTrack;
    public SeekBarController seekBarController;
    public View loadingOverlay;
    public HideControlsTask hideControlsTask;
    public int pendingSeek;
    public ImageView loadingImage;
    public int retryCount;
    public TextView loadingText;
    public PlayerController controller;
    public AnimationDrawable loadingAnim;
    public HeartbeatTimer heartbeatTimer;
    public View bufferingView;
    public PlaybackSpeed playbackSpeed = PlaybackSpeed.SPEED_ONE;
    public ConfirmDialog confirmDialog = null;
    public AdTracker adPlayer = null;
    public int bufferState = 2;
    public int currentIndex = 2;
    public int defaultIndex = 2;
    public int playRetryCount = 2;
    public boolean showControls = true;
    public boolean autoPlay = true;
    public SubtitleController subtitleController = null;
    public boolean isPausedByUser = false;
    public boolean isReleased = false;
    public VideoSource lastStream = null;
    public boolean isFullScreen = false;
    public boolean fromRecovery = false;
    public boolean autoPlayNext = true;
    public int playState = 2;
    public boolean autoHideEnabled = true;
    public boolean autoPlayEnabled = true;
    public boolean allowSeekFlag = true;
    public boolean isActive = true;
    public HeartbeatTimer controlTimer = new HeartbeatTimer();
    public String lastUrl = "";
    public Dialog loadingDialog = null;
    public boolean isFrozen = false;
    public boolean controlsVisible = true;
    public boolean adShown = false;
    public boolean requestFocusOnCreate = true;
    @Deprecated
    public int savedPosition = 0;
    public int currentResolution = 0;
    public boolean adEnabled = true;
    public boolean errorHandled = false;
    public long lastTime = 0L;
    public String playUrl = "";
    public boolean canAutoResume = true;
    public boolean downloading = false;
    public ArrayList<VideoSource> filteredSources = new ArrayList<>();
    public boolean allowSeek = true;
    public HashMap<String, String> passwordCache = new HashMap<>();
    /**
     * The map is keyed by Player, so each player has at most one listener entry; putting a second
     * one for the same player replaces the first.
     */
    public final Map<Player, Player.Listener> playerListeners = new HashMap<>();
    public boolean durationFlag = false;
    public boolean firstPlay = true;
    /**
     * When run, this marks playback as paused by the user.
     */
    public Runnable autoResumeTask = new Runnable() {
        @Override
        public void run() {
            VodPlayFragment.setPausedByUser(VodPlayFragment.this, true);
        }
    };
    /**
     * Dismisses the popup only if one exists; it is safe to post when no popup was shown.
     */
    public Runnable dismissPopupRunnable = new Runnable() {
        @Override
        public void run() {
            if (getPopupWindow(VodPlayFragment.this) != null) {
                popupWindow.dismiss();
            }
        }
    };
    /**
     * Resolves the stream list for the current file id and hands it to playback. STATE_CODE_5 is
     * sent before the lookup starts. Every failure path sends STATE_CODE_6 and posts a player
     * error.
     */
    public Runnable loadUrlRunnable = new Runnable() {
        @Override
        public void run() {
            Message getUrl = getHandler(VodPlayFragment.this).obtainMessage(STATE_CODE_5);
            handler.sendMessage(getUrl);
            getRetryCount(VodPlayFragment.this);
            // Cleared before the lookup, so on any failure return below the episode list stays
            // null rather than holding the previous title's streams.
            setEpisodeList(null);
            currentFileId = resolveFileId();
            // The cached result is reused only when it exists, belongs to this file id and has
            // code 0. Any other case queries again, including a previous failure for the same id.
            if (urlResult == null || !urlResult.matches(currentFileId) || urlResult.getCode() != 0) {
                urlResult = adPlayer.query(currentFileId);
            }
            ArrayList<VideoSource> streams = urlResult != null ? urlResult.getItems() : null;
            if (streams == null || streams.size() == 0) {
                handler.sendEmptyMessage(STATE_CODE_6);
                // -1004 marks "no result object at all". When a result came back empty, its own
                // code is reported instead.
                int errorCode = urlResult == null ? -1004 : urlResult.getCode();
                postPlayerError(ErrorCode.RETRIEVE_URL, errorCode);
                return;
            }
            ArrayList<VideoSource> filtered = new ArrayList<>();
            try {
                for (VideoSource stream : streams) {
                    // Streams whose type is 5 are left out of this list.
                    if (stream.getType() != 5) {
                        filtered.add(stream);
                    }
                }
            } catch (Exception e) {
                // A toast appears only when the exception carries a non-empty message. The
                // LOCAL_PARSE error is posted either way.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The post may run after the activity is gone, so the toast is skipped
                            // when it is not created.
                            if (!isActivityCreated()) return;
                            ToastUtil toast = new ToastUtil(VodPlayFragment.this.getActivity());
                            toast.setMessage(e.getMessage());
                            toast.setIcon(R.drawable.toast_err);
                            toast.setDuration(0);
                            toast.show();
                        }
                    });
                }
                postPlayerError(ErrorCode.LOCAL_PARSE, 0);
                handler.sendEmptyMessage(STATE_CODE_6);
                return;
            }
            if (streams.size() == 0) {
                handler.sendEmptyMessage(STATE_CODE_6);
                postPlayerError(ErrorCode.NO_URL, 0);
            } else {
                setEpisodeList(streams);
                // Order matters here: the episode list and sharpness options are set from the
                // streams before a source is chosen from them.
                updateSharpness(streams);
                selectPlayableSource(streams);
                // The play retry budget is reset from bufferState, which is 2 unless changed
                // elsewhere.
                playRetryCount = bufferState;
            }
        }
    };
}
