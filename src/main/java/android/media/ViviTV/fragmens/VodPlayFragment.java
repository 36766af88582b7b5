/*
 * Plays an on-demand title: it takes the title's detail and play record, checks password and
 * permission, fetches the episode's stream sources, picks one and plays it in the DolitVideoView
 * that videoView and player both name. Most steps go through the handler: 5 and 6 show and hide
 * loading, 7 and 10 switch episode or source group, MSG_PLAY_URL and MSG_PLAY_ITEM start playback,
 * and 13 spends a retry budget before trying another source or showing the error dialog. Ads,
 * keys, gestures, subtitles and timers share these fields, while currentFileId, isDebug and
 * activeMenuId are static. Messages are dropped until onActivityCreated.
 */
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import net.soulwolf.widget.ratiolayout.widget.RatioImageView;
import unnamed.AdPlaybackManager;
import unnamed.AudioTrackInfo;
import unnamed.AudioTrackPicker;
import unnamed.PlaybackSpeed;
import unnamed.SpeedPicker;
import unnamed.DisplayMode;
import unnamed.MediaPlayerWrapper;
import unnamed.PlayerProgressDialog;
import unnamed.OnlineSubtitlePopup;
import unnamed.SessionReporter;
import unnamed.VideoDefinition;
import unnamed.OnlineSubtitle;
import unnamed.ResolutionSelector;
import unnamed.SeekOsdWindow;
import unnamed.MidRollScheduler;
import unnamed.ConfirmDialog;
import unnamed.SourceGroupList;
import unnamed.AdRepository;
import unnamed.DefinitionPopup;
import unnamed.PlaySourceApi;
import unnamed.ControlBar;
import unnamed.LoadingView;
import unnamed.SubtitleCue;
import unnamed.VodRecordStore;
import unnamed.VodOperationWindow;
import unnamed.PlayUrlPopup;
import unnamed.HeartbeatTimer;
import unnamed.AdSequence;
import unnamed.LineInfo;
import unnamed.SubtitleTrack;
import unnamed.SubtitleTrackPicker;
import unnamed.ToastUtil;
import unnamed.VideoSource;
import android.annotation.SuppressLint;
import android.media.HttpSrv.MediaEncHelper;
import android.media.ViviTV.MainApp;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;
import cn.dolit.p2ptrans.PPTransUtils;
import java.io.File;
import java.util.TimerTask;
import unnamed.PlayerNetworkConfig;
import unnamed.ConfigManager;
import unnamed.EpisodeItem;
import unnamed.ErrorReporter;
import unnamed.ErrorTextResolver;
import unnamed.NetworkUtils;
import unnamed.SafeHandler;
import unnamed.SourceGroup;
import unnamed.SourceUtil;
import unnamed.TextUtil;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.ad.model.BaseAdInfo;
import android.media.ViviTV.adapters.VodRecommendAdapter;
import android.net.TrafficStats;
import android.view.KeyEvent;
import android.view.MotionEvent;
import androidx.recyclerview.widget.RecyclerView;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import unnamed.AdImageLoader;
import unnamed.AdLayoutHelper;
import unnamed.CornerAdManager;
import unnamed.MenuController;
import unnamed.PositionProvider;
import unnamed.ModeLabels;
import unnamed.RecommendItem;
import unnamed.SeekGestureHelper;
import unnamed.SrtLoader;
import unnamed.TimeFormatter;
import unnamed.VodNavigator;
import android.content.DialogInterface;
import android.provider.Settings;
import unnamed.TimedAd;
import unnamed.AdSequenceListener;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.ViviTV.ad.model.MiddleAdInfo;
import android.media.ViviTV.ad.model.MultimediaAdInfo;
import android.media.ViviTV.utils.DeviceUtils;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import androidx.annotation.NonNull;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import java.lang.ref.Reference;
import java.net.URLEncoder;
import java.util.Random;
import unnamed.AdListener;
import unnamed.AppLog;
import unnamed.TimeoutMonitor;
import unnamed.UserAgentBuilder;
import unnamed.VideoCacheManager;
import android.content.Intent;
import android.content.res.Resources;
import android.media.ViviTV.activity.PackagePurchaseActivity;
import android.media.ViviTV.player.VodPlayer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.BackgroundTask;
import unnamed.SubtitleApi;
import unnamed.DateUtil;
import unnamed.HashUtil;
import android.app.Activity;
import com.alibaba.fastjson.JSON;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Pattern;
import unnamed.EpisodeGroup;
import unnamed.PlayPermission;
import unnamed.PlaybackUiHelper;
import unnamed.StringHelper;
import android.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import unnamed.AccountApi;
import unnamed.HttpResponse;
import unnamed.ApiEndpoints;
import unnamed.ResultResponse;
import unnamed.LoginErrorHandler;
import unnamed.VodDetailLoader;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ApiClient;
import android.os.SystemClock;
import android.widget.PopupWindow;
import cn.dolit.DLBT.DLBT_DOWNLOAD_STATE;
import cn.dolit.p2ptrans.P2PTrans;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import unnamed.IndexUtils;
import unnamed.StreamRegistry;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Iterator;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import unnamed.GpuInfo;
import unnamed.HttpProbe;
import unnamed.IoUtils;
import unnamed.TempDataStore;
import android.media.ViviTV.ad.model.SubtitleAdInfo;
import android.util.TypedValue;
import com.google.android.exoplayer2.text.Cue;
import unnamed.FontLoader;
import unnamed.PlayReporter;
import unnamed.StringBuilders;
import android.graphics.PixelFormat;
import androidx.annotation.Nullable;
import com.p2pengine.sdk.P2pEngine;
import com.squareup.picasso.Picasso;
import unnamed.AccelerationSettings;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import unnamed.ArtListAdapter;
import unnamed.TvGridAdapter;

/**
 * 点播视频播放器碎片
 */
public class VodPlayFragment extends Fragment implements PlayerEventListeners.OnPreparedListener,
        PlayerEventListeners.OnErrorListener, PlayerEventListeners.OnCompletionListener,
        PlayerEventListeners.OnSeekCompleteListener, PlayerEventListeners.OnInfoListener,
        PlayerEventListeners.OnPlayerEventListener, SessionReporter.InfoProvider,
        PlayerController.SourceCallback, PlayerController.PlayCallback, DefinitionPopup.Callback,
        ResolutionSelector.Callback, SpeedPicker.Callback, SubtitleTrackPicker.Callback,
        AudioTrackPicker.Callback {

    /**
     * Host listener, stored by setPlaybackListener. Within this class, case 7 of the handler
     * reports the chosen episode index through onEpisodeSelected, and the bottom bar's more button
     * calls onMenuRequested; both calls check the field for null first, so a host that never
     * registers loses nothing but the notifications.
     */
    public interface PlayerCallback {
        void onPlayerEvent(int event);

        void onFullScreenChanged(boolean fullScreen);

        void onCompleted();

        void onEpisodeSelected(int episodeIndex);

        void onBack();

        void onMenuRequested();
    }

    /**
     * Failure kinds carried by handler message 13. postPlayerError writes val into arg2 and the
     * constant itself into obj, and handlePlayError shows the string resId followed by a number in
     * brackets, so two constants that share a text are told apart only by that number.
     */
    public enum ErrorCode {
        LOAD_VOD_DETAIL(101, R.string.vod_detail_failed),
        VIDEO_PLAYER(102, R.string.vod_play_failed),
        RETRIEVE_URL(103, R.string.vod_fetch_url_faild),
        LOCAL_PARSE(104, R.string.vod_parse_url_faild),
        NO_URL(105, R.string.vod_no_url),
        /**
         * Shares its text with VIDEO_PLAYER; onError picks this constant when the player reports
         * ERROR_OPEN_TIMEOUT or -700006, and only the bracketed code in the dialog differs.
         */
        VIDEO_PLAYER_TIMEOUT_ERROR(106, R.string.vod_play_failed),
        /**
         * Case 13 writes this val into arg1 when the item has one source or none, and
         * handlePlayError prefers arg1, so the dialog shows 107 in brackets instead of the
         * original 102.
         */
        VIDEO_PLAYER_ONLY_SOURCE_ERROR(107, R.string.vod_play_failed);

        /**
         * Number compared with message arg2: case 13 tests arg2 against RETRIEVE_URL.val to decide
         * whether to run loadUrlRunnable again instead of moving on.
         */
        int val;
        int resId;

        ErrorCode(int val, int resId) {
            this.val = val;
            this.resId = resId;
        }
    }

    /**
     * Posted on rootLayout to hide the loading overlay after a delay; showTipView schedules it 20
     * s out, and message 6, releaseState and onDestroy remove it. The fragment is held through a
     * weak reference, so a pending post does not keep a destroyed fragment reachable and does
     * nothing once the fragment is collected.
     */
    public static class HideControlsTask implements Runnable {
        public WeakReference<VodPlayFragment> fragmentRef;

        @Override
        public void run() {
            // controlsView and loadingOverlay are the same view after setupLoadingViews, so both
            // steps below act on the loading overlay.
            if (fragmentRef != null && fragmentRef.get() != null) {
                View controls = fragmentRef.get().controlsView;
                if (controls != null) {
                    if (controls.getVisibility() == View.VISIBLE) {
                        controls.setVisibility(View.GONE);
                    }
                }
                // A null overlay also reaches hideLoadingView, which returns at once; a visible
                // one has its frame animation stopped and is set GONE.
                if (fragmentRef.get().loadingOverlay == null || fragmentRef.get().loadingOverlay.getVisibility() == View.VISIBLE) {
                    fragmentRef.get().hideLoadingView();
                }
            }
        }

        /**
         * Built once at the end of initViews; every post and removal uses this single instance,
         * which is what lets removeCallbacks cancel an earlier post.
         */
        public HideControlsTask(VodPlayFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Direction codes used by onSeekPositionChanged, showOsdIcon and the swipe and key seek paths;
     * SEEK_BACKWARD, declared further down, is 2.
     */
    public static final int SEEK_FORWARD = 1;
    public static final int DEFAULT_RETRY_COUNT = 2;
    public static final int SEEK_STOP = 3;
    public static final String TAG = "VodPlayFragment";
    public static final String VOD_PLAY_JSON_TEMPLATE = "{\"type\":\"vod\",\"url\":\"%s\", \"platformRequired\":[\"MOBILE_H5\"]}";
    /**
     * Same value as the handler message that clears the subtitle text and as DEFAULT_REQUEST_CODE,
     * so removeMessages with this number drops pending subtitle clears.
     */
    public static final int NOTIFY_ID = 787878;
    public static final String IFRAME_KEY = "iframe";
    public static final String SDK_TAG = "sdk";
    public static final String IFRAME_TAG = "iframe";
    public static final boolean ENABLED = true;
    /**
     * Request code for the purchase page opened from the expiration reminder; onActivityResult
     * matches it and reloads the detail through onResultReceived.
     */
    public static int fragmentRequestCode = 1003;
    public static final int STATE_CODE_5 = 5;
    public static final int STATE_CODE_6 = 6;
    public static final int STATE_CODE_7 = 7;
    public static final int STATE_CODE_10 = 10;
    public static final int STATE_CODE_11 = 11;
    /**
     * Handler message that plays the VideoSource in obj; a positive arg1 is a start position
     * written to the record, and an arg2 of 15 marks a recovery replay that onCompletion consumes.
     */
    public static final int MSG_PLAY_ITEM = 12;
    public static final int STATE_CODE_13 = 13;
    /**
     * Same value as MSG_HIDE_MODE_TEXT, so a message 14 reaching the handler is treated as removal
     * of the display-mode label.
     */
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
    /**
     * Same value as the handler message that carries subtitle text from PositionCheckTask to
     * infoText.
     */
    public static final int REQUEST_CODE_PERMISSION = 12313;
    /**
     * Named delay in milliseconds; the auto-hide of the loading overlay in showTipView uses its
     * own 20,000 ms value instead.
     */
    public static final int CONTROLS_HIDE_DELAY_MS = 4000;
    /**
     * The handler's case 301 calls resumeVideo(false); showOverlayFor sends it with a delay to end
     * a timed pause.
     */
    public static final int MSG_SHOW_OSD = 301;
    /**
     * The handler's case 304 removes the floating info view; showInfoToast schedules it after its
     * timeout.
     */
    public static final int HTTP_NOT_MODIFIED = 304;
    public static final int MSG_HIDE_OSD = 305;
    /**
     * Position in milliseconds, 360,000 being six minutes, past which savePlayRecord pauses
     * playback and offers the selector for a title whose detail does not allow full play.
     */
    public static long PREVIEW_LIMIT_MS = 360000L;
    /**
     * Static, so every instance shares the file id last resolved by loadUrlRunnable or
     * fetchPlayUrlAsync; loadSubtitles asks for online subtitles of this id and createTestConfig
     * keys its result by it.
     */
    public static String currentFileId = "0";
    public static int currentMode;
    public static final int MODE_NONE = 0;
    public ImageView pauseIcon;
    public SafePopupWindow popupWindow;
    public GestureDetector gestureDetector;
    public TextView bufferText;
    public PlayUrlPopup playUrlPopup;
    public TextView bufferingTitle;
    /**
     * Entries shown by the URL popup and returned by getSourceNames; showSettingsMenu fills it
     * with the source group names, playFirstUrl loads subtitles for its first entry, and
     * resetPlayer clears it.
     */
    public ArrayList<String> historyList;
    public TextView bufferSpeedText;
    public TextView infoText;
    public PlayerCallback callback;
    public RelativeLayout rootLayout;
    public EnhancedMarqueeTextView marqueeText;
    /**
     * Extra line from MainApp.getLineInfo(); when it has a URL and the fragment is not full
     * screen, that URL plays first through MSG_PLAY_URL and the chosen source waits in lastStream.
     */
    public LineInfo backupLine;
    /**
     * Schedule for the marquee text ads; refreshSubtitleAd stops and replaces it, playEpisode
     * builds it only while it is null, and onPause and onResume pause and resume it.
     */
    public AdSequence subtitleAdSchedule;
    public PictureVideoAdView adView;
    public AdPlaybackManager pauseAdManager;
    /**
     * Mid-roll schedule, rebuilt by startAdSchedule on every prepare and terminated in onDestroy.
     */
    public MidRollScheduler adScheduler;
    /**
     * The source being played. MSG_PLAY_ITEM sets it from the message, and the error, retry,
     * torrent and next-source paths replay, mark or compare it.
     */
    public VideoSource currentEpisode;
    public AdSequence cornerAdSchedule;
    /**
     * Cycles pause picture ads into a cover image while paused; resumePlayback stops it and sets
     * it to null, and showAdImage stops the old one before making another.
     */
    public AdPlaybackManager pictureAdManager;
    public AdRepository adRepository;
    public ImageView adImage;
    public AudioManager audioManager;
    public HeartbeatTimer progressTimer;
    /**
     * Subtitle cues keyed by index, loaded from a local SRT file by subtitleLoader and scanned by
     * PositionCheckTask; resetPlayer, resetPlayUrlState and releaseState set it to null.
     */
    public Map<Integer, SubtitleCue> subtitleMap;
    public int maxVolume;
    /**
     * Last source query result. loadUrlRunnable reuses it only when it matches currentFileId with
     * code 0, reportPlayStart reads its item count, and onResultReceived clears it so the next
     * fetch queries again.
     */
    public PlaySourceApi.Result urlResult;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public ConfirmDialog forbiddenDialog;
    public TextView tipText;
    /**
     * Zero until the first touch, then the smaller screen dimension in pixels; volume and
     * brightness swipes divide their travel by it, so a full swipe across that length spans the
     * whole range.
     */
    public int gestureRange;
    public TextView modeText;
    public int currentVolume;
    /**
     * The torrent start task; a new MSG_PLAY_ITEM or a new startTorrentStream cancels it before
     * anything else, so only one start polls at a time.
     */
    public AsyncTask urlTask;
    public boolean isBrightnessMode;
    public float downX;
    public View contentView;
    public float startX;
    public DolitVideoView videoView;
    public float startVolume;
    public SeekOsdWindow parserClient;
    public FrameLayout playerContainer;
    public DefinitionPopup definitionMenu;
    public FragmentManager fragmentManager;
    public View loadingView;
    public SpeedPicker trackSelectionHelper;
    /**
     * Set to videoView by initViews and showVideo, so the two names reach the same view; the
     * instanceof DolitVideoView checks below test that view.
     */
    public MediaPlayerWrapper player;
    public ControlBar controlBar;
    public ImageView thumbImage;
    public LoadingView loadingIndicator;
    /**
     * Title detail with its source groups and episodes; loadFromIntent, the detail loaders and
     * setVodDetail set it, and most methods return early while it is null.
     */
    public SourceGroupList vodDetail;
    public Animation fadeAnimation;
    public CountDownTimer countDownTimer;
    /**
     * Position, source index, episode index and season name of the title; the handler writes
     * indices into it before playing, and savePlayRecord and onPause save it.
     */
    public VodRecode vodRecord;
    public Animation slideOutAnim;
    public ResolutionSelector episodeListDialog;
    public VideoDefinition lastPlayerEvent;
    public Animation fadeInAnim;
    public Animation fadeOutAnim;
    public AnimationDrawable loadingAnimation;
    public VodRecordStore configManager;
    public TextView titleText;
    public DisplayMode appConfig;
    public String sourceName;
    /**
     * Set to loadingOverlay by setupLoadingViews, so messages 5 and 6 show and hide the loading
     * overlay through this name.
     */
    public View controlsView;
    public SubtitleTrackPicker volumePopup;
    public WindowManager.LayoutParams layoutParams;
    public AudioTrackPicker shareController;
    public PlayerView playerView;
    public SubtitleTrack brightnessController;
    public WindowManager windowManager;
    public AudioTrackInfo currentAudioTrack;
    public PlayerProgressDialog seekBarController;
    public View loadingOverlay;
    public HideControlsTask hideControlsTask;
    public int pendingSeek;
    public ImageView loadingImage;
    /**
     * Loaded from VodRecordStore for the title's id in loadFromIntent.
     */
    public int retryCount;
    public TextView loadingText;
    public PlayerController controller;
    public AnimationDrawable loadingAnim;
    public HeartbeatTimer heartbeatTimer;
    public View bufferingView;
    public PlaybackSpeed playbackSpeed = PlaybackSpeed.SPEED_ONE;
    /**
     * Replaced in onViewCreated by the dialog initConfirmDialog builds; the error, network and
     * no-source paths show it, and its show listener pauses playback.
     */
    public ConfirmDialog confirmDialog = null;
    /**
     * Created in onCreate. Its query blocks, and within this class it is called only from
     * loadUrlRunnable and the fetch task, both of which run on executor threads.
     */
    public PlaySourceApi playUrlClient = null;
    /**
     * Budget that playRetryCount is refilled from: on a new item in MSG_PLAY_ITEM, after
     * loadUrlRunnable picks a source, and when the dialog's retry button finds it spent.
     */
    public int playRetryLimit = 2;
    /**
     * Compared with each source's index by selectPlayableSource; playCurrentEpisode, playEpisode,
     * playPreviousEpisode and resetState reset it to defaultIndex, and case 13 fetches URLs again
     * only while it is at least 1.
     */
    public int currentIndex = 2;
    public int defaultIndex = 2;
    /**
     * Replays of the same item left before case 13 moves on; each replay decrements it after
     * posting, and a new item refills it.
     */
    public int playRetryCount = 2;
    /**
     * True until initBrightness has copied the system brightness into the window, so the first
     * brightness swipe starts from the system value.
     */
    public boolean needsBrightnessInit = true;
    /**
     * When true, loadSubtitles shows no dialog or toast and picks a subtitle by language on its
     * own; autoLoadSubtitles sets it.
     */
    public boolean autoPlay = true;
    public OnlineSubtitle subtitleController = null;
    /**
     * True while the backup line URL plays in place of the chosen source. Completion or an error
     * then replays lastStream, savePlayRecord and onPause skip saving, onPrepared does not seek,
     * and handlePlayError keeps the record.
     */
    public boolean errorHandled = false;
    public boolean isReleased = false;
    /**
     * The source chosen while the backup line plays, replayed through MSG_PLAY_ITEM once the
     * backup URL completes or fails.
     */
    public VideoSource lastStream = null;
    /**
     * Read from the bundle's skipAd flag in loadFromIntent; while true, selectPlayableSource and
     * the retry button skip the backup line and play the source directly.
     */
    public boolean isFullScreen = false;
    /**
     * Set by a MSG_PLAY_ITEM with arg2 15; the next completion only clears it and returns, with no
     * post-roll ads and no next episode.
     */
    public boolean fromRecovery = false;
    /**
     * When false, the down key asks for a second press toward the next episode, and saveAndStop
     * saves the record.
     */
    public boolean autoPlayNext = true;
    public boolean autoHideEnabled = true;
    public boolean autoPlayEnabled = true;
    public boolean allowSeekFlag = true;
    /**
     * Chooses, in case 13, the source-fallback branch over the branch that moves to the next
     * episode after an ad.
     */
    public boolean isActive = true;
    /**
     * Timer that runs PositionCheckTask; releaseState sets it to null.
     */
    public HeartbeatTimer controlTimer = new HeartbeatTimer();
    /**
     * URL of the last source started; reloadVodDetail does nothing while it is empty, and
     * releaseState sets it to null.
     */
    public String lastUrl = "";
    public Dialog episodeDialog = null;
    /**
     * Set by showOverlayFor and cleared by resumeVideo, which does nothing while it is false.
     */
    public boolean isFrozen = false;
    /**
     * Lets showNextEpisodeHint ask for a second press: the first press clears it and shows a
     * toast, autoResumeTask sets it back after 2 s, and a press in between plays the next episode.
     */
    public boolean controlsVisible = true;
    public boolean adShown = false;
    public boolean requestFocusOnCreate = true;
    /**
     * Position copied from the player by message 19; onCompletion compares it with durationMs to
     * tell an early stop from the real end.
     */
    @Deprecated
    public int savedPosition = 0;
    /**
     * While false, the mid-roll and marquee ad schedules show nothing and startWithAd skips the
     * video ad; playEpisode clears it before the play check.
     */
    public boolean adEnabled = true;
    public long lastTime = 0L;
    public String playUrl = "";
    /**
     * Chooses in onCompletion between going on to the next episode and pausing with the controls
     * shown.
     */
    public boolean canAutoResume = true;
    /**
     * While true, closing the bottom bar does not restart playback.
     */
    public boolean downloading = false;
    public ArrayList<VideoSource> filteredSources = new ArrayList<>();
    public boolean allowSeek = true;
    /**
     * Maps the title id as text to the password that passed verification, so checkPasswordThenPlay
     * asks once per title for the life of the fragment.
     */
    public HashMap<String, String> passwordCache = new HashMap<>();
    /**
     * ExoPlayer cue listeners keyed by player, so a later prepare can remove the earlier listener
     * and onDestroy can remove every one.
     */
    public final Map<Player, Player.Listener> playerListeners = new HashMap<>();
    public boolean durationFlag = false;
    public boolean firstPlay = true;
    /**
     * Dismisses popupWindow when one has been made by initPauseButton.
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
     * Run on MainApp.executor by its callers. It shows loading through message 5, resolves the
     * file id, queries or reuses the result, drops type-5 streams and hands the rest to
     * selectPlayableSource; each failure hides loading with message 6 and posts an error.
     */
    public Runnable loadUrlRunnable = new Runnable() {
        @Override
        public void run() {
            Message getUrl = getHandler(VodPlayFragment.this).obtainMessage(STATE_CODE_5);
            handler.sendMessage(getUrl);
            getRetryCount(VodPlayFragment.this);
            // Clears videoSources under the lock before the query, so a failed query leaves no
            // stale sources for later replays.
            setEpisodeList(null);
            // Written to the static so the subtitle query and later fetches see the same id.
            currentFileId = resolveFileId();
            // A cached result for another id, or one with a non-zero code, is queried again; the
            // query blocks this executor thread.
            if (urlResult == null || !urlResult.matches(currentFileId) || urlResult.getCode() != 0) {
                urlResult = playUrlClient.query(currentFileId);
            }
            ArrayList<VideoSource> streams = urlResult != null ? urlResult.getItems() : null;
            if (streams == null || streams.size() == 0) {
                handler.sendEmptyMessage(STATE_CODE_6);
                // With no result at all the extra code is the fixed -1004; otherwise the result's
                // own code is shown in the dialog brackets.
                int errorCode = urlResult == null ? -1004 : urlResult.getCode();
                postPlayerError(ErrorCode.RETRIEVE_URL, errorCode);
                return;
            }
            // Type 5 is the kind parseStreamsJson builds; sources of that type are left out of the
            // list played here.
            ArrayList<VideoSource> filtered = new ArrayList<>();
            try {
                for (VideoSource stream : streams) {
                    if (stream.getType() != 5) {
                        filtered.add(stream);
                    }
                }
            } catch (Exception e) {
                // The toast is posted only when the exception has a message, and it checks the
                // activity again because it runs later on the handler's thread.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isActivityCreated()) return;
                            ToastUtil toast = new ToastUtil(VodPlayFragment.this.getActivity());
                            toast.setMessage(e.getMessage());
                            toast.setIcon(R.drawable.toast_err);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    });
                }
                // A failure while filtering reports LOCAL_PARSE with no extra code.
                postPlayerError(ErrorCode.LOCAL_PARSE, 0);
                handler.sendEmptyMessage(STATE_CODE_6);
                return;
            }
            // Every source was type 5, so nothing is left and NO_URL is reported.
            if (filtered.size() == 0) {
                handler.sendEmptyMessage(STATE_CODE_6);
                postPlayerError(ErrorCode.NO_URL, 0);
            } else {
                // The order matters: the sources are copied in, the resolution is matched against
                // their enabled resolutions, and only then is one picked, so the pick uses the
                // updated currentResolution.
                setEpisodeList(filtered);
                updateSharpness(filtered);
                selectPlayableSource(filtered);
                // The play retry budget is reset from playRetryLimit, which is 2 unless changed
                // elsewhere.
                playRetryCount = playRetryLimit;
            }
        }
    };

    public ImageView logoImage;
    public TextView speedValueText;
    public VideoSource lastStartedEpisode;
    public float touchDownX;
    public ImageView coverImage;
    public LoadingView infoPanel;
    public VideoDefinition currentResolution;
    public int selectedPosition;
    /**
     * The running subtitle scan; case 255, resetPlayer and resetPlayUrlState cancel it before
     * another starts.
     */
    public PositionCheckTask subtitleCheckTask;
    public ArrayList<VideoSource> videoSources;
    /**
     * Distance from the end, in milliseconds, within which message 20 seeks to the end; at 0 only
     * a position at or past the duration matches.
     */
    public int endThreshold;
    /**
     * Source menu made by initPlayerController; initViews and initControls each make one, and the
     * later one is the one kept.
     */
    public PlayerController playerController;
    public View overlayView;
    public PlaySourceApi adPlayer2 = null;
    public VodOperationWindow bottomBar = null;
    /**
     * Set from arg2 by message 233; only the value 2 loads a subtitle file.
     */
    public int displayMode = 2;
    /**
     * Last subtitle text shown; message 12313 skips equal text and PositionCheckTask compares
     * against it before posting.
     */
    public String shownSubtitleText = "";
    public boolean confirm = false;
    /**
     * Sign sent in the session report while not playing; playCurrentEpisode sets it to "b".
     */
    public String pendingUrl = "";
    public ArrayList<VideoSource> sourceCandidates = new ArrayList<>();

    /**
     * The fragment's message loop. Nothing is handled until onActivityCreated sets
     * activityCreated, and onDestroy and onDetach clear it, so messages that arrive late are
     * dropped.
     */
    public Handler handler = new SafeHandler() {

        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            if (!isActivityCreated()) return;
            super.handleMessage(msg);
            switch (msg.what) {
                // Loading: shows the overlay with the episode title, or, when arg1 carries an
                // error code, with the text ErrorTextResolver finds for it.
                case 5: {
                    controlsView.setVisibility(View.VISIBLE);
                    String loadingText = buildEpisodeTitle(true);
                    if (msg.arg1 != 0) {
                        loadingText = ErrorTextResolver.getErrorText(VodPlayFragment.this, msg.arg1);
                    }
                    infoPanel.setMessage(loadingText);
                    showMessage(loadingText);
                    startLoadingAnimation();
                    refreshPlayState(true);
                    break;
                }
                // Loaded or buffering ended: hides the overlay, cancels its pending auto-hide, and
                // dismissOverlays hides the overlay or closes the message dialog.
                case 6:
                    controlsView.setVisibility(View.GONE);
                    bufferingView.setVisibility(View.VISIBLE);
                    rootLayout.removeCallbacks(hideControlsTask);
                    dismissOverlays();
                    refreshPlayState(true);
                    break;
                // Episode chosen: arg1 is the source index and arg2 the episode index; both go
                // into the record before the password and permission checks start playback.
                case 7:
                    vodRecord.setSourceIndex(msg.arg1);
                    vodRecord.setEpisodeIndex(msg.arg2);
                    if (callback != null) callback.onEpisodeSelected(vodRecord.getEpisodeIndex());
                    updateSourceInfo();
                    checkPasswordThenPlay();
                    break;
                // Arg2 sets displayMode; only the value 2 takes the path in obj and loads its
                // subtitles on the executor.
                case 233:
                    displayMode = msg.arg2;
                    if (displayMode == 2) {
                        currentUrl = (String) msg.obj;
                        MainApp.executor.execute(subtitleLoader);
                    }
                    break;
                // Sent by subtitleLoader after a subtitle file loaded. When
                // MainApp.isSpeedInfoEnabled() and a map exist, a fresh PositionCheckTask starts
                // 200 ms out and then every 500 ms; otherwise the text is cleared.
                case 255:
                    if (MainApp.isSpeedInfoEnabled() && subtitleMap != null) {
                        // PositionCheckTask returns at once while this static is false, so it must
                        // be set before the task is scheduled.
                        isDebug = true;
                        if (subtitleCheckTask != null) {
                            subtitleCheckTask.cancel();
                        }
                        handler.removeMessages(787878);
                        subtitleCheckTask = new PositionCheckTask();
                        controlTimer.schedule(subtitleCheckTask, 200L, 500L);
                        return;
                    }
                    infoText.setText("");
                    break;
                case 301:
                    resumeVideo(false);
                    break;
                case 304:
                    removeFloatingView();
                    break;
                // Subtitle text from PositionCheckTask in obj. New text is rendered with newlines
                // as line breaks and a clear is scheduled 2 s later; a null obj clears at once.
                case 12313:
                    try {
                        String info = (String) msg.obj;
                        if (info != null) {
                            if (!shownSubtitleText.equals(info)) {
                                infoText.setText(Html.fromHtml(info.replace("\n", "<br/>")));
                                shownSubtitleText = info;
                                handler.removeMessages(787878);
                                // Removing first keeps one clear pending, so text that keeps
                                // changing stays up until 2 s after its last change.
                                handler.sendEmptyMessageDelayed(787878, 2000L);
                            }
                            return;
                        }
                        infoText.setText("");
                    } catch (Exception e) {
                        infoText.setText("");
                        e.printStackTrace();
                    }
                    break;
                case 787878:
                    infoText.setText("");
                    break;
                // Source group switch: arg1 is the new group, and the current position is kept in
                // the record so the new source resumes there.
                case 10: {
                    vodRecord.setSourceIndex(msg.arg1);
                    vodRecord.setPositon(player.getCurrentPosition());
                    SourceGroup sourceGroup = vodDetail.sources.get(vodRecord.getSourceIndex());
                    if (playerController != null) playerController.selectSourceGroup(vodRecord.getSourceIndex());
                    if (infoPanel != null) infoPanel.setSourceName(TextUtil.formatSourceName(sourceGroup.name));
                    ArrayList<EpisodeItem> episodeList = vodDetail.sources.get(vodRecord.getSourceIndex()).episodes;
                    // The new group may have fewer episodes: an index past its end is clamped to
                    // its last one after a toast. Index 24 in a group of 20 becomes 19.
                    if (vodRecord.getEpisodeIndex() > episodeList.size() - 1) {
                        ToastUtil toast = new ToastUtil(getActivity());
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setMessage(getString(R.string.source_not_updated) + vodRecord.getEpisodeIndex() + getString(R.string.last_set));
                        toast.show();
                        vodRecord.setEpisodeIndex(episodeList.size() - 1);
                    }
                    updateSourceInfo();
                    checkPasswordThenPlay();
                    // With false the episode dialog is rebuilt for the new group but not shown.
                    showEpisodeDialog(false);
                    break;
                }
                // Plays a raw URL, as for the backup line, after the acceleration rewrite; a null
                // obj does nothing.
                case MSG_PLAY_URL: {
                    String info = (String) msg.obj;
                    Log.d("info", "play ad url:" + info);
                    Log.e("VodPlayFragment", "MSG_PLAY_AD hard:" + MainApp.hardDecodeEnabled);
                    if (info == null) return;
                    info = resolveAccelerateUrl(info);
                    player.setVideoURI(Uri.parse(info));
                    player.start();
                    handler.sendEmptyMessage(5);
                    break;
                }
                // Plays the VideoSource in obj: records the URL, stops P2P streams, sets the
                // decoder, builds the URL for the source type, starts the player and shows
                // loading.
                case MSG_PLAY_ITEM: {// 播放
                    currentEpisode = (VideoSource) msg.obj;
                    Log.d("info", "after the changed sharpness=" + currentResolution);
                    Log.e("VodPlayFragment", "paly url = " + msg.obj);
                    // A null source returns before any state changes.
                    if (currentEpisode == null) return;
                    playingUrl = currentEpisode.getUrl();
                    lastUrl = playingUrl;
                    // The reporter keeps "vod " plus the URL for later error reports.
                    ErrorReporter.getInstance().setReportUrl("vod " + currentEpisode.getUrl());// 异常后要上报的url
                    if (playerController != null) playerController.resetState();
                    // While the backup line plays the labels are left as they are.
                    if (!errorHandled) updateSourceInfo();
                    // Stops all P2P streams in the background; stopTask keeps this task, so a
                    // torrent start below waits for it to end.
                    stopStreamsAsync(false);
                    // Kill current url task
                    if (urlTask != null) {
                        urlTask.cancel(true);
                        urlTask = null;
                    }

                    // A source other than the last one started gets hardware decoding back when
                    // the decode setting is 0, undoing a switch onError made for an earlier
                    // source.
                    if (lastStartedEpisode == null || !currentEpisode.equals(lastStartedEpisode)) {
                        if (MainApp.getDecodeMode() == 0) {
                            MainApp.hardDecodeEnabled = true;
                            player.setIsHardDecode(true);
                        }
                    }

                    // On one device model matched by Build.MODEL the default hardware flag and
                    // MediaCodec are forced; elsewhere a per-URL setting of "soft" or "hard"
                    // overrides the global flag and any other value leaves it.
                    String phoneModel = Build.MODEL;
                    if (!TextUtils.isEmpty(phoneModel) && "MIBOX3".equalsIgnoreCase(phoneModel.trim())) {
                        MainApp.hardDecodeEnabled = MainApp.defaultHardDecode;
                        if (player instanceof DolitVideoView) {
                            DolitVideoView dolitVideoView = (DolitVideoView) player;
                            dolitVideoView.setMediaCodecEnabled(true);
                        }
                        player.setIsHardDecode(MainApp.hardDecodeEnabled);
                    } else {
                        String decodeMode = ConfigManager.getInstance().getDecodeMode(currentEpisode.getUrl());
                        if ("soft".equals(decodeMode)) {
                            MainApp.hardDecodeEnabled = false;
                        } else if ("hard".equals(decodeMode)) {
                            MainApp.hardDecodeEnabled = true;
                        }
                        videoView.setIsHardDecode(MainApp.hardDecodeEnabled);
                    }

                    // Live optimisation is switched on here for listed sites and not switched off.
                    if (ConfigManager.getInstance().isLiveOptimizeSite(currentEpisode.site)) {
                        videoView.setLiveOptimizeEnabled(true);
                    }
                    // Software decoding also turns MediaCodec off on the view.
                    if (!MainApp.hardDecodeEnabled) videoView.setMediaCodecEnabled(false);
                    Log.e("VodPlayFragment", "MSG_PLAY hard:" + MainApp.hardDecodeEnabled);

                    // A new item gets the full number of play retries
                    if (lastStartedEpisode == null || !currentEpisode.equals(lastStartedEpisode)) {
                        playRetryCount = playRetryLimit;
                        Log.e("VodPlayFragment", "reset play retry count");
                    }
                    // A positive arg1 is a start position that onPrepared seeks to.
                    if (msg.arg1 > 0) vodRecord.setPositon(msg.arg1);
                    if (msg.arg2 == 15) fromRecovery = true;
                    currentResolution = currentEpisode.resolution;
                    String path = currentEpisode.getUrl();
                    // Torrent sources, when enabled, need the torrent file in the download
                    // directory; the branch either plays it through a local P2P URL or starts the
                    // download and returns. With torrents disabled a type-7 source takes the
                    // generic branch.
                    if (currentEpisode.type == 7 && MainApp.isTorrentEnabled()) {
                        String localFilePath = getLocalFilePath();
                        // An empty path sends the choice back to selectPlayableSource after the
                        // duplicate torrents are disabled.
                        if (TextUtils.isEmpty(localFilePath)) {
                            unmarkDuplicateTorrents();
                            selectPlayableSource(videoSources);
                            return;
                        }
                        currentEpisode.setLocalPath(localFilePath);
                        File file = new File(localFilePath);
                        // A ready torrent whose file exists plays now; otherwise loading shows and
                        // downloadTorrent fetches the file and, on success, posts this message
                        // again.
                        if (currentEpisode.isTorrentReady() && file.exists()) {
                            path = PPTransUtils.getTorrentPlayUrl(localFilePath, true,
                                    MainApp.torrentPlayOption, MainApp.torrentPlayParam);
                            startTorrentStream(localFilePath, true);
                        } else {
                            handler.sendEmptyMessage(5);
                            downloadTorrent(currentEpisode);
                            return;
                        }
                    } else if (currentEpisode.type == 5) {
                        if (path != null) {
                            if (path.contains("fuyin.tv")) {
                                path = wrapWithTaskXml(path);
                            } else if (path.startsWith("https://")) {
                            }
                        }
                    } else if (currentEpisode.type == 8) {
                        String url = path;
                        if (url.contains("?")) {
                            path = url + "&rel=0";
                        } else {
                            path = url + "?rel=0";
                        }
                    } else {
                        // Remaining types go through MediaEncHelper's local parallel URL, the
                        // parser or https path, or the URL as given, chosen by configuration and
                        // the source's fields.
                        MediaEncHelper encHelper = MediaEncHelper.getInstance(getActivity());
                        if (ConfigManager.getInstance().isNoParallelUrl(currentEpisode.getUrl())) {
                            path = encHelper.getLocalDownUrlWithParallelForVod(currentEpisode.getUrl(), 2, false, false);
                        } else if (currentEpisode.getParallelCount() != 0) {
                            boolean isDirectUrl = ConfigManager.getInstance().isParallelDirect();
                            path = encHelper.getLocalDownUrlWithParallelForVod(currentEpisode.getUrl(), 2, isDirectUrl);
                        } else {
                            // Sources with a parser, or with an https URL, go through
                            // resolvePlayUrl.
                            if (hasPlayableUrl(currentEpisode) || (currentEpisode.getUrl() != null && currentEpisode.getUrl().startsWith("https://"))) {
                                path = resolvePlayUrl(currentEpisode);
                            } else {
                                path = currentEpisode.getUrl();
                            }
                        }
                    }

                    // Type 8 plays as audio only: the video is hidden and the start time comes
                    // from the record, or 0 without one.
                    if (currentEpisode.type == 8) {
                        controlBar.setAudioOnly(true);
                        hideVideo();
                        player.setStartMillSeconds(vodRecord == null ? 0L : vodRecord.getPositon());
                    } else {
                        controlBar.setAudioOnly(false);
                        showVideo();
                    }
                    controlBar.setPlayer(player);
                    controlBar.setLocked(false);
                    // The open timeout comes from the network config, with 30,000 ms as its
                    // default.
                    player.setTimeoutDuration(PlayerNetworkConfig.getInstance().getTimeoutDuration(30000));
                    // Some sites play only with software decoding; for those the pause cover image
                    // is shown, for others it is hidden.
                    if (SourceUtil.isSoftDecodeOnly(currentEpisode.site)) {
                        player.setIsHardDecode(false);
                        coverImage.setVisibility(View.VISIBLE);
                    } else {
                        coverImage.setVisibility(View.INVISIBLE);
                    }
                    // The acceleration rewrite runs last, on the URL built above.
                    path = resolveAccelerateUrl(path);

                    if (player instanceof DolitVideoView) {
                        DolitVideoView dolitVideoView = (DolitVideoView) player;
                        dolitVideoView.setEnableHlsVodOptimize(MainApp.hlsVodOptimizeEnabled);
                    }
                    // Request headers for the URL come from MediaEncHelper.
                    player.setVideoURI(Uri.parse(path), VodPlayFragment.this.getMediaHeaders(path));
                    player.start();

                    // Set after start, so a replay of the same source keeps its spent retry
                    // budget.
                    lastStartedEpisode = currentEpisode;
                    handler.sendEmptyMessage(5);
                    // autoLoadSubtitles sets activeMenuId to 1 and starts a fetch; resetPlayer,
                    // next, sets it back to 0 and drops any SRT map, while the fetch result still
                    // arrives later.
                    autoLoadSubtitles();
                    resetPlayer();
                    break;
                }
                // Player or URL failure, posted by postPlayerError with the ErrorCode in obj. In
                // order: leave the backup line, replay while retries remain, fetch URLs again,
                // drop a spent torrent, then mark the source and pick another or show the dialog.
                case 13: {
                    // A cache error replays the last stream once
                    if (errorHandled) {
                        // The backup URL failed: it is stopped and lastStream plays instead,
                        // leaving the retry budget untouched.
                        if (isActivityCreated()) {
                            player.stopPlayback();
                            errorHandled = false;
                            controlBar.setAdMode(false);
                            handler.sendMessage(handler.obtainMessage(MSG_PLAY_ITEM, lastStream));
                        }
                        return;
                    }

                    MainApp.onPlayError();
                    if (!errorHandled) {
                        // Replays while at least one retry is left. With playRetryCount 2, two
                        // replays are posted and the third failure falls through, since
                        // MSG_PLAY_ITEM does not refill the budget for the source last started.
                        if (currentEpisode != null && playRetryCount >= 1) {
                            handler.sendMessage(handler.obtainMessage(MSG_PLAY_ITEM, currentEpisode));
                            VodPlayFragment.decrementRetryCount(VodPlayFragment.this);
                            Log.e("VodPlayFragment", "retry play, remain: " + playRetryCount);
                            return;
                        }
                    }

                    // Only a RETRIEVE_URL error fetches the source list again, and only while
                    // currentIndex is at least 1.
                    boolean isRetrieveUrlError = msg.arg2 != 0 && ErrorCode.RETRIEVE_URL.val == msg.arg2;
                    Log.e("VodPlayFragment", "isRetrieveUrlError " + isRetrieveUrlError);
                    if (currentIndex >= 1 && isRetrieveUrlError) {
                        Log.e("VodPlayFragment", "retry runnable to fetch or parse url");
                        MainApp.executor.execute(loadUrlRunnable);
                        return;
                    }

                    Log.e("VodPlayFragment", "handle MSG_ERROR");
                    // A torrent with no retries left has its streams stopped and its duplicates
                    // disabled before another source is chosen.
                    if (playRetryCount <= 0 && currentEpisode != null && currentEpisode.getType() == 7) {
                        stopStreamsAsync(false);
                        unmarkDuplicateTorrents();
                        selectPlayableSource(videoSources);
                        return;
                    }
                    if (isActivityCreated()) {
                        player.stopPlayback();
                        // Without a network the dialog asks for network setup instead of reporting
                        // the error.
                        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                            confirmDialog.setMessage(getActivity().getString(R.string.is_set_up_network));
                            confirmDialog.show();
                            return;
                        }
                        // With several sources, the first source whose URL matches is marked
                        // unavailable and notifyCurrentItem posts the first source marked
                        // selected.
                        if (isActive) {
                            // Mark the failed source and try another one
                            if (currentEpisode != null && videoSources != null && videoSources.size() > 1) {
                                for (int i = 0; i < videoSources.size(); i++) {
                                    if (currentEpisode.getUrl().equals(videoSources.get(i).getUrl())) {
                                        videoSources.get(i).setAvailable(false);
                                        break;
                                    }
                                }
                                notifyCurrentItem();
                                return;
                            }
                            if (getActivity().isFinishing()) return;
                            // No current source or no source list skips the fallback and goes
                            // straight to the dialog.
                            if (currentEpisode == null) {
                                handlePlayError(msg);
                                return;
                            }
                            if (videoSources == null) {
                                handlePlayError(msg);
                                return;
                            }
                            // With one source or none the extra becomes 107 for the dialog's
                            // brackets.
                            if (videoSources.size() <= 1) {
                                msg.arg1 = ErrorCode.VIDEO_PLAYER_ONLY_SOURCE_ERROR.val;
                            }
                        } else {
                            // Outside the active branch, an error while adShown tells the user and
                            // moves to the next episode.
                            if (adShown) {
                                ToastUtil toast = new ToastUtil(getActivity());
                                toast.setText(R.string.tip_auto_play_set_when_error);
                                toast.setIcon(R.drawable.toast_err);
                                toast.show();
                                playNextEpisode();
                                return;
                            }
                            if (getActivity().isFinishing()) return;
                        }
                        handlePlayError(msg);
                    }
                    break;
                }
                // Removes the display-mode label from the window if it is attached;
                // switchDisplayMode schedules this 3 s after each change.
                case MSG_HIDE_MODE_TEXT:
                    if (modeText.getParent() != null) windowManager.removeView(modeText);
                    break;
                // Closes the episode dialog; its selection and focus handlers keep pushing this
                // message 30 s later.
                case MSG_HIDE_EPISODE_DIALOG:
                    if (episodeDialog != null && episodeDialog.isShowing()) {
                        episodeDialog.dismiss();
                    }
                    break;
                case 17:
                    playNextEpisode();
                    break;
                // Saves the play record with a current crash time; the heartbeat and message 20
                // send it.
                case 18:
                    savePlayRecord(Boolean.FALSE);
                    break;
                case 19:
                    savedPosition = player.getCurrentPosition();
                    break;
                // Sent every 2 s by HandlerTimerTask while the progress timer runs.
                case 20:
                    if (player != null && player.isPlaying()) {
                        // With seek-to-end enabled, a position within endThreshold of the end
                        // jumps to the end so completion fires.
                        if (MainApp.isSeekToEndEnabled()) {
                            int currentPos = player.getCurrentPosition();
                            int duration = player.getDuration();
                            if (currentPos + endThreshold >= duration) player.seekTo(duration);
                        }
                        // The record is saved on every tick while playing.
                        handler.sendEmptyMessage(18);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    public static final int SEEK_BACKWARD = 2;
    /**
     * Static flag; the player controller's stop request clears it.
     */
    public static boolean exitRequested;
    public static final String IFRAME = "iframe";
    public static final int MAX_RETRY_COUNT = 11;
    public TextView speedUnitView;
    public ArrayList<String> sourceNames;
    public TextView messageText;
    public AdPlaybackManager adController;
    public AdRepository accountInfo;
    public AdPlaybackManager pauseAdController;
    public CornerAdManager cornerAdManager;
    public View rootView;
    public long lastRxSampleTime;
    /**
     * Passed to SrtLoader when a subtitle file loads.
     */
    public int cacheMode;
    /**
     * The online subtitle chosen in auto mode; its custom style is applied by applyPlayerSettings
     * and the URL popup reads it.
     */
    public OnlineSubtitle currentSubtitle = null;
    public boolean stopRequested = false;
    /**
     * Sources handed in through setRelatedEpisodes; fetchPlayUrlAsync turns an empty list into an
     * empty result with id "0" when no result exists yet.
     */
    public ArrayList<VideoSource> episodeList = new ArrayList<>();
    /**
     * Seek by key and swipe: previews show the target and total on the OSD, and a commit seeks
     * only while playing. The screen width is passed to the helper with the callbacks.
     */
    public SeekGestureHelper seekGestureHelper = new SeekGestureHelper(new SeekGestureHelper.Callback() {
        @Override
        public void onPreview(int offset) {
            long position = computeSeekPosition(offset);
            String text = String.format(Locale.CHINA, "%s/%s", TimeFormatter.format(position, false),
                    TimeFormatter.format(VodPlayFragment.this.player.getDuration(), false));
            // The icon follows SEEK_FORWARD for a zero or positive offset and SEEK_BACKWARD for a
            // negative one.
            VodPlayFragment.this.showOsdIcon(offset >= 0 ? SEEK_FORWARD : SEEK_BACKWARD, text);
        }

        @Override
        public void onSeek(int offset) {
            if (!VodPlayFragment.this.player.isPlaying()) {
                return;
            }
            long position = computeSeekPosition(offset);
            VodPlayFragment.this.player.seekTo(position);
        }

        // Returns 0 while paused with the bar hidden; otherwise the current position plus offset,
        // clamped to 0 and the duration. At 10,000 with offset -15,000 it gives 0; at 55,000 with
        // offset 10,000 and duration 60,000 it gives 60,000.
        public final long computeSeekPosition(int offset) {
            boolean playing = VodPlayFragment.this.player.isPlaying();
            long position = 0L;
            if (!playing && !VodPlayFragment.this.controlBar.isShowing()) {
                return 0L;
            }
            long target = VodPlayFragment.this.player.getCurrentPosition() + offset;
            if (target >= 0L) {
                position = target;
            }
            return position > VodPlayFragment.this.player.getDuration() ? VodPlayFragment.this.player.getDuration() : position;
        }
    }, MainApp.screenWidth);
    // Shows the current download speed once a second.
    public Runnable trafficUpdater = new Runnable() {
        @Override
        public void run() {
            // Nothing is sampled until both the baseline and lastRxSampleTime are non-zero, and this
            // runnable never seeds them itself. Here lastRxBytes holds the previous total
            // received byte count and lastRxSampleTime the previous sample time in milliseconds.
            if (VodPlayFragment.this.lastRxBytes != 0L && VodPlayFragment.this.lastRxSampleTime != 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                long totalRxBytes = TrafficStats.getTotalRxBytes();
                VodPlayFragment fragment = VodPlayFragment.this;
                long lastBytes = fragment.lastRxBytes;
                // No bytes since the last sample leaves the displayed figure unchanged.
                if (totalRxBytes - lastBytes != 0L) {
                    long lastTime = fragment.lastRxSampleTime;
                    if (currentTimeMillis - lastTime != 0L) {
                        // The integer division comes first, so the rate is whole bytes per
                        // millisecond: 2,048,000 bytes over 1,000 ms gives 2,000 KB/s, shown as
                        // 1.95 MB/S, while 500 bytes in 1,000 ms shows 0 KB/S.
                        long speed = (totalRxBytes - lastBytes) / (currentTimeMillis - lastTime) * 1000L / 1024L;
                        String value;
                        String unit;
                        if (speed < 1000L) {
                            value = "" + speed;
                            unit = "KB/S";
                        } else {
                            double speedKb = speed;
                            value = new DecimalFormat("#.##").format(speedKb / 1024.0);
                            unit = "MB/S";
                        }
                        VodPlayFragment.this.speedValueText.setText(value);
                        VodPlayFragment.this.speedUnitView.setText(unit);
                    }
                }
                // The baseline moves on every tick, so each figure covers about the last second.
                VodPlayFragment.this.lastRxBytes = totalRxBytes;
                VodPlayFragment.this.lastRxSampleTime = currentTimeMillis;
            }
            VodPlayFragment fragment = VodPlayFragment.this;
            // Reposts itself every second; releaseState and startTrafficMonitor remove it.
            fragment.handler.postDelayed(fragment.trafficUpdater, 1000L);
        }
    };
    /**
     * Runs on the executor, for local mode only: backslashes become slashes, SrtLoader parses the
     * file, and message 255 starts the scan when it yields a map.
     */
    public Runnable subtitleLoader = new Runnable() {
        @Override
        public void run() {
            if (MainApp.isLocalMode()) {
                if (VodPlayFragment.this.currentUrl == null) {
                    return;
                }
                VodPlayFragment.this.subtitleMap = SrtLoader.load(new File(VodPlayFragment.this.currentUrl.replace("\\", "/")),
                        VodPlayFragment.this.cacheMode);
                VodPlayFragment fragment = VodPlayFragment.this;
                if (fragment.subtitleMap != null) {
                    fragment.handler.sendEmptyMessage(255);
                }
            }
        }
    };
    /**
     * Root view key handling: ignored before onActivityCreated; the seek helper sees every key
     * unless key seek is disabled, and key-down events go to handleRemoteKey, whose answer says
     * whether the key is consumed.
     */
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (!VodPlayFragment.this.activityCreated) {
                return false;
            }
            if (!MainApp.disableKeySeek) {
                VodPlayFragment.this.seekGestureHelper.onKey(view, keyCode, event);
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return VodPlayFragment.this.handleRemoteKey(keyCode, event);
            }
            return false;
        }
    };
    /**
     * Bridges the player controller to the fragment; it reports player type 2 and its release and
     * attach hooks do nothing.
     */
    public PlayerController.Callback playbackListener = new PlayerController.Callback() {
        @Override
        public void onShowUrlList(ArrayList<String> list) {
            VodPlayFragment.this.showPlayUrlPopup(list);
        }

        @Override
        public String getTitle() {
            return VodPlayFragment.this.getTitle();
        }

        @Override
        public String switchDisplayMode(int direction) {
            return VodPlayFragment.this.switchDisplayMode(direction);
        }

        @Override
        public int getPlayerType() {
            return 2;
        }

        @Override
        public void onRelease() {}

        @Override
        public int getEpisodeCount() {
            return VodPlayFragment.this.getEpisodeCount();
        }

        @Override
        public void onShowEpisodeDialog(boolean show) {
            VodPlayFragment.this.showEpisodeDialog(show);
        }

        @Override
        public void onStopRequested() {
            VodPlayFragment.setExitRequested(false);
        }

        @Override
        public void onTrackButtonClick() {
            VodPlayFragment.this.onTrackButtonClick();
        }

        @Override
        public ArrayList<String> getSourceNames() {
            return VodPlayFragment.this.getSourceNames();
        }

        @Override
        public void onAttach(PlayerController controller) {}

        @Override
        public int getCurrentPosition() {
            return VodPlayFragment.this.getPlayerPosition();
        }
    };
    /**
     * Bottom control bar listener; the target view is rootLayout, and seekTo clamps and records
     * the target before seekToPosition runs.
     */
    public ControlBar.Listener controlBarListener = new ControlBar.Listener() {
        @Override
        public View getTargetView() {
            return VodPlayFragment.getRootLayout(VodPlayFragment.this);
        }

        @Override
        public void onPositionChanged(int position) {
            VodPlayFragment.this.onSeekPositionChanged(position);
        }

        @Override
        public void seekTo(int position) {
            int duration = VodPlayFragment.this.player.getDuration();
            if (duration > 0 && position > 0) {
                // A target at or past the end is pulled back 5000, not below 0, so the seek lands
                // before completion. With a duration of 3,600,000, a seek to 3,600,000 becomes
                // 3,595,000.
                if (position >= duration) {
                    position = Math.max(0, position - 5000);
                }
                VodPlayFragment.this.vodRecord.setPositon(position);
            }
            // seekToPosition checks again and does nothing for a target of 0 or less or with no
            // duration.
            VodPlayFragment.this.seekToPosition(position);
        }
    };
    /**
     * Subtitle style choices from the URL popup, applied to infoText through the setters below.
     */
    public PlayUrlPopup.Listener castListener = new PlayUrlPopup.Listener() {
        @Override
        public void onColorsSelected(int[] colors) {
            VodPlayFragment.this.setSubtitleColors(colors);
        }

        @Override
        public void onRetryIndexSelected(int index) {
            VodPlayFragment.this.setSubtitleIndex(index);
        }

        @Override
        public void onTextSizeSelected(int size) {
            VodPlayFragment.this.setSubtitleTextSize(size);
        }

        @Override
        public void onBottomMarginSelected(int margin) {
            VodPlayFragment.this.setSubtitleBottomMargin(margin);
        }

        @Override
        public OnlineSubtitle getCurrentSubtitle() {
            return VodPlayFragment.this.currentSubtitle;
        }
    };
    /**
     * Player menu callbacks: URL list, subtitle names, retry and the auto-play switch.
     */
    public MenuController.Listener menuListener = new MenuController.Listener() {
        @Override
        public void onShowUrlList(ArrayList<String> list) {
            VodPlayFragment.this.showPlayUrlPopup(list);
        }

        @Override
        public void onShowSubtitleList(ArrayList<String> list) {
            VodPlayFragment.this.setSubtitleNames(list);
        }

        @Override
        public void onRetry() {
            VodPlayFragment.this.retryPlayback();
        }

        @Override
        public void onAutoPlayChanged(boolean autoPlay) {
            VodPlayFragment.this.setAutoPlay(autoPlay);
        }
    };
    /**
     * Bottom bar actions: episode list, next episode, speed, resolution, tracks, aspect ratio,
     * settings and recommendations.
     */
    public VodOperationWindow.Callback controlMenuCallback = new VodOperationWindow.Callback() {
        public VodRecommendAdapter.OnItemClickListener recommendClickListener = new VodRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RecommendItem item) {
                // Marks that the user is leaving for another title before the detail page opens.
                VodPlayFragment.this.leavingPage = true;
                VodNavigator.openDetail(VodPlayFragment.this.getActivity(), item.getId(), item.getCategory());
            }
        };

        @Override
        public View getAnchorView() {
            return VodPlayFragment.getRootLayout(VodPlayFragment.this);
        }

        @Override
        public void onShowEpisodeList() {
            VodPlayFragment.this.showEpisodeDialog(true);
        }

        @Override
        public String getSpeedLabel() {
            return VodPlayFragment.getPlaybackSpeed(VodPlayFragment.this).getValue();
        }

        @Override
        public String getDefinitionName() {
            // With no resolution chosen yet the label reads "SD".
            return VodPlayFragment.this.currentResolution == null ? "SD" : VodPlayFragment.this.currentResolution.getName();
        }

        @Override
        public void playNextEpisode() {
            if (VodPlayFragment.getVodRecord(VodPlayFragment.this) != null) {
                SourceGroupList detail = VodPlayFragment.this.vodDetail;
                if (detail != null) {
                    // Plays on only before the last episode; with 10 episodes and index 9 the
                    // toast reports the last one.
                    if (detail.getEpisodeCount() != 0 && VodPlayFragment.this.vodRecord.getEpisodeIndex() < VodPlayFragment.this.vodDetail.getEpisodeCount() - 1) {
                        VodPlayFragment.this.playNextEpisode();
                        return;
                    }
                    ToastUtil.makeTextRes(VodPlayFragment.this.getActivity(), R.string.is_last_episode, 0).show();
                }
            }
        }

        @Override
        public String getRatioLabel() {
            return ModeLabels.getLabel(VodPlayFragment.this.getActivity(), VodPlayFragment.this.appConfig);
        }

        @Override
        public void onShowDefinitions() {
            VodPlayFragment.this.submitSortedPlaylist();
        }

        @Override
        public void onShowTracks() {
            VodPlayFragment.this.onTrackButtonClick();
        }

        @Override
        public void onShowPictureAd() {
            // Only when the corner picture ad is enabled; null makes showAdImage use the bar's
            // cover view.
            if (VodPlayFragment.this.cornerAdManager.isPictureAdEnabled()) {
                VodPlayFragment.this.showAdImage(null);
            }
        }

        @Override
        public void onShowMore() {
            // The more button needs a host listener; without one it does nothing.
            if (VodPlayFragment.getCallback(VodPlayFragment.this) == null) {
                return;
            }
            VodPlayFragment.this.callback.onMenuRequested();
        }

        @Override
        public void onShowSpeeds() {
            VodPlayFragment.callShowSpeedMenu(VodPlayFragment.this);
        }

        @Override
        public void onExit() {
            VodPlayFragment.this.getActivity().finish();
        }

        @Override
        public void onShowAudioTracks() {
            // Without audio tracks a toast says there are no more.
            List<AudioTrackInfo> list = VodPlayFragment.getVideoView(VodPlayFragment.this).getAudioTracks();
            if (list != null && !list.isEmpty()) {
                VodPlayFragment.this.showAudioTrackPopup(list);
            } else {
                ToastUtil.makeText(VodPlayFragment.this.getContext(),
                        VodPlayFragment.this.getActivity().getString(R.string.audio_track_no_more), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onShowSettings() {
            VodPlayFragment.this.showSettingsMenu();
        }

        @Override
        public RecyclerView.Adapter createRecommendAdapter() {
            // The adapter shares the detail's recommendation list and opens a detail page on
            // click.
            VodRecommendAdapter adapter = new VodRecommendAdapter(VodPlayFragment.this.getActivity(),
                    VodPlayFragment.this.vodDetail.getRecommendList());
            adapter.onItemClickListener = recommendClickListener;
            return adapter;
        }

        @Override
        public String switchAspectRatio() {
            // The mode cycles only while the video plays; otherwise the current label comes back
            // unchanged.
            if (VodPlayFragment.getVideoView(VodPlayFragment.this) != null && VodPlayFragment.this.videoView.isPlaying()) {
                VodPlayFragment fragment = VodPlayFragment.this;
                fragment.appConfig = DisplayMode.next(fragment.appConfig);
                fragment.videoView.setDisplayMode(fragment.appConfig.intVal());
                return ModeLabels.getLabel(VodPlayFragment.this.getActivity(), VodPlayFragment.this.appConfig);
            }
            return ModeLabels.getLabel(VodPlayFragment.this.getActivity(), VodPlayFragment.this.appConfig);
        }
    };
    /**
     * Touches on the ad view go to the same gesture handler as the root view.
     */
    public View.OnTouchListener adTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return VodPlayFragment.getTouchListener(VodPlayFragment.this).onTouch(view, event);
        }
    };

    /**
     * The static accessors below let inner classes and other classes reach the fields; each setter
     * returns the value it stored.
     */
    public static VideoSource setLastStream(VodPlayFragment fragment, VideoSource source) {
        fragment.lastStream = source;
        return source;
    }

    public static boolean setExitRequested(boolean requested) {
        exitRequested = requested;
        return requested;
    }

    public static VodRecode getVodRecord(VodPlayFragment fragment) {
        return fragment.vodRecord;
    }

    public static VideoSource getCurrentEpisode(VodPlayFragment fragment) {
        return fragment.currentEpisode;
    }

    public static PositionCheckTask getSubtitleCheckTask(VodPlayFragment fragment) {
        return fragment.subtitleCheckTask;
    }

    public static Handler getHandler(VodPlayFragment fragment) {
        return fragment.handler;
    }

    public static VideoSource setCurrentEpisode(VodPlayFragment fragment, VideoSource source) {
        fragment.currentEpisode = source;
        return source;
    }

    public static PositionCheckTask setSubtitleCheckTask(VodPlayFragment fragment, PositionCheckTask task) {
        fragment.subtitleCheckTask = task;
        return task;
    }

    public static VodOperationWindow getControlMenu(VodPlayFragment fragment) {
        return fragment.bottomBar;
    }

    public static Runnable getLoadUrlRunnable(VodPlayFragment fragment) {
        return fragment.loadUrlRunnable;
    }

    public static HeartbeatTimer getControlTimer(VodPlayFragment fragment) {
        return fragment.controlTimer;
    }

    public static View getRootView(VodPlayFragment fragment) {
        return fragment.rootView;
    }

    public static TextView getMessageText(VodPlayFragment fragment) {
        return fragment.messageText;
    }

    public static void callLoadVodDetail(VodPlayFragment fragment) {
        fragment.loadVodDetail();
    }

    public static int setSavedPosition(VodPlayFragment fragment, int position) {
        fragment.savedPosition = position;
        return position;
    }

    /**
     * Attaches a fixed task descriptor with a version, type, URL map id and referer through
     * MainApp.buildTaskUrl; an empty or null URL gives an empty string.
     */
    public static final String wrapWithTaskXml(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return MainApp.buildTaskUrl(url,
                "<task><ver>0</ver><type>0</type><url_map_id>http://https-redirector/</url_map_id><referer>https://www.fuyin.tv/</referer></task>");
    }

    public static SafePopupWindow getPopupWindow(VodPlayFragment fragment) {
        return fragment.popupWindow;
    }

    public static ArrayList getVideoSources(VodPlayFragment fragment) {
        return fragment.videoSources;
    }

    public static int getRetryCount(VodPlayFragment fragment) {
        return fragment.retryCount;
    }

    /**
     * Places the corner image where the ad asks and loads it square, sized by the 36dp-based
     * dimension, with the ad's transparency; without an ad nothing changes.
     */
    private void showCornerAd() {
        CornerAdManager manager = cornerAdManager;
        if (manager != null && manager.hasAd()) {
            BaseAdInfo info = cornerAdManager.getAdInfo();
            AdLayoutHelper.applyLocation(info.getLocation(), adImage);
            int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.dimen_36dp_sw_320_dp);
            AdImageLoader.load(adImage, getActivity(), info.getContent(), info.getTransparency(), dimensionPixelOffset,
                    dimensionPixelOffset);
        }
    }

    public static SourceGroupList getVodDetail(VodPlayFragment fragment) {
        return fragment.vodDetail;
    }

    public static boolean isAutoPlayNext(VodPlayFragment fragment) {
        return fragment.autoPlayNext;
    }

    public static String getShownSubtitleText(VodPlayFragment fragment) {
        return fragment.shownSubtitleText;
    }

    public static LoadingView getInfoPanel(VodPlayFragment fragment) {
        return fragment.infoPanel;
    }

    public static void callHandlePlayError(VodPlayFragment fragment, Message message) {
        fragment.handlePlayError(message);
    }

    public static String setShownSubtitleText(VodPlayFragment fragment, String url) {
        fragment.shownSubtitleText = url;
        return url;
    }

    public static SourceGroupList setVodDetail(VodPlayFragment fragment, SourceGroupList detail) {
        fragment.vodDetail = detail;
        return detail;
    }

    public static boolean isAdShown(VodPlayFragment fragment) {
        return fragment.adShown;
    }

    public static void callStopStreamsAsync(VodPlayFragment fragment, boolean stop) {
        fragment.stopStreamsAsync(stop);
    }

    /**
     * VIP prompt: OK opens settings and finishes the activity; cancel also finishes except in
     * launch mode 3. A finishing activity shows nothing.
     */
    private void showVipDialog() {
        if (getActivity().isFinishing()) {
            return;
        }
        new ConfirmDialog.Builder(getActivity()).setMessage(R.string.purchase_or_renew_vip).setNegativeButton(R.string.cancel)
                .setPositiveButton(R.string.ok)
                .setTitle(R.string.title_dialog_default).setOnPositiveClickListener(new ConfirmDialog.ButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog, View view) {
                SettingFragmentActivity.startSettings(VodPlayFragment.this.getActivity());
                VodPlayFragment.this.getActivity().finish();
            }
        }).setOnNegativeClickListener(new ConfirmDialog.ButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog, View view) {
                if (MainApp.launchMode != 3) {
                    VodPlayFragment.this.getActivity().finish();
                }
            }
        }).build().show();
    }

    public static ResolutionSelector getResolutionSelector(VodPlayFragment fragment) {
        return fragment.episodeListDialog;
    }

    /**
     * The static file id shared by every instance.
     */
    public static String getLastPlayId() {
        return currentFileId;
    }

    public static View getLoadingView(VodPlayFragment fragment) {
        return fragment.loadingView;
    }

    public static String setLastPlayId(String currentFileId) {
        VodPlayFragment.currentFileId = currentFileId;
        return currentFileId;
    }

    public static String callBuildEpisodeTitle(VodPlayFragment fragment, boolean hasSec) {
        return fragment.buildEpisodeTitle(hasSec);
    }

    public static String callResolveFileId(VodPlayFragment fragment) {
        return fragment.resolveFileId();
    }

    public static void callStartTrafficMonitor(VodPlayFragment fragment) {
        fragment.startTrafficMonitor();
    }

    public static PlaySourceApi getPlayUrlClient(VodPlayFragment fragment) {
        return fragment.playUrlClient;
    }

    public static PlaySourceApi.Result getUrlResult(VodPlayFragment fragment) {
        return fragment.urlResult;
    }

    public static View getLoadingOverlay(VodPlayFragment fragment) {
        return fragment.loadingOverlay;
    }

    public static PlaySourceApi.Result setUrlResult(VodPlayFragment fragment, PlaySourceApi.Result result) {
        fragment.urlResult = result;
        return result;
    }
    /**
     * Same value as the subtitle-clear message and NOTIFY_ID.
     */
    public static final int DEFAULT_REQUEST_CODE = 787878;
    public static boolean sActive;
    public static final String IFRAME_TYPE = "iframe";
    public static final boolean SHOW_CONTROLS_ON_START = true;

    // Handler消息类型
    public static final int MSG_PREPARE = 5;
    public static final int MSG_START = 6;
    public static final int MSG_STOP = 7;
    public static final int MSG_RESTART = 10;
    /**
     * Backup line and raw URL playback; same value as STATE_CODE_11.
     */
    public static final int MSG_PLAY_URL = 11;     // 播放指定URL
    /**
     * Same value as the error message 13.
     */
    public static final int MSG_HIDE_CONTROLS = 13;
    public ImageView adImage2;
    /**
     * Created once per fragment by startHeartbeat; onPrepared starts it only while it is null, and
     * onDestroy cancels it.
     */
    public HeartbeatTimer heartbeatSyncTimer;
    public ConfirmDialog confirmDialog2;
    // 手势模式：0 无，2 调节亮度，3 调节进度
    public int gestureMode;
    public SessionReporter sessionReporter;
    public float downY;
    public float lastMoveY;
    public SeekOsdWindow seekOsd;
    public SpeedPicker speedMenu;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public PositionCheckTask positionCheckTask;
    public SubtitleTrackPicker volumeController;
    public int bufferPercent;
    public int maxSourceCount;
    /**
     * Copied into sourceRetryCount by the dialog's retry button.
     */
    public int sourceRetryLimit = 2;
    public int sourceRetryCount = 2;
    /**
     * Gate for PositionCheckTask; static, so setting or clearing it affects every instance's scan.
     */
    public static boolean isDebug;
    public boolean autoPlay2 = true;
    /**
     * URL of the source being played, sent with error reports by onError.
     */
    public String playingUrl = "";
    /**
     * Handler messages and the key and touch listeners do nothing while false; set in
     * onActivityCreated and cleared in onDestroy and onDetach.
     */
    public boolean activityCreated = false;
    /**
     * Zero until the first prepare and at least 1 after it; the session report sends it as its
     * platform field.
     */
    public int clickCount = 0;
    /**
     * Duration read at prepare; onCompletion compares it with savedPosition.
     */
    public long durationMs = 0L;

    public static Runnable getTrafficUpdater(VodPlayFragment fragment) {
        return fragment.trafficUpdater;
    }

    public static PictureVideoAdView getAdView(VodPlayFragment fragment) {
        return fragment.adView;
    }

    public static void callUpdateSourceInfo(VodPlayFragment fragment) {
        fragment.updateSourceInfo();
    }

    public static PlayerCallback getCallback(VodPlayFragment fragment) {
        return fragment.callback;
    }

    public static void callResetPlayer(VodPlayFragment fragment) {
        fragment.resetPlayer();
    }

    public static PlayerController getPlayerController(VodPlayFragment fragment) {
        return fragment.playerController;
    }

    public static boolean getFullScreen(VodPlayFragment fragment) {
        return fragment.isFullScreen;
    }

    public static boolean getDownloading(VodPlayFragment fragment) {
        return fragment.downloading;
    }

    public static String callResolveUrl(VodPlayFragment fragment, String url) {
        return fragment.resolveAccelerateUrl(url);
    }

    public static boolean setDownloading(VodPlayFragment fragment, boolean downloading) {
        fragment.downloading = downloading;
        return downloading;
    }

    public static boolean getActivityCreated(VodPlayFragment fragment) {
        return fragment.activityCreated;
    }

    /**
     * Copies the system brightness, 0 to 255, into the window as 0 to 1: 128 gives about 0.5. A
     * missing setting gives 0.01.
     */
    private void initBrightness() {
        float brightness;
        try {
            brightness = (float) Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            brightness = 0.01f;
        }
        android.view.WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.screenBrightness = brightness;
        getActivity().getWindow().setAttributes(lp);
        // From now on swipes start from the window's own value.
        needsBrightnessInit = false;
    }

    public static AdRepository getAccountInfo(VodPlayFragment fragment) {
        return fragment.accountInfo;
    }

    public static VideoDefinition getCurrentQuality(VodPlayFragment fragment) {
        return fragment.currentResolution;
    }

    public static OnlineSubtitlePopup.Callback getAdCallbackListener(VodPlayFragment fragment) {
        return fragment.adCallbackListener;
    }

    public static View.OnKeyListener getKeyListener(VodPlayFragment fragment) {
        return fragment.keyListener;
    }

    public static VideoDefinition setCurrentQuality(VodPlayFragment fragment, VideoDefinition quality) {
        fragment.currentResolution = quality;
        return quality;
    }

    public static boolean getAutoPlay(VodPlayFragment fragment) {
        return fragment.autoPlay;
    }

    public static AdRepository setAccountInfo(VodPlayFragment fragment, AdRepository info) {
        fragment.accountInfo = info;
        return info;
    }

    public static String setPlayUrl(VodPlayFragment fragment, String url) {
        fragment.playUrl = url;
        return url;
    }

    public static void callPlayNextEpisode(VodPlayFragment fragment) {
        fragment.playNextEpisode();
    }

    public static AsyncTask getUrlTask(VodPlayFragment fragment) {
        return fragment.urlTask;
    }

    /**
     * Fresh play record from the detail; it keeps the current record's season name, or an empty
     * one. Null without a detail.
     */
    private VodRecode createVodRecode() {
        if (vodDetail == null) {
            return null;
        }
        VodRecode current = this.vodRecord;
        String quarterlyName;
        if (current != null) {
            quarterlyName = current.getQuarterlyName();
        } else {
            quarterlyName = "";
        }
        // The arguments after the category are fixed starting values for a new record.
        VodRecode recode = new VodRecode(vodDetail.getId(), vodDetail.getTitle(), vodDetail.getImageUrl(),
                vodDetail.getCategoryId(), 3, 0, 0, 0, quarterlyName != null ? quarterlyName : "");
        recode.setSource(vodDetail.getSourceName());
        return recode;
    }

    /**
     * Builds the error dialog: retry plays again or fetches again, the other button goes to the
     * next episode or source, and showing it pauses the player.
     */
    private void initConfirmDialog() {
        confirmDialog = new ConfirmDialog(getActivity());
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getActivity());
        builder.setMessage(R.string.traffic_jam);
        builder.setPositiveButton(R.string.try_again);
        builder.setNegativeButton(R.string.next_set);
        // Retry. With a current source the retry budget is refilled if spent and the source plays
        // again, through the backup line when one is set; with none the sources are fetched again.
        ConfirmDialog.ButtonClickListener retryListener = new ConfirmDialog.ButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog, View view) {
                VodPlayFragment.getConfirmDialog(VodPlayFragment.this).dismiss();
                VodPlayFragment fragment = VodPlayFragment.this;
                if (fragment.currentEpisode != null) {
                    fragment.sourceRetryCount = fragment.sourceRetryLimit;
                    fragment.backupLine = MainApp.getLineInfo();
                    LineInfo line;
                    Handler msgHandler;
                    Object obj;
                    int what;
                    // The same rule as selectPlayableSource: the backup line first, unless full
                    // screen or without a URL.
                    if (!fragment.isFullScreen && (line = fragment.backupLine) != null && !TextUtils.isEmpty(line.url)) {
                        // 有备用线路时改用备用地址播放
                        fragment.errorHandled = true;
                        fragment.controlBar.setAdMode(true);
                        fragment.lastStream = fragment.currentEpisode;
                        msgHandler = fragment.handler;
                        obj = fragment.backupLine.url;
                        what = MSG_PLAY_URL;
                    } else {
                        fragment.errorHandled = false;
                        fragment.controlBar.setAdMode(false);
                        // A spent budget is refilled so case 13 replays again before moving on.
                        if (fragment.playRetryCount <= 0) {
                            fragment.playRetryCount = fragment.playRetryLimit;
                        }
                        msgHandler = fragment.handler;
                        obj = fragment.currentEpisode;
                        what = MSG_PLAY_ITEM;
                    }
                    msgHandler.sendMessage(msgHandler.obtainMessage(what, obj));
                } else {
                    fragment.playRetryCount = fragment.playRetryLimit;
                    MainApp.executor.execute(fragment.loadUrlRunnable);
                }
            }
        };
        builder.params.positiveListener = retryListener;
        // The back key cancels the dialog that build() returns below.
        builder.params.keyListener = (new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    VodPlayFragment.getConfirmDialog(VodPlayFragment.this).cancel();
                    return true;
                }
                return false;
            }
        });
        // A series (type 1) goes to the next episode; other titles try the next source.
        ConfirmDialog.ButtonClickListener nextListener = new ConfirmDialog.ButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog, View view) {
                VodPlayFragment.getConfirmDialog(VodPlayFragment.this).cancel();
                if (VodPlayFragment.this.vodDetail.getType() == 1) {
                    VodPlayFragment.this.playNextEpisode();
                } else {
                    VodPlayFragment.this.switchNextSource();
                }
            }
        };
        builder.params.negativeListener = nextListener;
        // Showing the dialog pauses playback and sets the next button: visible only for a series
        // whose first source group has more than one episode, and it takes focus.
        DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                VodPlayFragment.this.pausePlayer();
                View view = VodPlayFragment.this.confirmDialog.getNegativeButton();
                if (view != null) {
                    SourceGroupList detail = VodPlayFragment.this.vodDetail;
                    // 只有多集时才显示“下一集”按钮
                    if (detail != null && detail.isSeries() && VodPlayFragment.this.vodDetail.sources.get(0).episodes.size() > 1) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    view.requestFocus();
                }
            }
        };
        builder.params.showListener = showListener;
        confirmDialog = builder.build();
    }

    /**
     * Decode mode 0 applies the global flag as it stands; the other listed modes set the global
     * flag and apply it; any other value leaves the player as it is.
     */
    private void applyHardDecodeSetting() {
        int hardDecodeMode = MainApp.getDecodeMode();

        // 0：沿用全局设置；1、3：硬解；2：软解
        switch (hardDecodeMode) {
            case 0:
                player.setIsHardDecode(MainApp.hardDecodeEnabled);
                break;

            case 1:
            case 3:
                MainApp.hardDecodeEnabled = true;
                player.setIsHardDecode(true);
                break;

            case 2:
                MainApp.hardDecodeEnabled = false;
                player.setIsHardDecode(false);
                break;

            default:
                break;
        }
    }

    public static RelativeLayout getRootLayout(VodPlayFragment fragment) {
        return fragment.rootLayout;
    }

    public static void callSwitchNextSource(VodPlayFragment fragment) {
        fragment.switchNextSource();
    }

    public static AsyncTask setUrlTask(VodPlayFragment fragment, AsyncTask task) {
        fragment.urlTask = task;
        return task;
    }

    /**
     * Corner picture ad: needs a valid repository; the earlier schedule is released, then a
     * one-item sequence shows and hides adImage.
     */
    private void showPictureAd() {
        if (accountInfo == null || !accountInfo.isValid())
            return;
        if (cornerAdSchedule != null)
            cornerAdSchedule.release();
        ArrayList<TimedAd> adList = new ArrayList<TimedAd>(1);
        adList.add(accountInfo.getItem());
        cornerAdSchedule = new AdSequence(adList, new AdSequenceListener() {

            @Override
            public void onAdHidden(TimedAd terminal) {
                // The corner ad image follows the ad: hidden with it, shown with it.
                VodPlayFragment.getAdImage(VodPlayFragment.this).setVisibility(View.GONE);
            }

            @Override
            public void onAdIdle() {
            }

            @Override
            public void onAdShown(TimedAd terminal) {
                VodPlayFragment.getAdImage(VodPlayFragment.this).setVisibility(View.VISIBLE);
            }
        });
        cornerAdSchedule.setCallback(this);
        cornerAdSchedule.start();
    }

    /**
     * Returns the count before the increment.
     */
    public static int incrementClickCount(VodPlayFragment fragment) {
        return fragment.clickCount++;
    }

    public static boolean setControlsVisible(VodPlayFragment fragment, boolean visible) {
        fragment.controlsVisible = visible;
        return visible;
    }

    public static VideoSource getLastStartedEpisode(VodPlayFragment fragment) {
        return fragment.lastStartedEpisode;
    }

    public static SeekOsdWindow getSeekOsd(VodPlayFragment fragment) {
        return fragment.seekOsd;
    }

    public static int getPlayRetryCount(VodPlayFragment fragment) {
        return fragment.playRetryCount;
    }

    public static VideoSource setLastStartedEpisode(VodPlayFragment fragment, VideoSource episode) {
        fragment.lastStartedEpisode = episode;
        return episode;
    }

    public static long getLastRxBytes(VodPlayFragment fragment) {
        return fragment.lastRxBytes;
    }

    public static int setPlayRetryCount(VodPlayFragment fragment, int count) {
        fragment.playRetryCount = count;
        return count;
    }

    public static DolitVideoView getVideoView(VodPlayFragment fragment) {
        return fragment.videoView;
    }

    /**
     * Vertical swipe on the left: refused while the pause poster shows or another gesture owns the
     * touch.
     */
    private void adjustBrightnessBySwipe(float progress) {
        if (isCoverVisible()) return;
        if (gestureMode != 0 && gestureMode != 2) {
            return;
        }
        if (this.needsBrightnessInit) {
            initBrightness();
        }
        gestureMode = 2;
        // progress is the distance from the down point, so each move event adds again. With
        // gestureRange 1080, an upward swipe of 540 px adds 0.035 per event.
        float step = 0.07f * (-progress / (float) gestureRange);
        android.view.WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Kept between 0.01 and 1.
        lp.screenBrightness = Math.min(Math.max(lp.screenBrightness + step, 0.01f), 1);
        getActivity().getWindow().setAttributes(lp);
        // Shown on a 0 to 15 scale: 0.5 reads 8.
        showInfoToast(getString(R.string.brightness) + "\u00A0" + Math.round(lp.screenBrightness * 15), 1 * 1000);
    }

    public static long setLastRxBytes(VodPlayFragment fragment, long bytes) {
        fragment.lastRxBytes = bytes;
        return bytes;
    }

    /**
     * Returns the count before the decrement.
     */
    public static int decrementPlayRetryCount(VodPlayFragment fragment) {
        return fragment.playRetryCount--;
    }

    public static boolean setDebug(VodPlayFragment fragment, boolean debug) {
        fragment.isDebug = debug;
        return debug;
    }

    public static MediaPlayerWrapper getPlayer(VodPlayFragment fragment) {
        return fragment.player;
    }

    public static int getDefaultRetryCount(VodPlayFragment fragment) {
        return fragment.playRetryLimit;
    }

    /**
     * Horizontal swipe seek; distanceX here is in centimetres. Each move previews the target; only
     * a call with commit true, on touch up, seeks.
     */
    private void seekBySwipe(float verticalRatio, float distanceX, boolean commit) {
        // A slope above 0.5, less than 1 cm of travel, or an ad or poster on screen is not a seek.
        if (player != null && !isOverlayVisible() && !(verticalRatio > 0.5) && !(Math.abs(distanceX) < 1.0F) && canSeek()) {
            int mode = gestureMode;
            // Volume or brightness already owns this touch.
            if (mode != 0 && mode != 3) {
                return;
            }
            gestureMode = 3;
            long duration = player.getDuration();
            long position = player.getCurrentPosition();
            double sign = Math.signum(distanceX);
            // 滑动越远，跳转步长增长越快
            double step = Math.pow(distanceX / 8.0F, 4.0) * 600000.0 + 3000.0;
            // The step grows with the fourth power of the distance plus 3 s: 4 cm gives 0.0625 ×
            // 600,000 + 3,000 = 40,500 ms, and 8 cm gives 603,000 ms.
            int offset = (int) (step * sign);
            // The offset is cut so the target stays between 0 and the duration.
            if (offset > 0 && offset + position > duration) {
                offset = (int) (duration - position);
            }
            if (offset < 0 && offset + position < 0L) {
                offset = (int) -position;
            }
            if (commit && duration > 0L) {
                player.seekTo((int) (offset + position));
            }
            if (duration > 0L) {
                // The backward icon for a backward move, the forward one for a forward move or
                // none, with the target time over the total duration.
                showOsdIcon(offset < 0 ? SEEK_BACKWARD : SEEK_FORWARD,
                        String.format(Locale.CHINA, "%s/%s", TimeFormatter.format(position + offset, false),
                                TimeFormatter.format(player.getDuration(), false)));
            }
        }
    }
    public int bufferStateDefault = 2;
    public boolean layoutUseParentSize = false;

    public View topView;
    public LineInfo vodHistory;
    public RatioImageView pauseAdImage;
    public long lastPlayTime;
    public boolean canFetchUrl = true;

    public TextView overlayInfoText;
    public ImageView maskView;

    public int selectedSubtitleIndex;
    public int streamMaxVolume;
    public VideoDefinition definition;

    /**
     * Position in whole seconds for the mid-roll scheduler.
     */
    public PositionProvider positionProvider = new PositionProvider() {
        @Override
        public int getPositionSeconds() {
            return VodPlayFragment.getPlayer(VodPlayFragment.this).getCurrentPosition() / 1000;
        }
    };

    /**
     * Volume swipe, measured from the volume at touch down, so it does not build up. With
     * gestureRange 1080 and 15 steps, 360 px up adds 5.
     */
    private void adjustVolume(float diff) {
        if (isCoverVisible())
            return;
        // 0: no gesture yet, 1: volume gesture
        if (gestureMode == 0 || gestureMode == 1) {
            int index = (int) (-diff / gestureRange * streamMaxVolume);
            // Kept between 0 and streamMaxVolume.
            int volume = (int) Math.min(Math.max(startVolume + index, 0.0f), streamMaxVolume);
            // A move too short for one step changes nothing and leaves the gesture free.
            if (index != 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                gestureMode = 1;
                String text = getString(R.string.volume) + "\u00a0" + Integer.toString(volume);
                showInfoToast(text, 1000);
            }
        }
    }

    /* 调整音量设置 **/
    private void initVolumeViews() {
        isFrozen = false;
        // Turns on the brightness gesture for the left half.
        isBrightnessMode = true;
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        overlayInfoText = rootView.findViewById(R.id.player_overlay_info);
    }

    public static void displayVideo(VodPlayFragment fragment) {
        fragment.showVideo();
    }

    public static void updateAdViewVisible(VodPlayFragment fragment, boolean visible) {
        fragment.setAdViewVisible(visible);
    }

    /**
     * Mid-roll schedule: ad groups are spread evenly over the duration and those before the
     * current position are left out.
     */
    private void startAdSchedule() {
        if (adScheduler != null) {
            adScheduler.stop();
        }

        // 无数据时不生成广告调度表
        if (accountInfo == null || !accountInfo.hasMiddleAds() || player.getDuration() == 0) {
            return;
        }
        // Positions in whole seconds.
        int playPos = player.getCurrentPosition() / 1000;
        List scheduleList = new ArrayList<>();
        int durationSeconds = player.getDuration() / 1000;
        AppLog.d(VodPlayFragment.class, "duration s: " + durationSeconds + ", " + playPos);
        // 3,600 s with 3 groups gives a gap of 900 and points at 900, 1,800 and 2,700; starting at
        // 1,000 s the first is skipped and the others keep their times.
        int gap = (player.getDuration() / 1000) / (accountInfo.getAdGroups().size() + 1);
        AppLog.d(VodPlayFragment.class, "delta: " + gap);
        int delay = gap;
        for (int i = 0; i < accountInfo.getAdGroups().size(); i++) {
            AppLog.d(VodPlayFragment.class, "process group: " + i);
            if (delay <= playPos) { // 忽略视频已播放超过的广告时间点
                delay += gap;
                AppLog.d(VodPlayFragment.class, "ignore group: " + i);
                continue;
            }
            AppLog.d(VodPlayFragment.class, "delay: " + delay);
            MultimediaAdInfo[] adGroup = accountInfo.getAdGroups().get(i);
            MiddleAdInfo[] newAdGroup = new MiddleAdInfo[adGroup.length];
            for (int j = 0; j < adGroup.length; j++) {
                MultimediaAdInfo info = adGroup[j];
                if (delay >= 0) {
                    MiddleAdInfo newItem = MiddleAdInfo.createFrom(info, delay);
                    newAdGroup[j] = newItem;
                    int delayForItem = newItem.getDelaySeconds();
                    AppLog.d(VodPlayFragment.class, "delayForItem: " + delayForItem);
                    // MP4 ads are preloaded and given a cache URL that onShowAd prefers.
                    if (isMp4Url(info.getContent())) {
                        VideoCacheManager.getInstance(getActivity()).preload(info.getContent());
                        newItem.setCacheUrl(VideoCacheManager.getInstance(getActivity()).getCacheUrl(info.getContent()));
                    }
                }
            }
            scheduleList.add(newAdGroup);
            delay += gap;
        }

        adScheduler = new MidRollScheduler(positionProvider, scheduleList, new AdListener() {

            @Override
            public void onShowAd(TimedAd info) {
                // Nothing is shown while ads are disabled. A TimedAd that is not a MiddleAdInfo
                // is ignored as well.
                if (!VodPlayFragment.this.adEnabled) {
                    return;
                }
                String sn = info.getSN();
                AppLog.d(VodPlayFragment.class, "onShowAd " + sn);
                MiddleAdInfo adv = null;
                if (info instanceof MiddleAdInfo) {
                    adv = (MiddleAdInfo) info;
                }
                if (adv == null)
                    return;
                if (!TextUtils.isEmpty(adv.getCacheUrl())) {
                    getAdView(VodPlayFragment.this).show(adv.getCacheUrl());
                } else {
                    getAdView(VodPlayFragment.this).show(adv.getContent());
                }
            }

            @Override
            public void onStopAd(TimedAd info) {
                String sn = info.getSN();
                AppLog.d(VodPlayFragment.class, "onStopAd " + sn);
                getAdView(VodPlayFragment.this).stop();
            }

            @Override
            public void onAdStart(int pos) {
                // The ad pauses the player and puts the video surface below the ad view.
                getPlayer(VodPlayFragment.this).pause();
                if (player instanceof DolitVideoView) {
                    ((DolitVideoView) player).setZOrderOnTop(false);
                }
                setAdViewVisible(true);
                MultimediaAdInfo[] advSet = (MultimediaAdInfo[]) scheduleList.get(pos);
                // pos counts the groups of scheduleList, which leaves out the passed ones. The sleep
                // timer runs for the sum of that group's ad durations, with null entries skipped.
                // For example, ads of 15 and 30 s give 45.
                int totalSec = 0;
                for (TimedAd st : advSet) {
                    if (st != null) {
                        totalSec += st.getDurationSeconds();
                    }
                }
                startCountDown(totalSec);
            }

            @Override
            public void onAdComplete(int pos) {
                // When done the ad hides, the countdown stops, the surface goes back on top and
                // playback resumes.
                setAdViewVisible(false);
                if (player instanceof DolitVideoView) {
                    ((DolitVideoView) player).setZOrderOnTop(true);
                    ((DolitVideoView) player).setZOrderMediaOverlay(true);
                }
                getPlayer(VodPlayFragment.this).start();
            }

            @Override
            public void onAdDismiss() {

            }
        });
        // The scheduler gets the fragment for session report details.
        adScheduler.setInfoProvider(this);
        adScheduler.start();
    }

    public static long setLastRxSampleTime(VodPlayFragment fragment, long time) {
        return fragment.lastRxSampleTime = time;
    }

    public static boolean setAdEnabled(VodPlayFragment fragment, boolean adEnabled) {
        return fragment.adEnabled = adEnabled;
    }

    public static boolean canPlayUrl(VodPlayFragment fragment, VideoSource item) {
        return fragment.hasPlayableUrl(item);
    }

    public static String resolveUrl(VodPlayFragment fragment, VideoSource item) {
        return fragment.resolvePlayUrl(item);
    }

    public static long getLastRxSampleTime(VodPlayFragment fragment) {
        return fragment.lastRxSampleTime;
    }

    public static void dismissAndStop(VodPlayFragment fragment) {
        fragment.dismissControllerAndStop();
    }

    public static void downloadTorrentOf(VodPlayFragment fragment, VideoSource item) {
        fragment.downloadTorrent(item);
    }

    public static TextView getSpeedValueText(VodPlayFragment fragment) {
        return fragment.speedValueText;
    }

    public static HashMap getPasswordCache(VodPlayFragment fragment) {
        return fragment.passwordCache;
    }

    public static String wrapTaskXml(String encodedMediaUrl) {
        return wrapWithTaskXml(encodedMediaUrl);
    }

    public static void updateSharpnessList(VodPlayFragment fragment, ArrayList episodeList) {
        fragment.updateSharpness(episodeList);
    }

    public static void setEpisodes(VodPlayFragment fragment, ArrayList episodeList) {
        fragment.setEpisodeList(episodeList);
    }

    public static TextView getSpeedUnitView(VodPlayFragment fragment) {
        return fragment.speedUnitView;
    }

    public static void startTorrentOf(VodPlayFragment fragment, String encodedMediaUrl, boolean autoSwitch) {
        fragment.startTorrentStream(encodedMediaUrl, autoSwitch);
    }

    public static void updateSubtitles(VodPlayFragment fragment, List cues) {
        fragment.showSubtitleCues(cues);
    }

    public static EnhancedMarqueeTextView getMarqueeTitle(VodPlayFragment fragment) {
        return fragment.marqueeTitle;
    }

    public static ImageView getMaskView(VodPlayFragment fragment) {
        return fragment.maskView;
    }

    public static boolean isAutoHideEnabled(VodPlayFragment fragment) {
        return fragment.autoHideEnabled;
    }

    public static TimeoutMonitor getTimeoutMonitor(VodPlayFragment fragment) {
        return fragment.timeoutMonitor;
    }

    public static void applyHardDecodeOf(VodPlayFragment fragment) {
        fragment.applyHardDecodeSetting();
    }

    public static int getPlayRetryCountDefault(VodPlayFragment fragment) {
        return fragment.playRetryLimit;
    }

    /**
     * 启动心跳同步定时器
     */
    private void startHeartbeat() {
        // Two tasks on one timer: the record is saved through message 18 every 10 min starting
        // after 10 min, and a session report goes out at once and then every 10 min, built on the
        // timer's thread.
        if (!MainApp.heartbeatEnabled)
            return;
        heartbeatSyncTimer = new HeartbeatTimer();
        heartbeatSyncTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshPlayRecord(VodPlayFragment.this);
            }
        }, 10 * 60 * 1000, 10 * 60 * 1000);
        heartbeatSyncTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                SessionReporter.report(null, createInfo(null));
            }
        }, 0, 10 * 60 * 1000);
    }

    /**
     * Binds views and configures videoView: listeners, buffer sizes from ConfigManager with the
     * library defaults, user agent, decode mode and the controller. The mode label and info toast
     * are made here but added to the window later.
     */
    private void initViews() {
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_main_vod_player_layout);
        bufferingView = LayoutInflater.from(getActivity()).inflate(R.layout.player_buf_pro, null);
        bufferingView.setVisibility(View.INVISIBLE);
        videoView = (DolitVideoView) rootView.findViewById(R.id.vod_player_videoView);
        // Both fields name one view from here on.
        player = videoView;
        videoView.setPlayerType(MainApp.playerType);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnSeekCompleteListener(this);
        videoView.setLayoutUseParentSize(layoutUseParentSize);
        ConfigManager config = ConfigManager.getInstance();
        videoView.setExoMaxBufferMs(config.getVodExoMaxBufferMs(PlayerEventListeners.DEFAULT_MAX_BUFFER_MS));
        videoView.setExoMinBufferMs(config.getVodExoMinBufferMs(PlayerEventListeners.DEFAULT_MIN_BUFFER_MS));
        videoView.setExoBufferForPlayBackMs(
                config.getVodExoBufferForPlayBackMs(PlayerEventListeners.DEFAULT_BUFFER_FOR_PLAYBACK_MS));
        videoView.setExoBufferForPlayBackAfterReBufferMs(config.getVodExoBufferForPlayBackAfterReBufferMs(
                PlayerEventListeners.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS));
        videoView.setExoExtRenderMode(config.getExoExtRenderMode());
        videoView.setOnPlayerEventListener(this);
        if (MainApp.customUserAgentEnabled) {
            String userAgent = UserAgentBuilder.build(DeviceUtils.getAppName(), DeviceUtils.getAppVersion());
            videoView.setUserAgent(userAgent);
        }
        applyHardDecodeSetting();
        initPlayerController();
        speedValueText = (TextView) rootView.findViewById(R.id.vod_player_real_speed);
        speedUnitView = (TextView) rootView.findViewById(R.id.vod_player_speed_danwei);
        bufferText = (TextView) rootView.findViewById(R.id.vod_player_speed_wenzi);
        infoText = (TextView) rootView.findViewById(R.id.vod_player_srt_tv);
        playerView = (PlayerView) rootView.findViewById(R.id.player_view);
        setupPlayerView();
        topView = rootView.findViewById(R.id.vod_player_top_view);
        topView.setVisibility(View.VISIBLE);
        int textSize = getResources().getDimensionPixelSize(R.dimen.vodPlayer_scalSize);
        // Window label for the display mode, added by switchDisplayMode.
        modeText = new TextView(getActivity());
        modeText.setTextColor(Color.WHITE);
        modeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        modeText.setGravity(Gravity.CENTER);
        loadingOverlay = rootView.findViewById(R.id.loading_view);
        pauseIcon = (ImageView) rootView.findViewById(R.id.buffering_img);
        bufferingTitle = (TextView) rootView.findViewById(R.id.buffering_title);
        // The pause icon's drawable is cast to an AnimationDrawable for the loading animation.
        loadingAnimation = (AnimationDrawable) pauseIcon.getDrawable();
        setupLoadingViews();
        marqueeTitle = (EnhancedMarqueeTextView) rootView.findViewById(R.id.tv_content_layout_subtitle_ad);
        adView = (PictureVideoAdView) rootView.findViewById(R.id.ad_view_layout_vod_player);
        pauseAdImage = (RatioImageView) rootView.findViewById(R.id.iv_pause_ad_layout_vod_player);
        adImage = (ImageView) rootView.findViewById(R.id.iv_left_top_ad_layout_vod_player);
        adImage.setVisibility(View.INVISIBLE);
        adView.setOnTouchListener(adTouchListener);
        // Runs on every layout pass; a height mismatch calls resizeForScreen, which stops the
        // video view before resizing.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // resize the video area whenever the root view's height no longer matches it
                if (VodPlayFragment.this.videoView.getHeight() != rootView.getHeight()) {
                    resizeForScreen(rootView.getWidth(), rootView.getHeight());
                }
            }
        });
        maskView = (ImageView) rootView.findViewById(R.id.vod_player_maskView);
        maskView.setVisibility(View.INVISIBLE);
        // Short and long timeouts of 15 s and 60 s when the monitor is on.
        if (MainApp.timeoutMonitorEnabled) {
            timeoutMonitor.setShortTimeout(15000);
            timeoutMonitor.setLongTimeout(60000);
        }
        // white bold text with drop shadow, no background
        CaptionStyleCompat captionStyle = new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW, Color.TRANSPARENT, Typeface.DEFAULT_BOLD);
        SubtitleView subtitleView = playerView.getSubtitleView();
        if (subtitleView != null) {
            subtitleView.setStyle(captionStyle);
            // The pixel unit matches the pixel size read by getDimensionPixelSize.
            subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_15dp_sw_320_dp));
        }
        hideControlsTask = new HideControlsTask(this);
    }

    @NonNull
    public static PlaySourceApi.Result createTestConfig() {
        // These are two fixed sources, with types 7 and 4, both marked SD, built on a config keyed
        // by currentFileId.
        PlaySourceApi.Result testConfig = new PlaySourceApi.Result(currentFileId);
        ArrayList<VideoSource> srcList = new ArrayList<VideoSource>();
        VideoSource item1 = new VideoSource();
        item1.type = 7;
        item1.url = "http://cdn.example/public/video/p2p/nexus_test.torrent";
        item1.resolution = VideoDefinition.SD;
        item1.name = "";
        item1.description = "";
        VideoSource item2 = new VideoSource();
        item2.type = 4;
        item2.url = "http://cdn.example/public/video/p2p/1080p.mp4.nxs";
        item2.resolution = VideoDefinition.SD;
        item2.name = "";
        item2.description = "";
        srcList.add(item1);
        srcList.add(item2);
        // The two sources become the result's source list.
        testConfig.sources = srcList;
        return testConfig;
    }

    /**
     * 编码源码
     */
    public static String encodeSources(ArrayList<VideoSource> sources) {
        // Encodes sources for a torrent start: only protocol 4 with alternate sources on, protocol
        // 2 otherwise, at most the configured count, 5 by default. Null gives "".
        if (sources == null) {
            return "";
        }
        int maxSrcCount = ConfigManager.getInstance().getMaxSourceCount(5);
        List<VideoSource> filtedSources = new ArrayList<VideoSource>();
        for (int i = 0; i < sources.size(); i++) { // 遍历APP应用可播放格式进行过滤
            VideoSource item = sources.get(i);
            if (MainApp.useAltSources && item.getProtocol() == 4) {
                filtedSources.add(item);
            }
            if (!MainApp.useAltSources && item.getProtocol() == 2) {
                filtedSources.add(item);
            }
        }
        List<VideoSource> selectedSources = new ArrayList<VideoSource>();
        // Too many: take the maximum starting at a random offset, wrapping. With 8 sources, a
        // maximum of 5 and offset 6 the picks are 6, 7, 0, 1 and 2; any failure keeps all.
        if (filtedSources.size() > maxSrcCount) {
            // take maxSrcCount sources starting at a random offset, wrapping around
            try {
                int pos = Math.abs(new Random().nextInt()) % filtedSources.size();
                List<VideoSource> tempSources = new ArrayList<>();
                tempSources.addAll(filtedSources.subList(pos, filtedSources.size()));
                tempSources.addAll(filtedSources.subList(0, pos));
                selectedSources.addAll(tempSources.subList(0, maxSrcCount));
            } catch (Exception e) {
                selectedSources.addAll(filtedSources);
            }
        } else {
            selectedSources.addAll(filtedSources);
        }
        // Each source's parameter form is joined with "|" and the whole string is URL-encoded.
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < selectedSources.size(); i++) {
            buf.append(selectedSources.get(i).toParam());
            if (i != selectedSources.size() - 1)
                buf.append("|");
        }

        return URLEncoder.encode(buf.toString());
    }

    public static boolean checkPlaybackAllowed(VodPlayFragment fragment) {
        return fragment.isPlaybackAllowed();
    }

    public static void hideVideoOf(VodPlayFragment fragment) {
        fragment.hideVideo();
    }

    public static void selectSource(VodPlayFragment fragment, ArrayList mediaSources) {
        fragment.selectPlayableSource(mediaSources);
    }
    public static final int MSG_PROGRESS = 16;
    public static int activeMenuId;
    public EnhancedMarqueeTextView marqueeTitle;
    public AdPlaybackManager adPlaybackManager;
    public OnlineSubtitlePopup onlineSubtitlePopup;
    public int selectedItemIndex;
    public TextView floatingView;
    public ImageView iconView;
    public Animation viewAnimation;
    public SubtitleTrackPicker subtitlePopup;
    public SubtitleTrack selectedSubtitleTrack;
    public PlayerProgressDialog progressDialog;
    public int subtitleOffset;
    public int maxRetryCount = 2;
    public boolean contentLoaded = false;
    public boolean isAdWatched = true;
    public Runnable readyRunnable = new Runnable() {
        @Override
        public void run() {
            VodPlayFragment.this.controlsVisible = true;
        }
    };

    public static void callShowAudioTrackPopup(VodPlayFragment fragment, List list) {
        fragment.showAudioTrackPopup(list);
    }

    public static int setRetryCount2(VodPlayFragment fragment, int count) {
        fragment.playRetryCount = count;
        return count;
    }

    public static Map getSourceInfo(VodPlayFragment fragment, String url) {
        return fragment.getMediaHeaders(url);
    }

    /**
     * Free mode allows everything, and so does having no repository.
     */
    private boolean isPlaybackAllowed() {
        if (MainApp.freeMode) return true;
        return accountInfo == null || accountInfo.isAllowed();
    }

    public static DisplayMode getAppConfig(VodPlayFragment fragment) {
        return fragment.appConfig;
    }

    public static int decrementRetryCount(VodPlayFragment fragment) {
        return fragment.playRetryCount--;
    }

    public static void refreshPlayerState(VodPlayFragment fragment) {
        fragment.resetPlayer();
    }

    public static DisplayMode setAppConfig(VodPlayFragment fragment, DisplayMode appConfig) {
        fragment.appConfig = appConfig;
        return appConfig;
    }

    public static int getRetryLimit(VodPlayFragment fragment) {
        return fragment.playRetryLimit;
    }

    public static Dialog getEpisodeDialog(VodPlayFragment fragment) {
        return fragment.episodeDialog;
    }

    public static void callShowSpeedMenu(VodPlayFragment fragment) {
        fragment.showSpeedMenu();
    }

    public static ConfirmDialog getConfirmDialog(VodPlayFragment fragment) {
        return fragment.confirmDialog;
    }

    public static int getDisplayMode(VodPlayFragment fragment) {
        return fragment.displayMode;
    }

    public static PlaybackSpeed getPlaybackSpeed(VodPlayFragment fragment) {
        return fragment.playbackSpeed;
    }

    public static TextView getModeText(VodPlayFragment fragment) {
        return fragment.modeText;
    }

    public static int setDisplayMode(VodPlayFragment fragment, int mode) {
        fragment.displayMode = mode;
        return mode;
    }

    public static void updateRatioImage(VodPlayFragment fragment, RatioImageView ratioImageView) {
        fragment.showAdImage(ratioImageView);
    }

    public static WindowManager getWindowManager(VodPlayFragment fragment) {
        return fragment.windowManager;
    }

    public static String getCurrentUrl(VodPlayFragment fragment) {
        return fragment.currentUrl;
    }

    public static View.OnTouchListener getTouchListener(VodPlayFragment fragment) {
        return fragment.touchListener;
    }

    public static boolean errorHandled(VodPlayFragment fragment) {
        return fragment.errorHandled;
    }

    public static String setCurrentUrl(VodPlayFragment fragment, String url) {
        fragment.currentUrl = url;
        return url;
    }

    public static ImageView getAdImage(VodPlayFragment fragment) {
        return fragment.adImage;
    }

    public static boolean setErrorHandled(VodPlayFragment fragment, boolean handled) {
        fragment.errorHandled = handled;
        return handled;
    }

    public static void callStartCountDown(VodPlayFragment fragment, int seconds) {
        fragment.startCountDown(seconds);
    }

    public static void callCancelSleepTimer(VodPlayFragment fragment) {
        fragment.cancelSleepTimer();
    }

    public static void callRefreshAdImage(VodPlayFragment fragment) {
        fragment.refreshAdImage();
    }

    public static Map getSubtitleMap(VodPlayFragment fragment) {
        return fragment.subtitleMap;
    }

    /**
     * Headers come from MediaEncHelper for this URL.
     */
    private Map<String, String> getMediaHeaders(String mediaUrl) {
        return MediaEncHelper.get(getActivity()).getHeaders(mediaUrl);
    }

    public static void callFetchPlayUrlAsync(VodPlayFragment fragment) {
        fragment.fetchPlayUrlAsync();
    }

    public static Map setSubtitleMap(VodPlayFragment fragment, Map map) {
        fragment.subtitleMap = map;
        return map;
    }

    /**
     * A reminder only within 7 days of account expiry, past dates included. OK goes to settings
     * for one channel code prefix and to the purchase page otherwise.
     */
    private void showExpirationReminder() {
        if (MainApp.getUserInfo() != null && !getActivity().isFinishing()) {
            String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // Days from today, as yyyy-MM-dd, to the expiry date.
            long b2 = DateUtil.daysBetween(format, MainApp.getUserInfo().getExpireDate());

            if (b2 > 7L) {
                return;
            }
            String remindText = ErrorTextResolver.getText(this, R.string.try_to_see_reminder_of_expiration_time);
            ConfirmDialog dialog = new ConfirmDialog.Builder(getActivity())
                    .setTitle(R.string.title_dialog_default)
                    .setMessage(String.format(remindText, b2))
                    .setPositiveButton(R.string.ok)
                    .setOnPositiveClickListener(new ConfirmDialog.ButtonClickListener() {
                        @Override
                        public void onClick(ConfirmDialog baseDialog, View view) {
                            try {
                                // A channel code shorter than three characters throws, is printed,
                                // and falls through to the purchase page.
                                if (MainApp.getChannelCode().substring(0, 3).equals("099")) {
                                    getActivity().finish();
                                    Intent intent = new Intent(getActivity(), SettingFragmentActivity.class);
                                    intent.putExtra("focusIndex", 0);
                                    getActivity().startActivity(intent);
                                    return;
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            // The result comes back in onActivityResult under fragmentRequestCode.
                            Intent intent = new Intent(getActivity(), PackagePurchaseActivity.class);
                            startActivityForResult(intent, fragmentRequestCode);
                        }
                    }).build();
            dialog.show();
        }
    }

    public static View getOverlayView2(VodPlayFragment fragment) {
        return fragment.loadingOverlay;
    }

    public static VideoSource getLastStream(VodPlayFragment fragment) {
        return fragment.lastStream;
    }

    /**
     * Returns the static scan flag.
     */
    public static boolean isFirstLaunch() {
        return isDebug;
    }

    /**
     * Completion: an early stop resumes, a backup line hands over to the source, a recovery replay
     * stops, and otherwise post-roll ads play and the next episode follows or playback pauses.
     */
    @Override
    public void onCompletion(Object obj) {
        MainApp.onPlayCompleted();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        // 结束位置与总时长相差超过2秒时，从记录的位置往后继续播放
        if (durationMs > 0 && savedPosition > 0 && Math.abs(durationMs - savedPosition) > 2000) {
            // An end more than 2 s from the duration counts as early and resumes 800 ms past
            // savedPosition: duration 3,600,000 with saved 1,200,000 resumes at 1,200,800.
            savedPosition += 800;
            vodRecord.setPositon(savedPosition);
            handler.sendMessage(handler.obtainMessage(MSG_PLAY_ITEM, currentEpisode));
            return;
        }

        // The remaining trial time is updated before the branches below.
        MainApp.setRemainingTime(MainApp.trialDeadline - System.currentTimeMillis());
        if (errorHandled) {
            errorHandled = false;
            controlBar.setAdMode(false);
            handler.sendMessage(handler.obtainMessage(MSG_PLAY_ITEM, lastStream));
            return;
        } else if (fromRecovery) {
            fromRecovery = false;
            return;
        }
        if (accountInfo != null) {
            playPostRollAds();
        }
        // With confirmBeforeNext set the user is asked first.
        if (canAutoResume) {
            if (!MainApp.confirmBeforeNext) {
                playNextEpisode();
            } else {
                showPlayNextDialog();
            }
        } else {
            player.pause();
            showControlsIfHidden();
        }
    }

    /**
     * Returns the first subtitle whose language equals the given one, or null when none does. The
     * language must not be null.
     */
    public final OnlineSubtitle findSubtitleByLanguage(ArrayList<OnlineSubtitle> subtitles, String language) {
        for (int i = 0; i < subtitles.size(); i++) {
            if (language.equals(subtitles.get(i).getLanguage())) {
                return subtitles.get(i);
            }
        }
        return null;
    }

    /**
     * Stops the video view, then scales the corner ad to the given width against the screen's: at
     * half the screen width it is half of 80dp.
     */
    public void resizeForScreen(int screenWidth, int screenHeight) {
        stopVideoView();
        Resources resources = getActivity().getResources();
        if (!isActivityCreated()) {
            return;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (adImage != null) {
            float f = screenWidth * 1.0f / displayMetrics.widthPixels;
            int i = (int) (f * resources.getDimensionPixelOffset(R.dimen.dimen_80dp_sw_320_dp));
            ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
            layoutParams.width = i;
            layoutParams.height = i;
            adImage.setLayoutParams(layoutParams);
        }
        if (adView != null) {
            adView.updateLayout();
        }
        if (marqueeTitle != null) {
            int widthPixels = displayMetrics.widthPixels;
            // The resolved pixel dimension is applied as is.
            marqueeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_18dp_sw_320_dp));
        }
    }

    /**
     * SEEK_FORWARD seeks ten seconds forward, SEEK_BACKWARD ten seconds back (the D-pad without
     * the seek bar).
     */
    public void onSeekPositionChanged(int direction) {
        if (direction == SEEK_FORWARD || direction == SEEK_BACKWARD) {
            // Clamped between 0 and the duration: at 5,000 a backward step lands on 0.
            int target = player.getCurrentPosition() + (direction == SEEK_FORWARD ? 10000 : -10000);
            player.seekTo(Math.max(0, Math.min(target, player.getDuration())));
        }
    }

    public int getBottomBarProgress() {
        return bottomBar.getProgress();
    }

    /**
     * Parses a stream response into sources: a non-zero code throws with the server message,
     * multi-segment and WEBM streams are skipped, and each kept stream becomes a type-5 source
     * with streamType 2 and its quality as resolution.
     */
    public final void parseStreamsJson(String json, List<VideoSource> streamList, VideoSource defaultStream) throws Exception {
        if (streamList == null || TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.getInt("code") != 0) {
            throw new Exception(jsonObject.getString("message"));
        }

        JSONObject dataObject = jsonObject.getJSONObject("data");
        JSONArray streamArray = dataObject.getJSONArray("streams");
        for (int idx = 0; idx < streamArray.length(); idx++) {
            JSONObject streamObj = streamArray.getJSONObject(idx);
            JSONArray segArray = streamObj.getJSONArray("segs");
            if (segArray.length() > 1) {
                continue;
            }
            // 不播放webm格式
            if (streamObj.has("type") && "WEBM".equalsIgnoreCase(streamObj.getString("type"))) {
                continue;
            }

            // An empty segment array makes getJSONObject(0) throw, and the exception leaves this
            // method with the sources added so far.
            JSONObject segObj = segArray.getJSONObject(0);
            VideoSource stream = new VideoSource();
            stream.url = segObj.getString("url");
            stream.name = "";
            stream.extra = "";
            stream.resolution = VideoDefinition.getSharp(streamObj.getString("quality"));
            stream.type = 5;
            stream.streamType = 2;
            streamList.add(stream);
        }
    }

    public void showOsdIcon(int iconType, String timeText) {
        if (seekOsd == null) {
            return;
        }
        // SEEK_BACKWARD shows the backward icon and SEEK_FORWARD the forward icon. Any other value
        // keeps the previous icon, and a null timeText keeps the previous text.
        if (iconType == SEEK_BACKWARD) {
            seekOsd.setIcon(R.drawable.osd_backward);
        } else if (iconType == SEEK_FORWARD) {
            seekOsd.setIcon(R.drawable.osd_forward);
        }
        if (timeText != null) {
            seekOsd.setText(timeText);
        }
        seekOsd.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onPlayerEvent(PlayerEventListeners source, String method, String message, Object obj) {
        ErrorReporter.getInstance().onPlayerEvent(source, method, message, obj);
    }

    public ArrayList<String> getSourceNames() {
        return historyList;
    }

    /**
     * Shows text in a floating window near the top for timeoutMs. A call while it shows only
     * changes the text and returns, leaving the removal already scheduled.
     */
    public final void showInfoToast(String text, int timeoutMs) {
        if (windowManager == null) {
            windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        }
        if (floatingView == null) {
            floatingView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.vod_player_fronted_info_view, null);
        }
        floatingView.setText(text);
        if (!isActivityCreated()) {
            return;
        }
        if (floatingView.getParent() != null) {
            return;
        }

        // The window takes no focus and no touches, so the player keeps input.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.y = getResources().getDimensionPixelOffset(R.dimen.dimen_20dp_sw_320_dp);
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        try {
            windowManager.addView(floatingView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.removeMessages(304);
        handler.sendEmptyMessageDelayed(304, timeoutMs);
    }

    /**
     * Fetches online subtitles for currentFileId on the executor. activeMenuId becomes 1 first, so
     * the next track button press uses the popup path instead of fetching again.
     */
    public void loadSubtitles() {
        activeMenuId = 1;
        if (getActivity().isFinishing()) {
            return;
        }
        try {
            final PlayerProgressDialog loadingDialog = new PlayerProgressDialog(getActivity());
            // With autoPlay nothing shows unless a popup opens.
            if (!autoPlay) {
                loadingDialog.setMessage(getString(R.string.loading));
                loadingDialog.show();
            }
            new BackgroundTask<ArrayList<OnlineSubtitle>>(new BackgroundTask.Worker<ArrayList<OnlineSubtitle>>() {
                @Override
                public ArrayList<OnlineSubtitle> doWork() {
                    try {
                        return SubtitleApi.fetchSubtitles(currentFileId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }, new BackgroundTask.Callback<ArrayList<OnlineSubtitle>>() {
                @Override
                public void onResult(ArrayList<OnlineSubtitle> result) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    loadingDialog.dismiss();
                    // An empty result only toasts, and only in manual mode.
                    if (result == null || result.size() <= 0) {
                        if (!autoPlay) {
                            ToastUtil.makeText(getActivity(), getString(R.string.not_subtitle), 3000).show();
                        }
                        return;
                    }
                    // The popup gets the handler, so its picks come back as messages.
                    onlineSubtitlePopup = new OnlineSubtitlePopup(getActivity(), result, handler, vodDetail.title, adCallbackListener);
                    if (autoPlay) {
                        // 自动播放时加载相应的字幕
                        currentSubtitle = findSubtitleByLanguage(result, String.valueOf(MainApp.getSubtitleLanguage()));
                        // In auto mode an unmatched language leaves the popup built but not shown.
                        if (currentSubtitle != null) {
                            onlineSubtitlePopup.selectSubtitle(currentSubtitle);
                            onlineSubtitlePopup.setAutoLoad(autoPlay);
                        }
                    } else {
                        onlineSubtitlePopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
                    }
                }
            }).executeOnExecutor(MainApp.executor, new Void[0]);
        } catch (Exception e) {
            if (!autoPlay) {
                ToastUtil.makeText(getActivity(), getString(R.string.network_error_load), 3000).show();
            }
            e.printStackTrace();
        }
    }

    /**
     * 播放之前校验观影密码：未设置密码或已验证过时直接播放，否则弹出密码输入框
     */
    public final void checkPasswordThenPlay() {
        // Without a detail there is nothing to check and nothing plays.
        if (vodDetail == null) {
            ToastUtil.makeTextRes(getActivity(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        String passwordProtection = vodDetail.getPassword();
        // Only with a password set and the feature on; otherwise playback goes straight to
        // checkAndPlay.
        if (!TextUtils.isEmpty(passwordProtection) && MainApp.passwordProtectionEnabled) {
            if (passwordProtection.equals(passwordCache.get(String.valueOf(vodDetail.getId())))) {
                checkAndPlay();
                return;
            }
            long id = vodDetail.getId();
            // A zero id falls back to the text id; with neither a toast shows.
            String sid = id != 0 ? String.valueOf(id) : vodDetail.getTextId();
            if (TextUtils.isEmpty(sid)) {
                ToastUtil.makeText(getActivity(), getString(R.string.operation_failed) + ".", Toast.LENGTH_SHORT).show();
                return;
            }
            String md5value = HashUtil.md5(sid);
            // Verification key: "vod_pv_", the MD5 of the id, then "_lc".
            String verifyKey = String.format(Locale.CHINA, "vod_pv_%s_lc", md5value);
            PasswordVerifyFragment.show(getActivity(), verifyKey, vodDetail.getPassword(), new PasswordVerifyFragment.Callback() {
                @Override
                public void onClosed(boolean canceled) {
                    // Closing without canceling finishes the activity when it is a VodPlayer.
                    if (!canceled && getActivity() != null) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof VodPlayer) {
                            getActivity().finish();
                        }
                    }
                }

                @Override
                public void onVerified(PasswordVerifyFragment verifyFragment) {
                    getPasswordCache(VodPlayFragment.this).put(String.valueOf(vodDetail.getId()), vodDetail.getPassword());
                    checkAndPlay();
                }
            });
        } else {
            checkAndPlay();
        }
    }

    public final void onLayoutChanged() {
    }

    @NonNull
    public final String getLocalFilePath() {
        if (currentEpisode == null) {
            return "";
        }
        // A URL path ending in ".../v/movie.torrent" gives "<download dir>/movie.torrent".
        String url = Uri.parse(currentEpisode.getUrl()).getPath();
        String name = FilenameUtils.getName(url);
        String dir = MainApp.getInstance().getDownloadPath();
        return String.format(Locale.CHINA, "%s%s%s", dir, File.separator, name);
    }
    public TextView loadingTitle;

    public Animation mAnimationFadeLinear;

    public int currentPlayerType = 2;

    public boolean mActive = true;

    public PlayerProgressDialog messageDialog;
    public float mFirstVolume;

    public Dialog mLoadingDlg = null;

    public AdPlaybackManager adManager;



    /**
     * Plays the recorded episode: the source index falls back to 0 when out of range, the
     * episode's stored sources are copied in and one is picked; with none stored the sources are
     * fetched on the executor.
     */
    public final void playCurrentEpisode()
    {
        setEpisodeList(null);

        // indexOfEpisode maps the record's index into the list; a negative result stops here with
        // videoSources cleared.
        int episodeListIndex = vodDetail.indexOfEpisode(vodRecord.getEpisodeIndex());
        if(episodeListIndex < 0) {
            return;
        }

        if(vodRecord.getSourceIndex() >= vodDetail.sources.size())
        {
            // reset source index
            vodRecord.setSourceIndex(0);
        }

        updateSourceInfo();

        // reset current index
        currentIndex = defaultIndex;
        setEpisodeList(vodDetail.sources.get(vodRecord.getSourceIndex()).episodes.get(episodeListIndex).sources);

        // Report sign until playback starts.
        pendingUrl = "b";
        ArrayList<VideoSource> lst = copyPlaylist();

        if(lst != null && lst.size() > 0) {
            //update sharpness menu
            updateSharpness(lst);

            selectPlayableSource(lst);
        } else {
            MainApp.executor.execute(loadUrlRunnable);
        }
    }

    /**
     * Pauses with the pause icon once and, for a non-zero delay, schedules message 301. isFrozen
     * is set even when already paused, so message 301 then starts playback too; zero schedules
     * nothing.
     */
    public final void showOverlayFor(int delayMillis) {
        if(!isFrozen) {
            isFrozen = true;

            if(player.isPlaying()) {
                player.pause();

                coverImage.setImageResource(R.drawable.osd_pause);
                popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
            }
        }

        Message msg = handler.obtainMessage(301);

        if(delayMillis != 0) {
            handler.removeMessages(301);
            handler.sendMessageDelayed(msg, delayMillis);
        }
    }

    /**
     * Helper method to check play permission and then start playing
     */
    public final void checkAndPlay() {

        // An unready detail or a denied permission shows the VIP prompt.
        if (!vodDetail.isDetailReady() || !PlayPermission.canPlay(vodDetail)) {
            showVipDialog();
            return;
        }

        // Clamped for the lookup only; the record keeps its value.
        int srcIndex = vodRecord.getSourceIndex();
        if (srcIndex < 0 || srcIndex >= vodDetail.sources.size()) {
            srcIndex = 0;
        }

        EpisodeItem ei = this.vodDetail.getEpisode(srcIndex, vodRecord.getEpisodeIndex());
        if (ei == null) {
            ToastUtil.makeText(getActivity(), "Not Video Set Found", Toast.LENGTH_SHORT).show();
            return;
        }

        // Not free (freeType other than 1) and not bought shows the prompt.
        if (ei.getFreeType() != 1 && !ei.isPurchased()) {
            showVipDialog();
        } else {
            playCurrentEpisode();
        }
    }

    /**
     * Pause poster: pauses and shows pauseAdImage, cycling picture ads when the repository is
     * local, else loading one image at 75% of the 371 by 273dp size. Visible, it blocks gestures.
     */
    public final void showPausedPoster()
    {
        if(accountInfo == null || accountInfo.getImageUrl() == null ||
                TextUtils.isEmpty(accountInfo.getImageUrl())) {
            return;
        }

        player.pause();

        if (accountInfo.isLocal()) {
            showAdImage(pauseAdImage);
        } else {
            int w = getResources().getDimensionPixelOffset(R.dimen.dimen_371dp_sw_320_dp);
            int h = getResources().getDimensionPixelOffset(R.dimen.dimen_273dp_sw_320_dp);

            // The int compound assignment truncates: 742 px becomes 556.
            w *= 0.75f;
            h *= 0.75f;
            AdImageLoader.load(pauseAdImage, getActivity(), accountInfo.getImageUrl(), 1.0F, w, h);

        }

        pauseAdImage.setVisibility(View.VISIBLE);
    }

    //获取集数标题
    public final String buildEpisodeTitle(boolean flag)
    {
        // The loading text is returned without a detail, for a one-episode group, or for an index
        // past the group.
        String title = getString(R.string.loading_tv);

        if (vodDetail == null || vodDetail.sources == null) {
            return title;
        }

        SourceGroup srcGroup = vodDetail.sources.get(vodRecord
                .getSourceIndex());

        if (srcGroup.episodes.size() == 1) {
            return title;
        }

        int idx = vodRecord.getEpisodeIndex();
        if (idx >= srcGroup.episodes.size()) {
            return title;
        }

        title = srcGroup.episodes.get(idx).title;

        int row = vodRecord.getEpisodeIndex();

        String seriesName = vodRecord.getQuarterlyName();
        List<EpisodeGroup> episodeGroupList = srcGroup.getGroups();
        if (episodeGroupList != null && srcGroup.getGroups().size() > 0) {
            if (seriesName != null && !seriesName.equals("")) {
                for (int i = 0; i < srcGroup.getGroups().size(); i++) {
                    EpisodeGroup episodeSet = srcGroup.getGroups().get(i);
                    if (episodeSet.getName().equals(seriesName)) {
                        if (row < episodeSet.getItems().size()) {
                            title =  episodeSet.getItems().get(row).getTitle();
                        }
                        break;
                    }
                }
            } else {
                EpisodeGroup episodeSet = srcGroup.getGroups().get(0);
                if (row < episodeSet.getItems().size()) {
                    title = episodeSet.getItems().get(row).getTitle();
                }
            }
        }

        if (TextUtils.isDigitsOnly(title)) {
            title = String.format("%s  %s", vodDetail.title, title);
        } else if (flag){
            String status = buildEpisodeTitle(srcGroup);
            if(bottomBar != null) {
                bottomBar.setTitle(status);
            }
            return status;
        } else if (srcGroup.getGroups() == null || srcGroup.getGroups().size() == 1) {
            title = "";
        }

        return title;
    }

    @Override
    public boolean onInfo(Object mp, int what, int extra)
    {
        if (what == PlayerEventListeners.INFO_BUFFERING_START) {
            ErrorReporter.getInstance().onBufferStart(mp);
            handler.sendEmptyMessage(5);
        } else if (what == PlayerEventListeners.INFO_BUFFERING_END) {
            handler.sendEmptyMessage(6);
            ErrorReporter.getInstance().onBufferEnd(mp);
        }

        if (what == PlayerEventListeners.INFO_RENDERING_START) {
            handler.sendEmptyMessage(6);
        }

        return true;
    }

    public boolean handleRemoteKey(int keyCode, KeyEvent event)
    {
        final int code = keyCode;

        if((code == KeyEvent.KEYCODE_BACK ||
                code == KeyEvent.KEYCODE_VOLUME_UP ||
                code == KeyEvent.KEYCODE_VOLUME_DOWN ||
                code == KeyEvent.KEYCODE_VOLUME_MUTE ||
                code == KeyEvent.KEYCODE_CALL ||
                code == KeyEvent.KEYCODE_ENDCALL ))
        {
            return false;
        }

        if (code == KeyEvent.KEYCODE_HEADSETHOOK ||
                code == KeyEvent.KEYCODE_DPAD_CENTER ||
                code == KeyEvent.KEYCODE_ENTER)
        {
            if(MainApp.pauseOnOk)
            {
                if (player != null)
                {
                    player.pause();
                }
                showControlPopup(false);
            } else
            {
                showControlsIfHidden();
            }

            return true;
        }
        else if(code == KeyEvent.KEYCODE_MEDIA_PLAY)
        {
            if (!player.isPlaying())
            {
                player.start();
                PlaybackUiHelper.onPlaybackResumed(bottomBar);
            }

            return true;
        }
        else if (code == KeyEvent.KEYCODE_MEDIA_PAUSE ||
                code == KeyEvent.KEYCODE_MEDIA_STOP)
        {
            if (player.isPlaying())
            {
                player.pause();
                showControlPopup(false);
            }

            return  true;
        }
        else if(code == KeyEvent.KEYCODE_DPAD_UP)
        {
            return true;
        }
        else if(code == KeyEvent.KEYCODE_DPAD_DOWN)
        {
            try {
                if (!autoPlayNext &&
                        vodDetail.sources.get(vodRecord.getSourceIndex()).episodes.size() > vodRecord.getEpisodeIndex() + 1) {
                    showNextEpisodeHint();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if(code == KeyEvent.KEYCODE_DPAD_LEFT)
        {
            if(MainApp.dpadShowsSeekBar) {
                focusSeekBar();
            } else if (!isOverlayVisible()){
                onSeekPositionChanged(SEEK_BACKWARD);
            }

            return  true;
        }
        else if(code == KeyEvent.KEYCODE_DPAD_RIGHT)
        {
            if(MainApp.dpadShowsSeekBar) {
                focusSeekBar();
            } else if (!isOverlayVisible()){
                onSeekPositionChanged(SEEK_FORWARD);
            }

            return  true;
        }
        else if(code == KeyEvent.KEYCODE_PROG_YELLOW)
        {
            switchDisplayMode(1);

            return true;
        }
        else if(code == KeyEvent.KEYCODE_MENU)
        {
            showSettingsMenu();
            return true;
        }
        else if(code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        {
            if (player.isPlaying()) {
                player.pause();
                showControlPopup(false);
            } else {
                player.start();
                PlaybackUiHelper.onPlaybackResumed(bottomBar);
            }
            return true;
        }

        return false;
    }

    /**
     * Play previous episode if possible
     */
    public final void playPreviousEpisode()
    {
        if (vodDetail == null || vodRecord == null
                || vodDetail.getEpisodeCount() == 0) {
            return;
        }
        // Check for previous episode
        if (vodRecord.getEpisodeIndex() <= 0) {
            int tips = vodDetail.getSortOrder() == 0 ? R.string.is_first_episode
                    : R.string.is_last_episode;
            ToastUtil.makeTextRes(getActivity(), tips,
                    Toast.LENGTH_SHORT).show();
        } else {

            final int previous = vodRecord.getEpisodeIndex() - 1;
            Runnable action = new Runnable()
            {
                @Override
                public void run() {
                    getVodRecord(VodPlayFragment.this).setEpisodeIndex(previous);
                    handler.sendMessage(handler.obtainMessage(
                            7,
                            vodRecord.getSourceIndex(),
                            vodRecord.getEpisodeIndex()));
                    vodRecord.setPositon(0);
                    currentIndex = defaultIndex;
                }
            };
            playPreRollAdsThen(action);
        }
    }

    public final void showPlayNextDialog() {
        ConfirmDialog dialog = new ConfirmDialog.Builder(getActivity())
                .setMessage(R.string.play_next_episode_tips)
                .setNegativeButton(R.string.play_next_cancel)
                .setPositiveButton(R.string.play_next_ok)
                .setTitle(R.string.title_dialog_default)
                .setOnPositiveClickListener(new ConfirmDialog.ButtonClickListener(){
                    @Override
                    public void onClick(ConfirmDialog dialog, View v) {
                        dialog.cancel();

                        if (VodPlayFragment.this.vodDetail.getSortOrder() == 1) {
                            VodPlayFragment.this.playPreviousEpisode();
                        } else {
                            VodPlayFragment.this.playNextEpisode();
                        }
                    }
                })
                .setOnNegativeClickListener(new ConfirmDialog.ButtonClickListener(){
                    @Override
                    public void onClick(ConfirmDialog dialog, View v) {
                        dialog.cancel();
                    }
                })
                .build();

        dialog.show();
    }

    public final void showErrorAndExit()
    {
        try {
            if (getActivity() != null) {
                ToastUtil
                        .makeTextRes(getActivity(), R.string.this_video_can_not_play_try_others,
                                Toast.LENGTH_LONG).show();
            }
        } catch (Throwable t) {

        }

        try {
            Activity a = getActivity();
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        } catch (Throwable t) {
        }
    }

    public final void logStreams()
    {
        PPTransUtils.StreamsResult result = PPTransUtils.getStreams();
        List<PPTransUtils.StreamInfo> streams = result != null ? result.getStreams() : null;

        if (streams == null || streams.size() == 0) {
            Log.e("VodPlayFragment", "stream_list IS NULL or EMPTY");
            return;
        }

        for (int i = 0; i < streams.size(); i++) {
            PPTransUtils.StreamInfo info = streams.get(i);
            Log.e("VodPlayFragment", "stream_list item: " + info.getId() + " " + info.getBtStatus());
        }
    }

    public final void handlePlayError(Message msg)
    {
        int playFailedReason = msg.arg2;
        int extra = msg.arg1;
        ErrorCode errorCode = null;
        if (msg.obj instanceof ErrorCode) {
            errorCode = (ErrorCode)msg.obj;
        }

        if (playFailedReason == 0 || errorCode == null) {
            this.confirmDialog.setMessage(getString(R.string.traffic_jam));

            this.confirmDialog.show();
            return;
        }

        // Display error message
        try {
            int showReason = extra != 0 ? extra : playFailedReason;
            this.confirmDialog.setMessageFormat("%s (%d)", new Object[] {
                    getString(errorCode.resId), Integer.valueOf(showReason)
            });
            this.confirmDialog.show();
        } catch (Exception ex) {
        }
    }

    public final int findEpisodeIndex(SourceGroup srcGrp, int groupIndex, int positionInGroup)
    {
        if (srcGrp == null || srcGrp.getEpisodes() == null || srcGrp.getEpisodes().isEmpty()) {
            return 0;
        }

        int rv = 0;

        if (srcGrp.hasGroups()) {
            if (groupIndex >= 0 && groupIndex < srcGrp
                    .getGroups().size()) {
                EpisodeGroup epiGrp = srcGrp
                        .getGroups().get(groupIndex);
                List<EpisodeGroup.Item> epis = epiGrp
                        .getItems();
                if (epis == null || positionInGroup < 0
                        || positionInGroup >= epis.size()) {
                    return rv;
                }
                String episID = String.valueOf(epis.get(positionInGroup).getEpisodeId());
                ArrayList<EpisodeItem> epiGrpWhole = srcGrp.getEpisodes();

                for (int i = 0; i < epiGrpWhole.size(); i++) {
                    EpisodeItem episodeItem = epiGrpWhole.get(i);
                    if (episID.equals(episodeItem.id)) {
                        return i;
                    }
                }

                rv = 0;
                for (int i = 0; i < groupIndex; i++) {
                    EpisodeGroup epGroup = srcGrp
                            .getGroups().get(i);
                    List<EpisodeGroup.Item> episodeItemList = epGroup
                            .getItems();
                    if (episodeItemList != null) {
                        rv += episodeItemList.size();
                    }
                }

                rv = Math.min(rv + positionInGroup, epiGrpWhole.size() - 1);
            } else {
                rv = Math.min(positionInGroup, srcGrp.getEpisodes()
                        .size() - 1);
            }
        } else {
            rv = Math.min(positionInGroup, srcGrp.getEpisodes()
                    .size() - 1);
        }

        return Math.max(0, rv);
    }

    public final void fetchPlayUrlAsync()
    {
        if (vodDetail == null || !vodDetail.hasSources()) {
            return;
        }

        if (vodRecord == null) {
            this.vodRecord = createVodRecode();
        }

        if (this.urlResult == null && this.episodeList != null && this.episodeList.isEmpty()) {
            this.urlResult = new PlaySourceApi.Result("0");
            this.urlResult.setSources(this.episodeList);
            return;
        }

        if (!canFetchUrl) {
            return;
        }

        new AsyncTask<Void, Integer, PlaySourceApi.Result>()
        {
            @Override
            public PlaySourceApi.Result doInBackground(Void... params)
            {
                try
                {
                    // The stream id is also stored in the static currentFileId, which is shared by
                    // every instance.
                    String pp_stream_id = VodPlayFragment.currentFileId = VodPlayFragment.this.resolveFileId();

                    return VodPlayFragment.this.playUrlClient.query(pp_stream_id);
                } catch (Exception e) {
                }

                return null;
            }

            @Override
            public void onPostExecute(PlaySourceApi.Result result)
            {
                if (VodPlayFragment.this.vodDetail == null || VodPlayFragment.this.vodDetail.getSourceCount() == 0) {
                    return;
                }

                if ((result != null) && (result.isValid())) {
                    urlResult = result;
                    reportPlayStart(0);
                }
                else
                {
                    ToastUtil.makeTextRes(getActivity(),
                            R.string.this_video_can_not_play_try_others, Toast.LENGTH_LONG).show();

                    return;
                }
            }
        }
                .executeOnExecutor(MainApp.executor,
                        new Void[0]);
    }

    public final void showLoadingDialog(String type, int vodId, boolean cancelable, int position) {
        if (getActivity().isFinishing()) {
            return;
        }

        if(episodeListDialog == null) {
            episodeListDialog = new ResolutionSelector(getActivity(), rootLayout, type, vodId, cancelable, position, this);
        }

        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                VodPlayFragment.this.episodeListDialog.show();
            }
        });
    }

    public final String resolvePlayUrl(VideoSource source)
    {
        String url = source.url;
        if (url != null && url.contains(".m3u8")) {
            return source.url;
        }

        return hasPlayableUrl(source) ? MainApp.buildP2pUrl(source.p2pHash, source.p2pParams)
                : MainApp.buildPlayUrl(source.url, source.urlParams);
    }

    public final void dismissControllerAndStop()
    {
        bottomBar.dismiss();

        if(player instanceof DolitVideoView) {
            submitSortedPlaylist();
        }
    }

    public final ArrayList<VideoSource> copyPlaylist() {
        ArrayList<VideoSource> lst = new ArrayList<>();

        synchronized (this) {
            if(videoSources == null) {
                return null;
            }

            for(int i = 0; i < videoSources.size(); i++) {
                VideoSource item = videoSources.get(i);
                VideoSource copy = item.copy();
                copy.resolution = item.resolution;
                copy.url = item.url;
                copy.name = item.name;
                copy.urlParams = item.urlParams;
                copy.p2pParams = item.p2pParams;
                copy.p2pHash = item.p2pHash;
                copy.selected = true;
                lst.add(copy);
            }
        }

        return lst;
    }

    public final void saveAndStop()
    {
        player.stopPlayback();
        vodRecord.setPositon(0);

        if(!autoPlayNext) {
            recordStore.save(vodRecord, Boolean.FALSE);
        }
    }

    public void dismissOverlays()
    {
        // An existing loading overlay takes precedence; the message dialog is only dealt with when
        // there is no overlay.
        if(loadingOverlay != null) {
            hideLoadingView();
        } else if (isActivityCreated()) {
            if(messageDialog.isShowing())
            {
                try {
                    messageDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public final void hideLoadingView() {
        if(loadingOverlay == null) {
            return;
        }

        if(loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }

        loadingOverlay.setVisibility(View.GONE);
    }

    /**
     * Splits the range starting at 0 into consecutive groups of the given sizes and
     * returns the index of the group whose numbers contain a random value below bound.
     */
    public int pickRandomGroupIndex(List<Integer> groupSizes, int bound)
    {
        ArrayList<String[]> groups = new ArrayList<>();
        String first = "";

        for (int i = 0; i < groupSizes.size(); i++) {
            if (i == 0) {
                for (int j = 0; j < groupSizes.get(i).intValue(); j++) {
                    first = first + j + ",";
                }
                first = StringHelper.removeTail(first, 1, 0);
                groups.add(i, Pattern.compile(",").split(first));
            } else {
                String[] previous = groups.get(groups.size() - 1);
                int last = Integer.parseInt(previous[previous.length - 1]);
                String numbers = "";
                for (int j = last + 1; j <= groupSizes.get(i).intValue() + last; j++) {
                    numbers = numbers + j + ",";
                }
                String trimmed = StringHelper.removeTail(numbers, 1, 0);
                groups.add(i, Pattern.compile(",").split(trimmed));
            }
        }

        int nextInt = new Random().nextInt(bound);
        for (int i = 0; i < groups.size(); i++) {
            // A run matches when it holds the drawn number. Runs are
            // tried in order, the first match wins, and a draw no run contains falls back to 0.
            if (Arrays.asList(groups.get(i)).contains(String.valueOf(nextInt))) {
                return i;
            }
        }

        return 0;
    }

    public final void cacheAdResources(List<MultimediaAdInfo> mediaList)
    {
        if(mediaList == null || mediaList.size() == 0) return;

        for(MultimediaAdInfo adInfo : mediaList)
        {
            if(!isMp4Url(adInfo.getContent())){
                continue;
            }

            VideoCacheManager.getInstance(getActivity()).preload(adInfo.getContent());
            adInfo.setCacheUrl(VideoCacheManager.getInstance(getActivity()).getCacheUrl(adInfo.getContent()));
        }
    }

    public final void submitSortedPlaylist()
    {
        if (videoSources != null && player.isPlaying()) {
            ArrayList<VideoDefinition> list = new ArrayList<>();
            for (VideoSource source : videoSources) {
                list.add(source.toDefinition());
            }

            Collections.sort(list, new Comparator<VideoDefinition>() {
                @Override
                public int compare(VideoDefinition event, VideoDefinition event1) {
                    return event.getIndex() - event1.getIndex();
                }
            });

            showSharpnessMenu(list);
        }
    }

    public final void togglePlayPause()
    {
        if(adView != null && adView.getVisibility() == View.VISIBLE) {
            return;
        }

        if (player.isPlaying()) {
            player.pause();

            coverImage.setImageResource(R.drawable.osd_pause);
            popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
            showPausedPoster();
        } else {
            resumePlayback();
            player.start();
            try {
                popupWindow.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void notifyCurrentItem()
    {
        // Nothing is sent with one source or none. With several, the first selected one is posted
        // in MSG_PLAY_ITEM.
        if(this.videoSources == null || this.videoSources.size() <= 1) return;

        VideoSource episodeItem = null;
        for(int i = 0; i < videoSources.size(); i++)
        {
            if(this.videoSources.get(i).isSelected())
            {
                episodeItem = videoSources.get(i);
                break;
            }
        }

        if(episodeItem != null) {
            handler.sendMessage(handler
                    .obtainMessage(MSG_PLAY_ITEM,
                            episodeItem));
        }

    }
    public float startY;
    public VodRecordStore recordStore;
    public AudioTrackPicker audioTrackPopup;

    public static class HandlerTimerTask extends TimerTask {

        public WeakReference<Handler> handlerRef;

        public HandlerTimerTask(Handler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            if (handlerRef != null && handlerRef.get() != null) {
                try {
                    handlerRef.get().sendEmptyMessage(20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static final class EpisodeLocation {

        public int groupIndex;
        public int indexInGroup;
        public boolean found;

        public EpisodeLocation() {}
    }

    public final void recheckCurrentEpisode() {
        requestPlayUrl(vodRecord.getEpisodeIndex(), new Runnable() {
            @Override
            public void run() {
                resetState(VodPlayFragment.this);
            }
        });
    }

    public final void handlePlayError(ErrorCode errorCode, int code) {
        if (vodRecord != null) {
            if (!errorHandled) {
                recordStore.delete(vodRecord);
            }
            postPlayerError(errorCode, code);
        }
    }

    public void showMessage(String message) {
        if (loadingOverlay != null) {
            showTipView(message);
            return;
        }
        if (isActivityCreated() && !messageDialog.isShowing()) {
            try {
                messageDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        dismissOverlays();
                        return true;
                    }
                });

                messageDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showSharpnessMenu(List<VideoDefinition> sets) {
        if (sets == null || sets.isEmpty()) {
            return;
        }

        definitionMenu = new DefinitionPopup(getActivity());
        definitionMenu.setItems(sets);

        definitionMenu.setListener(this);
        definitionMenu.setSelected(currentResolution);
        definitionMenu.showAtLocation(rootLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
    }

    public final void setEpisodeList(ArrayList<VideoSource> list) {

        synchronized (this) {
            if (list == null) {
                videoSources = null;
            } else {
                if (videoSources == null) {
                    videoSources = new ArrayList<VideoSource>();
                } else {
                    videoSources.clear();
                }
                for (int i = 0; i < list.size(); i++) {
                    VideoSource srcUrlInfo = list.get(i);
                    VideoSource ci = srcUrlInfo.copy();
                    ci.title = srcUrlInfo.title;
                    ci.url = srcUrlInfo.url;
                    ci.resolution = srcUrlInfo.resolution;
                    ci.format = srcUrlInfo.format;
                    ci.sourceUrl = srcUrlInfo.sourceUrl;
                    ci.parserType = srcUrlInfo.parserType;
                    ci.enabled = srcUrlInfo.enabled;
                    videoSources.add(ci);
                }
            }
        }
    }

    // Queries the server for the given episode, then runs the callback or loads the detail
    public final void requestPlayUrl(final int selectedEpisode, final Runnable callback) {
        if (vodDetail == null) {
            return;
        }
        if (!MainApp.playCheckEnabled) {
            if (callback != null) {
                callback.run();
            } else {
                loadVodDetail();
            }
            return;
        }
        new AsyncTask<Void, Integer, AdRepository>() {

            public int resultCode = 0;

            @Override
            public AdRepository doInBackground(Void... val) {
                try {
                    String area = PreferenceHelper.getString(getActivity(), "area");
                    ArrayList<Pair<String, String>> arrayList = new ArrayList<Pair<String, String>>();
                    arrayList.add(new Pair("version", "android"));
                    arrayList.add(new Pair("area", area));
                    arrayList.add(new Pair("type", String.valueOf(vodDetail.getType())));
                    arrayList.add(new Pair("subtype", vodDetail.getSubtype()));
                    arrayList.add(new Pair("name", vodDetail.getTitle()));
                    arrayList.add(new Pair("stream", "false"));
                    arrayList.add(new Pair("episode", String.valueOf(selectedEpisode + 1)));

                    HttpResponse response = ApiClient.post(ApiEndpoints.getPlayCheckUrl(), arrayList);

                    if (response != null && response.getCode() == 1) {
                        resultCode = JSON.parseObject(response.getBody(), ResultResponse.class).getCode();
                    }
                    if (response != null && response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.getContent());
                        AdRepository repository = new AdRepository();
                        repository.parse(jsonObject);
                        return repository;
                    }
                } catch (Exception e) {
                }

                return null;
            }

            @Override
            public void onPostExecute(AdRepository info) {
                if (!isActivityCreated()) {
                    return;
                }
                if (AccountApi.isLoginError(resultCode) && !MainApp.loggedIn) {
                    LoginErrorHandler loginUtils = new LoginErrorHandler(getActivity());
                    loginUtils.handleError(resultCode, true);
                    return;
                }
                if (info == null) {
                    if (callback != null) {
                        callback.run();
                    } else {
                        loadVodDetail();
                    }
                    return;
                }
                accountInfo = info;
                cornerAdManager = new CornerAdManager((BaseAdInfo) info.getItem());

                if (!VodPlayFragment.this.isPlaybackAllowed() && !getActivity().isFinishing()) {
                    getForbiddenDialog().show();
                    return;
                }
                callRefreshAdImage(VodPlayFragment.this);
                startWithAd(callback);
            }

        }.executeOnExecutor(MainApp.executor, new Void[0]);
    }

    /**
     * Deltas are measured from the point saved at the last ACTION_DOWN, before the switch
     * overwrites it. deltaY is the vertical delta and deltaX the horizontal one. slope is
     * |dy/dx|. A pure tap gives 0/0 = NaN, which fails the > 2 test, so it is not treated as a
     * vertical swipe. Always returns true, so every touch is consumed here.
     */
    public final boolean onTouchGesture(MotionEvent event) {
        DisplayMetrics disp = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(disp);
        if (gestureRange == 0) {
            gestureRange = Math.min(disp.widthPixels, disp.heightPixels);
        }
        float fromY = startY, fromX = downX, deltaY = event.getRawY() - fromY;
        float deltaX = event.getRawX() - fromX;
        float slope = Math.abs(deltaY / deltaX);
        float length = deltaX / disp.xdpi * 2.54f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                gestureMode = 0;
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                downX = event.getRawX();
                startY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (slope > 2.0f) { // mostly vertical swipe
                    if (!isBrightnessMode || downX > disp.widthPixels / 2) { // volume
                        adjustVolume(deltaY);
                    }
                    // brightness on the left half
                    if (isBrightnessMode && downX < disp.widthPixels / 2) {
                        adjustBrightnessBySwipe(deltaY);
                    }
                }
                // seek
                seekBySwipe(slope, length, false);
                break;
            case MotionEvent.ACTION_UP:
                downX = event.getRawX();
                startY = event.getRawY();
                // gestureMode is still 0 only if nothing changed it since ACTION_DOWN. A tap in
                // the upper three quarters of the left half also calls onLeftSideTap, and any such
                // tap shows the controls.
                if (gestureMode == 0) {
                    if (startY < disp.heightPixels * 3 / 4 && !(downX > disp.widthPixels / 2)) {
                        onLeftSideTap();
                    }
                    showControlsIfHidden();
                }
                seekBySwipe(slope, length, true);
                break;
        }
        return true;
    }

    public final void showTipView(String message) {
        if (loadingOverlay == null) {
            return;
        }

        loadingOverlay.setVisibility(View.VISIBLE);
        bufferingTitle.setText(message);
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
            rootLayout.removeCallbacks(hideControlsTask);
            rootLayout.postDelayed(hideControlsTask, 20000L);
        }
    }

    public void showPlayUrlPopup(ArrayList<String> urls) {
        playUrlPopup = null;
        playUrlPopup = new PlayUrlPopup(getActivity(), handler, castListener);
        playUrlPopup.setItems(urls);
        playUrlPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
    }

    public final void updateSharpness(ArrayList<VideoSource> sources) {
        if (sources == null) {
            return;
        }
        int index = 0;
        ArrayList<VideoDefinition> sharps = new ArrayList<VideoDefinition>();
        while (index < sources.size()) {
            Log.i("info", "qxds=" + sources.get(index).toString());
            if (sources.get(index).isEnabled()) {
                sharps.add(sources.get(index).resolution);
            }
            index++;
        }

        Log.d("info", "sharpness=" + currentResolution);
        currentResolution = VideoDefinition.getSuitSharp(currentResolution, sharps);
    }

    public void playFirstUrl() {
        if (historyList != null && historyList.size() != 0) {
            resetPlayUrlState();
            currentUrl = historyList.get(0);
            MainApp.executor.execute(subtitleLoader);
        }
    }

    public final void playEpisode(int episodeIndex) {
        playEpisode(episodeIndex, null);
    }

    public void savePlayRecord(Boolean keepInvalid) {

        // this action is not allowed, if this vod has been invalid
        if (errorHandled) {
            return;
        }

        if (vodRecord != null) {
            // update the position
            if (player.isPlaying()) {
                vodRecord.setPositon(player.getCurrentPosition());

                // pause video if needed
                if (player.getCurrentPosition() > PREVIEW_LIMIT_MS && !vodDetail.isFullPlayAllowed()) {
                    player.pause();
                    reportPlayStart(1);
                }
            }

            vodRecord.setCrashTime(keepInvalid ? 0L : System.currentTimeMillis());

            // keep the source
            vodRecord.setSource(vodDetail != null && vodDetail.getSourceName() != null ? vodDetail.getSourceName() : "");


            try {
                recordStore.save(vodRecord, Boolean.FALSE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        Intent intent = new Intent();
        intent.setAction(getActivity().getPackageName() + ".PLAY_RECODE_CHANGED");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Checked in this order: a menu id below 1 loads subtitles; an existing onlineSubtitlePopup is
     * shown; then ExoPlayer subtitle tracks are tried. The toast appears only when none of these
     * applies or no tracks exist.
     */
    public void onTrackButtonClick() {
        if (playerController != null && playerController.isShowing()) {
            playerController.dismiss();
        }

        if (activeMenuId < 1) {
            loadSubtitles();
            return;
        }

        if (onlineSubtitlePopup != null) {
            onlineSubtitlePopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
            return;
        }

        if (MainApp.exoPlayerEnabled && videoView.getPlayer() != null && MainApp.exoSubtitleEnabled) {
            // start show subtitle
            playerView.setVisibility(View.VISIBLE);
            playerView.setUseController(false);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            List<SubtitleTrack> subs = videoView.getSubtitleTracks();

            if (subs != null && !subs.isEmpty()) {
                showSubtitleList(subs);
                return;
            }
        }
        ToastUtil.makeText(getActivity(), getString(R.string.not_film_subtitle), 3000).show();

    }

    @Override
    public void onAudioTrackSelected(AudioTrackInfo audioTrack) {
        currentAudioTrack = audioTrack;
        if (audioTrack.getTrackId().equals("disable")) {
            videoView.setSwitchAudio("disable");
        } else {
            videoView.setSwitchAudio(audioTrack.getTrackId());
        }
        if (audioTrackPopup != null && audioTrackPopup.isShowing()) {
            audioTrackPopup.dismiss();
        }

    }

    public void startProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        progressTimer = new HeartbeatTimer();
        progressTimer.schedule(new HandlerTimerTask(handler), 2000L, 2000L);
    }

    /**
     * Sets the global auto-play flag as well as the local one. Does nothing when auto-play is
     * disabled.
     * Otherwise it loads the subtitles without asking.
     */
    public void autoLoadSubtitles() {

        if (!autoPlayEnabled) {
            return;
        }
        autoPlay = true;
        MainApp.setAutoPlay(true);
        loadSubtitles();
    }

    public final void playEpisode(final int episodeIndex, final String quarterlyName) {
        if (!isPlaybackAllowed() && !getActivity().isFinishing()) {
            getForbiddenDialog().show();
            return;
        }
        if (vodDetail == null || !vodDetail.hasSources() || episodeIndex < 0 || episodeIndex >= vodDetail.sources.get(0).episodes.size()) {
            return;
        }
        clickCount = 0;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (player.isPlaying()) {
            player.stopPlayback();
        }
        if (subtitleAdSchedule == null) {
            refreshSubtitleAd();
        }
        if (cornerAdSchedule == null) {
            showPictureAd();
        }
        if (adController != null) {
            adController.stop();
            adController = null;
        }
        if (player instanceof DolitVideoView) {
            ((DolitVideoView) player).setZOrderOnTop(true);
            ((DolitVideoView) player).setZOrderMediaOverlay(true);
        }
        adEnabled = false;
        requestPlayUrl(episodeIndex, new Runnable() {
            @Override
            public void run() {
                setAdEnabled(VodPlayFragment.this, false);
                vodRecord.setEpisodeIndex(episodeIndex);
                if (!TextUtils.isEmpty(quarterlyName)) {
                    vodRecord.setQuarterlyName(quarterlyName);
                }
                handler.sendMessage(handler.obtainMessage(7, vodRecord.getSourceIndex(),
                        vodRecord.getEpisodeIndex()));
                vodRecord.setPositon(0);
                currentIndex = defaultIndex;
            }
        });
    }

    /**
     * Needs a non-empty lastUrl, set once an item is played; before that it does nothing. On
     * success the series info is set before the URL fetch, cover and password check, which may
     * rely on it.
     */
    public final void reloadVodDetail(Context context) {
        if (TextUtils.isEmpty(lastUrl)) {
            return;
        }

        if (episodeListDialog != null) {
            episodeListDialog.onDismiss();
            episodeListDialog = null;
        }

        VodDetailLoader.Callback listener = new VodDetailLoader.Callback() {


            @Override
            public void onLoaded(SourceGroupList detail) {
                VodPlayFragment.this.vodDetail = detail;

                fetchPlayUrlAsync();
                callBindDetail(VodPlayFragment.this);
                checkPasswordThenPlay();
            }

            @Override
            public void onFailed(int responseCode) {
                if (AccountApi.isLoginError(responseCode) && !MainApp.loggedIn) {
                    LoginErrorHandler loginUtils = new LoginErrorHandler(getActivity());
                    loginUtils.handleError(responseCode, true);
                    return;
                }
                VodPlayFragment.this.handlePlayError(ErrorCode.LOAD_VOD_DETAIL, responseCode);
            }


        };
        VodDetailLoader.load(context, vodRecord.getVodId(), null, listener);
    }

    public final void showSpeedMenu() {
        bottomBar.dismiss();
        speedMenu = new SpeedPicker(getActivity());
        ArrayList<PlaybackSpeed> list = new ArrayList<>();
        list.add(PlaybackSpeed.SPEED_ONE);
        list.add(PlaybackSpeed.SPEED_ONE_POINT_FIVE);
        list.add(PlaybackSpeed.SPEED_ONE_POINT_SEVEN_FIVE);
        list.add(PlaybackSpeed.SPEED_TWO);
        speedMenu.setItems(list);
        speedMenu.setListener(this);
        speedMenu.setSelected(playbackSpeed);
        speedMenu.showAtLocation(rootLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
    }

    public final String buildEpisodeTitle(SourceGroup group) {
        SourceGroupList detail = vodDetail;
        String episodeTitle = "";
        if (detail != null && vodRecord != null && group != null) {
            String name;
            if (detail.getName() == null) {
                name = "";
            } else {
                name = vodDetail.getName();
            }
            // films show only their name
            if (vodDetail.category.contains(getString(R.string.menu_alltype_film))) {
                return name;
            }
            if (group.getEpisodes() != null && !group.getEpisodes().isEmpty()) {
                int episodeIndex = vodRecord.getEpisodeIndex();
                if (episodeIndex >= 0 && episodeIndex < group.getEpisodes().size()) {
                    EpisodeLocation location;
                    int groupIndex;
                    List<EpisodeGroup.Item> items;
                    int indexInGroup;
                    String episodeName;
                    if (group.hasGroups() && group.getGroups().size() > 0
                            && (location = resolveEpisodePosition(group, episodeIndex)).found
                            && (groupIndex = location.groupIndex) >= 0 && groupIndex < group.getGroups().size()
                            && (items = group.getGroups().get(location.groupIndex).getItems()) != null
                            && (indexInGroup = location.indexInGroup) >= 0 && indexInGroup < items.size()) {
                        episodeName = getString(R.string.episode_name,
                                String.valueOf(items.get(location.indexInGroup).getEpisodeNumber()));
                    } else {
                        episodeName = "";
                    }
                    if (TextUtils.isEmpty(episodeName)) {
                        String title = group.getEpisodes().get(episodeIndex).title;
                        if (title != null) {
                            episodeTitle = title;
                        }
                        if (!TextUtils.isEmpty(episodeTitle)) {
                            if (TextUtils.isDigitsOnly(episodeTitle)) {
                                episodeName = getString(R.string.episode_name, episodeTitle);
                            } else {
                                episodeName = episodeTitle;
                            }
                        }
                    }
                    return StringUtils.concat(name, " - ",
                            TextUtils.isEmpty(episodeName)
                            ? getString(R.string.episode_name, String.valueOf(episodeIndex + 1)) : episodeName);
                }
            }
            return name;
        }
        return "";
    }

    public final boolean hasPlayableUrl(VideoSource source) {
        return (source.parserType != null && source.sourceUrl != null &&
                !source.parserType.equals("") && !source.sourceUrl.equals(""));
    }

    public final void stopVideoView() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    public final void showSubtitleList(List<SubtitleTrack> subs) {
        if (subs == null || subs.isEmpty()) {
            return;
        }
        subtitlePopup = new SubtitleTrackPicker(getActivity());
        subtitlePopup.setItems(subs);
        subtitlePopup.setListener(this);
        subtitlePopup.setSelected(selectedSubtitleTrack);
        subtitlePopup.showAtLocation(rootLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
    }

    public boolean isSeekAllowed() {
        return allowSeek;
    }

    public final boolean hasNextEpisode(final SourceGroup group, final int currentEp) {

        int size = group.getEpisodes().size();
        if (size <= 1) {
            return false;
        }
        if (vodDetail.getSortOrder() == 0) {
            if (size > (currentEp + 1)) {
                return true;
            }
        } else {
            if (size > (currentEp - 1) && currentEp < size - 1) {
                return true;
            }
        }
        return false;

    }

    /**
     * Refresh the source name and episode title shown in the popups
     */
    public final void updateSourceInfo() {
        if (vodDetail != null && vodRecord == null) {
            // With a detail, createVodRecode returns a record here.
            vodRecord = createVodRecode();
        }
        if (vodDetail != null && vodRecord != null && vodDetail.sources != null) {
            int sourceIndex = vodRecord.getSourceIndex();

            if (sourceIndex >= 0 && sourceIndex < vodDetail.sources.size()) {
                SourceGroup group = vodDetail.sources.get(sourceIndex);

                String title = buildEpisodeTitle(group);
                // update source label
                if (infoPanel != null) {
                    infoPanel.setSourceName(TextUtil.formatSourceName(group.name));
                    infoPanel.setTitle(title);
                }
                if (bottomBar != null) {
                    bottomBar.setTitle(title);
                }

            }
        }
    }

    public final void showControlsIfHidden() {
        if (adView != null && adView.getVisibility() == View.VISIBLE) {
            return;
        }
        showControlPopup(true);
    }

    public boolean canChangeSource(int level) {
        boolean isPlay = isPlaybackAllowed();
        return isPlay;
    }

    public final void resumeVideo(boolean isSources) {
        if (!isFrozen) {
            return;
        }
        player.start();
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (infoPanel != null) {
            infoPanel.dismiss();
        }

        isFrozen = false;
    }
	public static final int MSG_HIDE_MODE_TEXT = 14;
	public TextView hintText;
	public String sourceUrl;
	public TextView detailText;
	public VideoSource previousEpisode = null;
	public boolean autoResume = true;
	public boolean resumeAfterPopup = false;
	public String lastSourceUrl = "";

	public interface BackPressHandler {
		boolean canGoBack();
	}

	public void releaseState() {
		handler.removeMessages(787878);
		handler.removeMessages(MSG_HIDE_MODE_TEXT);
		handler.removeMessages(13);
		handler.removeMessages(MSG_PLAY_ITEM);
		handler.removeMessages(255);
		handler.removeMessages(7);
		handler.removeMessages(17);
		rootLayout.removeCallbacks(hideControlsTask);
		handler.removeCallbacks(loadUrlRunnable);
		handler.removeCallbacks(trafficUpdater);
		controlTimer = null;
		subtitleCheckTask = null;
		lastUrl = null;
		currentUrl = null;
		subtitleMap = null;
	}

	public final void showControlPopup(boolean notify) {
		if (bottomBar != null && !bottomBar.isShowing()) {
			bottomBar.setTorrentMode(currentEpisode != null && currentEpisode.getType() == 7);
			bottomBar.setInitialFocus(notify);
			bottomBar.showAtLocation(rootLayout, Gravity.TOP | Gravity.LEFT, 0, 0);
			// display ad image
			if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getImageUrl())) {
				bottomBar.showAdImage(accountInfo.getImageUrl(), accountInfo);
			}
		}
	}

	public boolean canSeek() {
		if (player == null) {
			return false;
		}
		return player.canSeekForward() && player.canSeekBackward() || player.getDuration() > 0;
	}

	public final void hideCoverAndStart() {
		coverImage.setVisibility(View.GONE);
		coverImage.setImageResource(R.drawable.drawable_transparent);
		player.start();
	}

	public void requestRootFocus() {
		rootView.requestFocus();
	}

	public final void refreshControlPopup() {
		bottomBar.reset();
		showControlPopup(false);
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public final void startWithAd(Runnable runnable) {
		if (accountInfo == null) {
			if (runnable != null) {
				runnable.run();
			} else {
				loadVodDetail();
			}
			return;
		}
		BackPressHandler activity;
		if (getActivity() instanceof BackPressHandler) {
			activity = (BackPressHandler) getActivity();
		} else {
			activity = null;
		}
		if (adEnabled && activity != null && activity.canGoBack() && accountInfo.isVideoAd()) {
			showAdVideo();
			return;
		}
		resetAndRun(runnable);
	}

	public final void focusSeekBar() {
		if (bottomBar != null) {
			bottomBar.focusItem(VodOperationWindow.FocusTarget.SEEK_BAR);
		}
		showControlsIfHidden();
	}

	public final void startCountDown(int seconds) {
		cancelSleepTimer();
		if (seconds <= 0) {
			return;
		}
		(countDownTimer = new CountDownTimer(seconds * 1000, 1000L) {
			@Override
			public void onFinish() {
				VodPlayFragment.onCountDownFinished(VodPlayFragment.this);
			}

			@Override
			public void onTick(long millisUntilFinished) {
				VodPlayFragment.this.adView
						.setCountDownText(TimeFormatter.formatSeconds((int) (millisUntilFinished / 1000L)));
			}
		}).start();
	}

	public boolean isAutoResume() {
		return autoResume;
	}

	// Index of the episode group whose name is part of the recorded quarterly name
	public final int findEpisodeGroupIndex(SourceGroup group, VodRecode recode) {
		List<EpisodeGroup> list;
		if (group != null) {
			list = group.getGroups();
		} else {
			list = null;
		}
		int index = 0;
		if (list != null && !list.isEmpty()) {
			int found = 0;
			for (int i = 0; i < list.size(); i++) {
				if (recode == null || recode.getQuarterlyName() == null) {
					return index;
				}
				if (recode.getQuarterlyName().contains(list.get(i).getName())) {
					found = i;
				}
			}
			index = found;
		}
		return index;
	}

	public final void startTorrentStream(final String magnetUrl, final boolean queryOnly) {
		if (urlTask != null) {
			urlTask.cancel(true);
			urlTask = null;
		}

		// only torrent sources are streamed here
		if (currentEpisode.getType() != 7) {
			return;
		}

		final int time = ConfigManager.getInstance().getSetting(2);

		final String trackServer = encodeSources(videoSources);
		urlTask = new AsyncTask<Void, Integer, Boolean>() {
			public int resultCode = 0;

			@Override
			protected Boolean doInBackground(Void... voids) {
				try {
					// A stop queued before this start ends first, so it cannot end the new stream.
					if (stopTask != null) {
						stopTask.get();
					}
					PPTransUtils.StartStreamResult result = PPTransUtils.startStreamFromTorrentUrl(magnetUrl,
							trackServer, time, queryOnly, MainApp.torrentTitle);

					String resultStr;
					if (result != null) {
						resultStr = result.getMessage();
					} else {
						resultStr = "";
					}

					if (resultStr == null) {
						SystemClock.sleep(2000L);
						resultCode = -100;
						return Boolean.FALSE;
					}
					if (resultStr.startsWith("unknown error")) {
						resultCode = -500;
						return Boolean.FALSE;
					}
					if (result == null || result.getStream() == null || TextUtils.isEmpty(result.getStream().getId())) {
						SystemClock.sleep(2000L);
						resultCode = -100;
						return Boolean.FALSE;
					}

					String streamId = result.getStream().getId();
					StreamRegistry.setCurrentStreamId(streamId);

					// poll the stream for a download error or a full storage
					for (int timeout = 6; timeout > 0 && !isCancelled(); timeout--) {
						try {
							PPTransUtils.StreamsResult streamsResult = PPTransUtils.getStreams();
							if (streamsResult == null || streamsResult.getStreamsMap() == null
									|| streamsResult.getStreamsMap().isEmpty()) {
								continue;
							}
							PPTransUtils.StreamInfo streamInfo =
									streamsResult.getStreamsMap().get(streamId);
							if (streamInfo == null) {
								continue;
							}
							int dlState = streamInfo.getBtStatus();
							long fileSize = streamInfo.getSelectedFileSize();
							if (dlState != DLBT_DOWNLOAD_STATE.BTDS_ERROR.intValue()
									&& fileSize <= P2PTrans.getSDCardAvailableSize()) {
								continue;
							}
							PPTransUtils.stopAll();

							VodPlayFragment.handleStreamStopped(VodPlayFragment.this, true, streamId);

							resultCode = fileSize > P2PTrans.getSDCardAvailableSize() ? -400 : -200;
						} finally {
							SystemClock.sleep(1000L);
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					resultCode = -300;
				}

				return Boolean.TRUE;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (resultCode < 0 && VodPlayFragment.this.videoSources != null) {
					if (getActivity() != null && (getActivity().isFinishing() ||
							getActivity().isDestroyed())) {
						return;
					}

					videoView.stopPlayback();

					// Storage-full and unknown-error results unmark duplicate torrents and refresh
					// the stream list. Every other failure posts MSG_PLAY_ITEM with the current
					// episode.
					if (resultCode != -400 && resultCode != -500) {
						handler.sendMessage(handler.obtainMessage(
								MSG_PLAY_ITEM, currentEpisode));
					} else {
						unmarkDuplicateTorrents();
						selectPlayableSource(videoSources);
					}
				}
			}
		}.executeOnExecutor(MainApp.executor);
	}

	public String switchDisplayMode(int direction) {
		String label;
		if (player.isPlaying()) {
			if (direction == 1) {
				appConfig = DisplayMode.next(appConfig);
			} else if (direction == 2) {
				appConfig = DisplayMode.previous(appConfig);
			}
			label = ModeLabels.getLabel(getActivity(), appConfig);
			modeText.setText(label);
			player.setVideoLayout(appConfig.intVal());
			if (canShowModeText()) {
				if (modeText.getParent() == null) {
					windowManager.addView(modeText, layoutParams);
				} else {
					layoutParams.height = modeText.getHeight() + 1;
					windowManager.updateViewLayout(modeText, layoutParams);
				}
				handler.removeMessages(MSG_HIDE_MODE_TEXT);
				handler.sendEmptyMessageDelayed(MSG_HIDE_MODE_TEXT, 3000);
			}
		} else {
			label = null;
		}
		return label;
	}

	public void initControlPopup() {
		controlBar = new ControlBar(getActivity(), player, handler, true, controlBarListener);
		controlBar.setTouchable(true);

		bottomBar = new VodOperationWindow(getActivity(), player, controlMenuCallback);

		if (vodDetail != null && vodDetail.hasSources() && vodRecord != null && vodRecord.getSourceIndex() >= 0
				&& vodRecord.getSourceIndex() < vodDetail.sources.size()) {
			bottomBar.setEpisodeTitle(buildEpisodeTitle(vodDetail.sources
					.get(vodRecord.getSourceIndex())));
		} else {
			bottomBar.setTitles((vodDetail == null ? "" : vodDetail.getName()), "");
		}

		// auto jump to the next episode
		bottomBar.setAutoNext((vodDetail != null && "y".equals((vodDetail.getAutoNextFlag() != null ? vodDetail.getAutoNextFlag() : ""))));
		bottomBar.selectTab(bottomBar.getCurrentTab());
		bottomBar.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (getActivity() == null) {
					return;
				}
				if (resumeAfterPopup && !downloading) {
					if (MainApp.autoResumePlayback && !player.isPlaying()) {
						player.start();
					}
					bottomBar.restoreState();
				}
			}
		});
		bottomBar.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				return VodPlayFragment.getKeyListener(VodPlayFragment.this).onKey(view, keyCode, event);
			}
		});
		seekOsd = new SeekOsdWindow(getActivity());
	}

	public int getEpisodeCount() {
		return vodDetail.sources.get(vodRecord.getSourceIndex()).episodes.size();
	}

	public final void testDownloadSpeed(final String url) {
		if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
			new AsyncTask<Void, Integer, Boolean>() {
				@Override
				protected Boolean doInBackground(Void... voids) {
					try {
						final int readSize = 1024 * 1024 * 2;
						int bufferSize = 8 * 1024;
						byte[] readBuffer = new byte[bufferSize];
						long tbegin = System.currentTimeMillis();
						URL urlObj = new URL(url);
						URLConnection conn = urlObj.openConnection();
						final long tend = System.currentTimeMillis();
						Log.e("speed_debug", "Opened: " + (tend - tbegin));

						conn.addRequestProperty("connection", "close");
						conn.setDoOutput(false);
						InputStream is = conn.getInputStream();
						final long tstream = System.currentTimeMillis();
						Log.e("speed_debug", "Got Stream: " + (tstream - tend));

						long lastLogStep = System.currentTimeMillis();
						int remaining = readSize;

						// The stream is closed when the read ends, on an exception too.
						try {
							while (true) {
								int readLen = is.read(readBuffer);
								if (readLen <= 0 || remaining <= 0) {
									break;
								}

								remaining -= readLen;

								if (System.currentTimeMillis() - lastLogStep > 2000) {
									lastLogStep = System.currentTimeMillis();
									Log.e("speed_debug", "Readed: " + (readSize - remaining));
								}
							}
						} finally {
							is.close();
						}

						long elapsed = System.currentTimeMillis() - tstream;
						Log.e("speed_debug", String.format(Locale.CHINA,
								"Fully Readed: %dms, Speed: %.02fkb/s",
								elapsed, (readSize * 1.0f / 1000 / (elapsed * 1.0f / 1000))));
						return null;
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("speed_debug", "exception " + e.getClass() + ", " + e.getMessage());
					}
					return null;
				}
			}.execute();
		}
	}

	public final void setAudioFocus(boolean request) {
		if (audioFocusListener == null) {
			audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
				@Override
				public void onAudioFocusChange(int focusChange) {
					switch (focusChange) {
						case AudioManager.AUDIOFOCUS_LOSS:
						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
							if (VodPlayFragment.this.player instanceof DolitVideoView)
								player.pause();
							break;
						case AudioManager.AUDIOFOCUS_GAIN:
						case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
						case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
							if (VodPlayFragment.this.player instanceof DolitVideoView)
								player.start();
							break;
						default:
							break;
					}
				}
			};
		}
		AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		if (request) {
			if (player instanceof DolitVideoView)
				am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN);
		} else {
			am.abandonAudioFocus(audioFocusListener);
		}
	}

	public String getTitle() {
		return vodDetail.title;
	}

	public final void startTrafficMonitor() {
		if (!MainApp.debugMode) {
			return;
		}
		handler.removeCallbacks(trafficUpdater);
		lastRxBytes = TrafficStats.getTotalRxBytes();
		lastRxSampleTime = System.currentTimeMillis();
		handler.postDelayed(trafficUpdater, 1000);
	}

	public final void resetPlayer() {
		activeMenuId = 0;
		if (historyList != null) {
			historyList.clear();
		}
		PlayerController.showDebugInfo(false, "");
		// The timer, text and map are cleared only when a subtitle map exists.
		if (subtitleMap != null) {
			isDebug = true;
			TimerTask task = subtitleCheckTask;
			if (task != null)
				task.cancel();
			infoText.setText("");
			subtitleMap = null;
			System.gc();
		}
	}

	/**
	 * Open the on-demand page.
	 */
	public final void loadVodDetail() {
		if (vodDetail != null) {
			updateSourceInfo();
			checkPasswordThenPlay();
			return;
		}
		if (vodRecord == null) {
			return;
		}
		VodDetailLoader.load(getActivity(), vodRecord.getVodId(), null, new VodDetailLoader.Callback() {

			@Override
			public void onLoaded(SourceGroupList series) {
				VodPlayFragment.setVodDetail(VodPlayFragment.this, series);
				VodPlayFragment.refreshControls(VodPlayFragment.this);
				VodPlayFragment.this.recheckCurrentEpisode();
			}

			@Override
			public void onFailed(int errorCode) {
				if (AccountApi.isLoginError(errorCode)
						&& !MainApp.suppressLoginError) {
					LoginErrorHandler errDialog = new LoginErrorHandler(
							getActivity());
					errDialog.handleError(
							errorCode, true);
					return;
				}
				VodPlayFragment.this.handlePlayError(ErrorCode.LOAD_VOD_DETAIL, errorCode);
			}
		});
	}

	public void seekToPosition(int position) {
		if (player == null) {
			return;
		}
		int duration = player.getDuration();
		if (duration > 0 && position > 0) {
			if (position >= duration) {
				position = duration - 5000;
			}
			if (position > 0) {
				player.seekTo(position);
			}
		}
	}

	public final void cancelSleepTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/** The last stop of the streams; a torrent start waits for it in the background. */
	public AsyncTask<Void, Integer, Boolean> stopTask;

	public final void stopStreamsAsync(boolean waitForStop) {
		AsyncTask<Void, Integer, Boolean> task = stopTask = new AsyncTask<Void, Integer, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... voids) {
				PPTransUtils.stopAll();
				return Boolean.TRUE;
			}
		}.executeOnExecutor(MainApp.executor);

		if (waitForStop) {
			try {
				task.get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onSeekStep(int step) {
		// move episode
		if (videoSources != null && videoSources.size() > 1) {
			int index = findCurrentEpisodeIndex();
			if (index == -1) {
				return;
			}
			int newIndex;
			if (step > 0) {
				newIndex = IndexUtils.cycle(0, videoSources.size() - 1,
						index, -1);
			} else {
				if (step >= 0) {
					return;
				}
				newIndex = IndexUtils.cycle(0, videoSources.size() - 1,
						index, 1);
			}

			VideoSource choice = videoSources.get(newIndex);
			handler.sendMessage(handler.obtainMessage(MSG_PLAY_ITEM, choice));
		}
	}
    public AdPlaybackManager preRollAdManager;
    public int bufferIndex;
    public boolean fromCache = false;
    public Runnable autoResumeTask = new Runnable() {
        @Override
        public void run() {
            VodPlayFragment.this.controlsVisible = true;
        }
    };
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (!VodPlayFragment.this.activityCreated) {
                return false;
            }
            return onTouchGesture(motionEvent);
        }
    };

    /**
     * Builds the entry list from the download directory on the calling thread, then processes it
     * on MainApp.executor. When wait is true the caller blocks until the task ends; interruption and
     * task failures are only printed. If the download directory is empty, a null collection is
     * passed and the task does nothing but return TRUE.
     */
    public final void clearDownloads(boolean wait, final String keep) {
        Collection collectionVOD = null;
        if (!TextUtils.isEmpty(PPTransUtils.getDownloadDir())) {
            IOFileFilter trueFileFilter = FileFilterUtils.trueFileFilter();
            File file = new File(PPTransUtils.getDownloadDir());
            collectionVOD = FileUtils.listFilesAndDirs(file, trueFileFilter, trueFileFilter);
            collectionVOD.remove(file);
        }
        AsyncTask<Collection<File>, Integer, Boolean> task = new AsyncTask<Collection<File>, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Collection<File>... params) {
                Collection<File> collectionVOD;
                if (params == null || params.length == 0) {
                    return Boolean.FALSE;
                }
                for (int i = 0; i < params.length; i++) {
                    collectionVOD = params[i];
                    if (collectionVOD != null && !collectionVOD.isEmpty()) {
                        for (File file : collectionVOD) {
                            // Entries already gone are skipped. An entry is kept when keep occurs
                            // in its absolute path past index 0, so a path that begins with keep is
                            // still processed.
                            if (file != null && file.exists() && file.getAbsolutePath().lastIndexOf(keep) <= 0) {
                                if (file.isDirectory()) {
                                    try {
                                        FileUtils.deleteDirectory(file);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    FileUtils.deleteQuietly(file);
                                }
                            }
                        }
                    }
                }
                return Boolean.TRUE;
            }
        };
        task.executeOnExecutor(MainApp.executor, collectionVOD);
        if (wait) {
            try {
                task.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when the handler is null. Message 13 carries the extra code in arg1, the
     * numeric error value in arg2 and the ErrorCode itself in obj.
     */
    public final void postPlayerError(ErrorCode errorCode, int extra) {
        if (handler == null)
            return;
        Message msg = handler.obtainMessage(13);
        msg.arg2 = errorCode.val;
        msg.arg1 = extra;
        msg.obj = errorCode;
        handler.sendMessage(msg);
    }

    public final void showVideo() {
        player = videoView;
        videoView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getSourceLabel(String name) {
        if (name == null || currentEpisode == null || currentEpisode.getUrl() == null) {
            return "";
        }
        return String.format(Locale.CHINA, "%s(%s)", name,
                currentEpisode.getUrl().toLowerCase(Locale.CHINA).endsWith(".torrent") ? "BT" : getString(R.string.vod_mode_normal));
    }

    public final void clearTorrentDirs() {
        try {
            FileUtils.cleanDirectory(new File(PPTransUtils.getDownloadDir()));
            FileUtils.cleanDirectory(new File(PPTransUtils.getTorrentDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playPreRollAdsThen(Runnable next) {
        if (preRollAdManager != null) {
            preRollAdManager.cancel();
        }
        if (accountInfo != null && accountInfo.hasPreRollAds()) {
            ArrayList<TimedAd> ads = new ArrayList<>();
            ads.addAll(accountInfo.getPreRollAds());
            startCountDown(BaseAdInfo.getTotalDuration(ads));
            cacheAdResources(accountInfo.getPreRollAds());
            preRollAdManager = new AdPlaybackManager(ads, new AdSequenceListener() {
                @Override
                public void onAdStart(TimedAd summary) {
                    if (!VodPlayFragment.this.isAdded()) {
                        return;
                    }
                    setAdViewVisible(true);
                    MultimediaAdInfo mai = null;
                    if (summary instanceof MultimediaAdInfo) {
                        mai = (MultimediaAdInfo) summary;
                    }
                    if (mai == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(mai.getCacheUrl())) {
                        adView.play(mai.getContent());
                    } else {
                        adView.play(mai.getCacheUrl());
                    }
                }

                @Override
                public void onAllFinished() {
                    if (isDetached()) {
                        return;
                    }
                    if (next != null) {
                        next.run();
                    }
                }

                @Override
                public void onFailed() {
                }

                @Override
                public void onTimeUp() {
                }

                @Override
                public void onAdEnd(TimedAd ad) {
                    getAdView(VodPlayFragment.this).stop();
                    adView.setVisibility(View.GONE);
                }
            });
            preRollAdManager.setInfoProvider(this);
            preRollAdManager.start();
        } else {
            if (next != null) {
                next.run();
            }
        }
    }

    public void setAdShown(boolean isShown) {
        this.adShown = isShown;
    }

    public final void hideVideo() {
        videoView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSubtitleSelected(SubtitleTrack subtitle) {
        videoView.setSwitchSubtitles(subtitle.type.equals("disable") ? "disable" : subtitle.getPath());
        selectedSubtitleTrack = subtitle;
        if (subtitlePopup != null && subtitlePopup.isShowing()) {
            subtitlePopup.dismiss();
        }
    }

    public final void unmarkDuplicateTorrents() {
        if (videoSources == null || videoSources.isEmpty() || currentEpisode == null || currentEpisode.getType() != 7) {
            return;
        }
        for (VideoSource source : videoSources) {
            if (source != null && source.getType() == 7 && source.getUrl() != null && source.getUrl().equals(currentEpisode.getUrl())) {
                source.setEnabled(false);
            }
        }
    }

    public final void loadFromIntent() {
        Bundle bundle = getActivity().getIntent().getBundleExtra("VODEXTRA");
        if (null == bundle) {
            return;
        }
        isFullScreen = bundle.getBoolean("skipAd");

        vodDetail = (SourceGroupList) (fromCache && MainApp.useTempDataStore ? TempDataStore.getInstance().get("media") : bundle.get("media"));
        vodRecord = (VodRecode) (fromCache && MainApp.useTempDataStore ? TempDataStore.getInstance().get("playinfo") : bundle.get("playinfo"));
        if (vodDetail == null) {
            return;
        }
        if (vodRecord == null) {
            vodRecord = createVodRecode();
        }
        retryCount = VodRecordStore.getInstance(getActivity()).getRetryCount(vodDetail.getId());
        fetchPlayUrlAsync();
        if ("1".equals(MainApp.reminderFlag) && vodDetail.getType() == 3) {
            showExpirationReminder();
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void showNextEpisodeHint() {
        if (isOverlayVisible()) {
            return;
        }
        if (controlsVisible) {
            controlsVisible = false;
            ToastUtil toast = new ToastUtil(getActivity());
            toast.setText(R.string.toast_nextset_hint);
            toast.setIcon(MainApp.isMobileDevice ? 0 : R.drawable.toast_shut);
            toast.show();
            handler.postDelayed(autoResumeTask, 2000L);
        } else {
            playNextEpisode();
        }
    }

    @Override
    public boolean hasMultipleSources() {
        return videoSources != null && videoSources.size() > 1;
    }

    @Override
    public void onSeekComplete(Object player) {
        AppLog.d(VodPlayFragment.class, "onSeekComplete");
    }

    public final void playPostRollAds() {
        if (adController != null) {
            adController.cancel();
        }
        final List<MultimediaAdInfo> adItemList = accountInfo.getPostRollAds();
        if (adItemList == null || adItemList.size() == 0) {
            return;
        }
        int totalSeconds = 0;
        for (MultimediaAdInfo ad : adItemList) {
            if (ad == null) {
                continue;
            }
            totalSeconds += ad.getDurationSeconds();
        }
        ArrayList<TimedAd> adList = new ArrayList<>();
        adList.addAll(adItemList);

        adController = new AdPlaybackManager(++totalSeconds, adList, new AdSequenceListener() {
            @Override
            public void onAdStart(TimedAd summary) {
                if (!VodPlayFragment.this.isAdded()) {
                    return;
                }
                setAdViewVisible(true);
                MultimediaAdInfo current = null;
                if (summary instanceof MultimediaAdInfo) {
                    current = (MultimediaAdInfo) summary;
                }
                if (current == null) {
                    return;
                }
                // The countdown restarts when the first ad of the list comes round again
                if (current.hasSameSnWith(adItemList.get(0))) {
                    startCountDown(BaseAdInfo.getTotalDuration(adItemList));
                }
                adView.play(current.getContent());
            }

            @Override
            public void onAdEnd(TimedAd summary) {
            }

            @Override
            public void onTimeUp() {
                getAdView(VodPlayFragment.this).setVisibility(View.GONE);
                adView.stop();
            }
        });

        adController.setInfoProvider(this);
        adController.start();
    }

    public void setPlaybackListener(PlayerCallback playerCallback) {
        callback = playerCallback;
    }

    public final int countEpisodes(SourceGroup sourceGroup) {
        int count = 0;
        if (sourceGroup != null && sourceGroup.hasEpisodes()) {
            List<EpisodeGroup> episodeGroups = sourceGroup.getGroups();
            Iterator it = episodeGroups.iterator();
            while (it.hasNext()) {
                EpisodeGroup episodeGroup = (EpisodeGroup) it.next();
                if (episodeGroup.getEpisodes() != null) {
                    count += episodeGroup.getEpisodes().size();
                }
            }
        }
        return count;
    }

    @Override
    public void onResolutionSelected(VideoDefinition playerEvent) {
        if (playerEvent == currentResolution) {
            return;
        }
        currentResolution = playerEvent;
        if (player instanceof DolitVideoView) {
            selectPlayableSource(videoSources);
        }
        if (definitionMenu != null && definitionMenu.isShowing()) {
            definitionMenu.dismiss();
        }
    }

    public boolean handleDoubleTap(MotionEvent motionEvent) {
        return true;
    }

    public final void initGestures() {
        rootView.setOnKeyListener(keyListener);
        rootView.setOnTouchListener(touchListener);
        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                handleDoubleTap(motionEvent);
                return true;
            }
        });
    }

    public void setSubtitleNames(ArrayList<String> arrayList) {
        historyList = arrayList;
    }

    public void resizePopup(int width, int height) {
        bottomBar.dismiss();
        bottomBar.setWidth(width);
        bottomBar.setHeight(height);
        bottomBar.update();
    }

    public void setShowAds(boolean show) {
        this.requestFocusOnCreate = show;
    }

    public void setSettingsEnabled(boolean enabled) {
        bottomBar.setSettingsEnabled(enabled);
    }

    @Override
    public void onPlayCurrent() {
        playCurrentEpisode();
    }

    public void setFromCache(boolean cached) {
        this.fromCache = cached;
    }

    public final void applyPlayerSettings() {
        int subtitleIndex = 0;
        if (currentSubtitle != null && currentSubtitle.isCustomized()) {
            int subtitleTextSize = currentSubtitle.getTextSize();
            if (subtitleTextSize > 0) {
                setSubtitleTextSize(subtitleTextSize);
            }
            int colorIdx = currentSubtitle.getColorIndex();
            if (colorIdx < GpuInfo.subtitleColors.length) {
                setSubtitleColors(GpuInfo.subtitleColors[currentSubtitle.getColorIndex()]);
            }
            setSubtitleBottomMargin(currentSubtitle.getBottomMargin());
            subtitleIndex = currentSubtitle.getSubtitleIndex();
        } else {
            int subtitleTextSize = MainApp.getSubtitleTextSize();
            int[] subtitleTextColor = MainApp.getSubtitleColors();
            int subtitleBottomMargin = MainApp.getSubtitleBottomMargin();
            setSubtitleTextSize(subtitleTextSize);
            setSubtitleColors(subtitleTextColor);
            setSubtitleBottomMargin(subtitleBottomMargin);
        }
        setSubtitleIndex(subtitleIndex);
    }

    @Override
    public boolean onError(Object obj, int what, int extra, long playStartedTimeMS) {
        String quarterlyName;
        if (this.vodRecord != null) {
            quarterlyName = this.vodRecord.getQuarterlyName();
        } else {
            quarterlyName = "";
        }
        HttpProbe.reportPlayError(this.vodDetail != null ? this.vodDetail.getName() : "", videoSources, quarterlyName, this.vodRecord != null ? this.vodRecord.getEpisodeIndex() + 1 : -1, this.playingUrl);
        if (what == -38) {
            return true;
        }
        if (obj != null) {
            Log.e("VodPlayFragment", "onError : player=" + obj.getClass().getSimpleName() + ",what = " + what + " , extra = " + extra);
        }
        MainApp.onPlayError();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        // Toggle between hardware and software decoding for the next attempt
        if (MainApp.playerType == 0 && !errorHandled) {
            if (MainApp.hardDecodeEnabled && android.media.ViviTV.player.widget.VideoViewHelper.isHardDecodeError(what, extra)) {
                MainApp.hardDecodeEnabled = !MainApp.hardDecodeEnabled;
                Log.e("VodPlayFragment", "switch to soft");
            } else if (!MainApp.hardDecodeEnabled) {
                MainApp.hardDecodeEnabled = !MainApp.hardDecodeEnabled;
                Log.e("VodPlayFragment", "switch to hard");
            }
            player.setIsHardDecode(MainApp.hardDecodeEnabled);
        }

        handlePlayError(what != PlayerEventListeners.ERROR_OPEN_TIMEOUT && what != -700006 ? ErrorCode.VIDEO_PLAYER : ErrorCode.VIDEO_PLAYER_TIMEOUT_ERROR, 0);

        return true;
    }

    public final void downloadTorrent(final VideoSource videoSource) {
        new AsyncTask<Void, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voidArr) {
                if (getCurrentEpisode(VodPlayFragment.this) == null) {
                    SystemClock.sleep(1000L);
                    return Boolean.FALSE;
                }
                byte[] buffer = new byte[4096];
                String torrentPath = videoSource.getTorrentPath();
                File file = null;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = ApiClient.openStream(videoSource.getUrl());
                    file = new File(torrentPath);
                    fileOutputStream = new FileOutputStream(file);
                    int total = 0;
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        total += read;
                        // A torrent file never gets this large
                        if (total >= 1048576) {
                            throw new Exception("Illegal Torrent");
                        }
                    }
                    fileOutputStream.flush();
                    return Boolean.TRUE;
                } catch (Exception unused) {
                    FileUtils.deleteQuietly(file);
                    return Boolean.FALSE;
                } finally {
                    IoUtils.closeQuietly(fileOutputStream);
                    IoUtils.closeQuietly(inputStream);
                }
            }

            @Override
            protected void onPostExecute(Boolean downloaded) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || isDetached()) {
                    return;
                }
                if (downloaded) {
                    videoSource.setDownloaded(true);
                    handler.sendMessage(handler.obtainMessage(MSG_PLAY_ITEM, currentEpisode));
                    return;
                }
                unmarkDuplicateTorrents();
                selectPlayableSource(videoSources);
            }
        }.executeOnExecutor(MainApp.executor, new Void[0]);
    }

    public final void initPauseButton() {
        popupWindow = new SafePopupWindow();
        coverImage = new ImageView(getActivity());
        coverImage.setAlpha(0.5f);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        coverImage.setLayoutParams(layoutParams);
        popupWindow.setContentView(coverImage);
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks while the player is already playing do nothing. A failing dismiss is only
                // printed, so the info panel is still dismissed.
                if (!getPlayer(VodPlayFragment.this).isPlaying()) {
                    resumePlayback();
                    player.start();
                    try {
                        popupWindow.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (infoPanel != null) {
                        infoPanel.dismiss();
                    }
                }
            }
        });
    }
    public String playState;
    public ImageView adImageView;
    public TextView infoText1;
    public int skipHeadPosition;
    public ImageView noAdImageView;
    public HeartbeatTimer playerTimer;
    public ConfirmDialog alertDialog = null;
    public int playMode = 2;

    public void setPlayFinished(boolean finished) {
        this.isReleased = finished;
    }

    /**
     * 在主线程显示字幕
     */
    public final void showSubtitleCues(List<Cue> cues) {
        if (playerView == null) {
            return;
        }
        getActivity().runOnUiThread(() -> setSubtitleCues(cues));
    }

    public final void removeFloatingView() {
        if (windowManager != null && floatingView != null && floatingView.getParent() != null) {
            try {
                windowManager.removeView(floatingView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void bindBackKeyListener() {
        if (alertDialog != null && alertDialog.getWindow() != null) {
            alertDialog.getWindow().getDecorView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acting only on ACTION_DOWN keeps the matching
                    // key-up from running this twice. The play record is saved before the activity
                    // finishes, and returning true consumes the key.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        savePlayRecord(Boolean.TRUE);
                        getActivity().finish();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public void setLayoutUseParentSize(boolean isLayoutUseParentSize) {
        if (videoView != null) {
            videoView.setLayoutUseParentSize(isLayoutUseParentSize);
        }
        layoutUseParentSize = isLayoutUseParentSize;
    }

    /**
     * Walks the groups with a running offset. Example: group sizes 3, 0, 4 and episodeIndex 5 give
     * offset 3 at group 2, so groupIndex 2 and indexInGroup 2. The empty group is skipped without
     * moving the offset. An index past the last group returns group 0, the index unchanged and
     * found false.
     */
    public final EpisodeLocation locateEpisode(SourceGroup vodSource, int episodeIndex) {
        EpisodeLocation result = new EpisodeLocation();
        result.found = false;
        result.groupIndex = 0;
        result.indexInGroup = episodeIndex;

        if (vodSource == null || !vodSource.hasGroups() || vodSource.getGroups().size() <= 1) {
            return result;
        }

        List<EpisodeGroup> groups = vodSource.getGroups();
        int offset = 0;
        for (int g = 0; g < groups.size(); g++) {
            List<EpisodeGroup.Item> episodes = groups.get(g).getEpisodes();
            int count = episodes == null ? 0 : episodes.size();
            if (count == 0) {
                continue;
            }
            if (episodeIndex >= offset && episodeIndex < offset + count) {
                result.groupIndex = g;
                result.indexInGroup = episodeIndex - offset;
                result.found = true;
                return result;
            }
            offset += count;
        }

        return result;
    }

    public final void refreshSubtitleAd() {
        // The previous AdSequence is stopped before it is replaced, so two ad schedules never
        // drive the marquee at once.
        if (subtitleAdSchedule != null) {
            subtitleAdSchedule.stop();
        }
        if (accountInfo != null && accountInfo.hasSubtitleAds()) {
            ArrayList<TimedAd> subtitleAds = new ArrayList<>();
            // The ads are copied into a new list, so the AdSequence does not share the
            // repository's collection.
            subtitleAds.addAll(accountInfo.getSubtitleAds());

            subtitleAdSchedule = new AdSequence(subtitleAds, new AdSequenceListener() {
                @Override
                public void onAdStart(TimedAd st) {
                    // An ad start is ignored while ads are disabled or when the item is not a
                    // subtitle ad. In that case the marquee is not made visible.
                    if (!VodPlayFragment.this.adEnabled) {
                        return;
                    }
                    if (!(st instanceof SubtitleAdInfo)) {
                        return;
                    }
                    if (marqueeTitle.getVisibility() != View.VISIBLE) {
                        marqueeTitle.setVisibility(View.VISIBLE);
                    }
                    marqueeTitle.setSelected(true);
                    SubtitleAdInfo subtitle = (SubtitleAdInfo) st;
                    String value = marqueeTitle.getText().toString();
                    if (!value.contains(subtitle.getContent())) {

                        marqueeTitle.setTypeface(FontLoader.getTypeface(getActivity(), subtitle.getTypeface()));
                        marqueeTitle.setTextColor(subtitle.getTextColor());
                        marqueeTitle.setText(StringBuilders.of(value, "  ").append(subtitle.getContent()).toString());
                        marqueeTitle.setSpeed(subtitle.getTextSpeed());
                    }
                }

                @Override
                public void onAdStop(TimedAd st) {
                    if (!(st instanceof SubtitleAdInfo)) {
                        return;
                    }
                    SubtitleAdInfo subtitleAdInfo = (SubtitleAdInfo) st;
                    // 去掉已结束广告的文字
                    String value = getMarqueeTitle(VodPlayFragment.this).getText().toString().replace(subtitleAdInfo.getContent(), "");
                    if (value.trim().length() == 0) {
                        marqueeTitle.setText("");
                    } else {
                        marqueeTitle.setText(value);
                    }

                }

                @Override
                public void onAdsFinished() {

                }
            });
            subtitleAdSchedule.setListener(this);
            subtitleAdSchedule.start();
        }
    }

    public void setRelatedEpisodes(ArrayList<VideoSource> episodeList) {
        this.episodeList = episodeList;
    }

    /**
     * Returns the position, within one group, of the episode whose id as a string equals episodeId,
     * or -1. A negative or too large group index, an empty id or a null episode list also give -1,
     * so callers can pass an unresolved group index straight in.
     */
    public final int indexOfEpisodeId(SourceGroup vodSource, int groupIndex, String episodeId) {
        if (vodSource == null || !vodSource.hasGroups() || TextUtils.isEmpty(episodeId) || groupIndex < 0 || groupIndex >= vodSource.getGroups().size()) {
            return -1;
        }

        List<EpisodeGroup.Item> episodes =
                vodSource.getGroups().get(groupIndex).getEpisodes();
        if (episodes == null) {
            return -1;
        }

        for (int i = 0; i < episodes.size(); i++) {
            if (episodeId.equals(String.valueOf(episodes.get(i).getId()))) {
                return i;
            }
        }

        return -1;
    }

    public final void resetAndRun(Runnable runnable) {
        refreshSubtitleAd();
        showPictureAd();
        playPreRollAdsThen(runnable);
    }

    public void setDefaultSourceIndex(int index) {
        if (index < 0)
            return;
        defaultIndex = index;
        currentIndex = index;
    }

    /**
     * Maps a flat episode index to a group and an index within that group. The result's
     * indexInGroup field holds that inner index. On any failed precondition it returns group 0 with the index
     * unchanged and found false. That covers a null source or episode list, an index outside the
     * flat list, and a source with fewer than two groups.
     */
    public final EpisodeLocation resolveEpisodePosition(SourceGroup vodSource, int requestedIndex) {
        EpisodeLocation result = new EpisodeLocation();
        result.found = false;
        result.groupIndex = 0;
        result.indexInGroup = requestedIndex;

        if (vodSource == null || vodSource.getEpisodes() == null || requestedIndex < 0 || requestedIndex >= vodSource.getEpisodes().size() || !vodSource.hasGroups() || vodSource.getGroups().size() <= 1) {
            return result;
        }

        int requestedTotalCount = vodSource.getEpisodes().size();
        int actualCount = countEpisodes(vodSource);
        if (requestedTotalCount == actualCount) {
            EpisodeLocation location = locateEpisode(vodSource, requestedIndex);
            if (location.found) {
                return location;
            }
        }

        // An empty id gives up and returns the unfound default.
        String itemId = vodSource.getEpisodes().get(requestedIndex).id;
        if (TextUtils.isEmpty(itemId)) {
            return result;
        }

        List<EpisodeGroup> groups = vodSource.getGroups();
        if (vodRecord != null && !TextUtils.isEmpty(vodRecord.getQuarterlyName())) {
            int groupIndex = findEpisodeGroupIndex(vodSource, vodRecord);
            int episodeIndex = indexOfEpisodeId(vodSource, groupIndex, itemId);
            if (episodeIndex >= 0) {
                result.groupIndex = groupIndex;
                result.indexInGroup = episodeIndex;
                result.found = true;
                return result;
            }
        }

        for (int i = 0; i < groups.size(); i++) {
            List<EpisodeGroup.Item> episodes = groups.get(i).getEpisodes();
            if (episodes == null) {
                continue;
            }
            for (int j = 0; j < episodes.size(); j++) {
                if (itemId.equals(String.valueOf(episodes.get(j).getId()))) {
                    result.groupIndex = i;
                    result.indexInGroup = j;
                    result.found = true;
                    return result;
                }
            }
        }

        return result;
    }

    public void setSubtitleColors(int[] colors) {
        if (infoText != null) {
            infoText.setTextColor(colors[0]);
            infoText.setShadowLayer(3F, 2F, -2F, colors[1]);
        }
    }

    @Override
    public void onPrepared(Object mediaPlayer, int duration, int totalDuration) {
        ErrorReporter.getInstance().onPrepared(mediaPlayer);
        bottomBar.setPrepared(true);
        durationMs = videoView.getDuration();
        if (heartbeatSyncTimer == null) {
            startHeartbeat();
        }
        if (MainApp.exoPlayerEnabled && MainApp.exoSubtitleEnabled && videoView.getPlayer() instanceof Player) {
            Player simpleExoPlayer = (Player) videoView.getPlayer();
            playerView.setPlayer(simpleExoPlayer);
            playerView.setVisibility(View.VISIBLE);
            Player.Listener listener = new Player.Listener() {
                @Override
                public void onCues(List<Cue> list) {
                    VodPlayFragment.this.showSubtitleCues(list);
                }
            };
            // The listener is kept in playerListeners keyed by the player instance. A later
            // prepare on the same player replaces the map entry and removes the earlier listener.
            simpleExoPlayer.addListener(listener);
            Player.Listener earlier = playerListeners.put(simpleExoPlayer, listener);
            if (earlier != null) {
                simpleExoPlayer.removeListener(earlier);
            }
        }
        if (mediaPlayer != null && vodRecord != null) {
            Log.i("VodPlayFragment", "onPrepared>>> sourceindex   =  " + vodRecord.getSourceIndex()
                    + " ,   setEpisodeIndex = " + vodRecord.getEpisodeIndex() + ", position=" + vodRecord.getPositon());
            try {
                videoView.setDisplayMode(MainApp.displayMode);
                videoView.setSpeed(playbackSpeed.getFloatValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (infoPanel != null) {
                infoPanel.setResolution(currentResolution);
            }
            boolean isVideoView = player instanceof DolitVideoView;
            // 跳过片头的位置比播放记录靠后时，从片头结束处开始播放
            if (MainApp.isSkipHeadEnabled() && skipHeadPosition > vodRecord.getPositon()) {
                if (!errorHandled && isVideoView && skipHeadPosition > 0) {
                    player.seekTo(skipHeadPosition);
                }
            } else if (!errorHandled && isVideoView && vodRecord.getPositon() > 0) {
                player.seekTo(vodRecord.getPositon());
            }
            controlBar.setPlayer(player);
            controlBar.update();
            startProgressTimer();
            startAdSchedule();
        }
        if (clickCount == 0) {
            clickCount = 1;
        }
        if (mediaPlayer != null) {
            refreshPlaybackState();
        }

        if (adImage.getVisibility() != View.VISIBLE) {
            adImage.setVisibility(View.VISIBLE);
        }
        playState = "s";
        int percent = (int) ((float) player.getCurrentPosition() / player.getDuration() * 100.0F);
        PlayReporter.getInstance().report(vodDetail.getId(), "start", percent);
    }

    public final View findAdViewById(int id) {
        return rootView.findViewById(id);
    }

    public void setSubtitleBottomMargin(int margin) {
        if (infoText != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params.setMargins(0, 0, 0, 40 + (margin * 20));
            infoText.setLayoutParams(params);
        }
    }

    public void reportPlayStart(int currentPosition) {

        if (vodDetail.isLocked()) {
            return;
        }

        boolean actualCount = urlResult != null && urlResult.getItems().size() > 0;
        if (episodeListDialog != null) {
            episodeListDialog.onDismiss();
            episodeListDialog = null;
        }
        if (vodDetail.getType() == 3) {
            showLoadingDialog("", 0, actualCount, currentPosition);
        } else if (vodDetail.getType() == 2) {
            showLoadingDialog(String.valueOf(vodDetail.getName()), vodDetail.getId(), actualCount, currentPosition);
        }
    }

    public void setSubtitleTextSize(int fontSize) {
        if (infoText != null) {
            infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
    }

    public final boolean isCoverVisible() {
        return pauseAdImage.getVisibility() == View.VISIBLE;
    }

    public void setQuarterlyName(String quarterlyName) {
        vodRecord.setQuarterlyName(quarterlyName);
    }


    public int getBufferPercentage() {
        return player != null ? player.getBufferPercentage() : 0;
    }

    public void setSubtitleIndex(int index) {
        selectedSubtitleIndex = index;
    }

    @Override
    public void onSpeedChanged(PlaybackSpeed type) {
        playbackSpeed = type;
        if (type.getValue().length() == 0) {
            return;
        }

        try {
            videoView.setSpeed(type.getFloatValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (speedMenu != null && speedMenu.isShowing()) {
            speedMenu.dismiss();
        }
    }

    public ConfirmDialog getForbiddenDialog() {
        if (forbiddenDialog != null) {
            return forbiddenDialog;
        }
        forbiddenDialog = new ConfirmDialog.Builder(getActivity()).setMessage(R.string.content_area_forbidden).setPositiveButton(R.string.jump_dialog_ok).build();
        alertDialog = forbiddenDialog;
        bindBackKeyListener();
        return forbiddenDialog;
    }

    public final boolean isOverlayVisible() {
        return adView.getVisibility() == View.VISIBLE || pauseAdImage.getVisibility() == View.VISIBLE;
    }

    public void setAutoPlayEnabled(boolean enabled) {
        autoPlayEnabled = enabled;
    }

    public final int findCurrentEpisodeIndex() {
        if (currentEpisode != null && videoSources != null && videoSources.size() != 0) {
            for (int i = 0; i < videoSources.size(); i++) {
                VideoSource video = videoSources.get(i);
                if (video != null && !TextUtils.isEmpty(video.getId()) && video.getId().equals(currentEpisode.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public boolean isPlayFinished() {
        return isReleased;
    }

    public void setShowProgress(boolean show) {
        canFetchUrl = show;
    }

    public int getPlayerPosition() {
        return player.getCurrentPosition();
    }
    public static final int MSG_HIDE_EPISODE_DIALOG = 16;
    public float startBrightness;
    public int screenWidth;
    public int screenHeight;
    public boolean hardwareDecoding = true;
    public String resultText = "";

    public boolean isAdShowing() {
        if (accountInfo != null && adController != null && !adController.isStopped()) {
            return true;
        }
        return false;
    }

    public void setStartIndex(int startIndex) {
        if (startIndex < 0) {
            return;
        }
        defaultIndex = startIndex;
        currentIndex = startIndex;
    }

    public int getControlHeight() {
        return bottomBar.getBarHeight();
    }

    public boolean isActivityCreated() {
        return activityCreated;
    }

    public final void setAdViewVisible(boolean visible) {
        if (visible) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
            cancelSleepTimer();
        }
    }

    public final String resolveFileId() {
        String fileId = "";
        try {
            List<EpisodeGroup> episodeGroupList = vodDetail.sources.get(vodRecord.getSourceIndex()).getGroups();
            if (episodeGroupList != null) {
                if (episodeGroupList.size() > 0) {
                    int quarterIndex = 0;
                    for (int i = 0; i < episodeGroupList.size(); i++) {
                        if (vodRecord.getQuarterlyName() == null) {
                            break;
                        }
                        if (vodRecord.getQuarterlyName().contains(episodeGroupList.get(i).getName())) {
                            quarterIndex = i;
                        }
                    }

                    if (episodeGroupList.get(quarterIndex).getItems().size() > 0 && episodeGroupList.get(quarterIndex).getItems().size() > vodRecord.getEpisodeIndex()) {
                        fileId = String.valueOf(episodeGroupList.get(quarterIndex).getItems().get(vodRecord.getEpisodeIndex()).getId());
                    } else {
                        fileId = vodDetail.sources.get(vodRecord.getSourceIndex()).episodes.get(vodRecord.getEpisodeIndex()).fileId;
                    }
                }
            } else {
                fileId = vodDetail.sources.get(vodRecord.getSourceIndex()).episodes.get(vodRecord.getEpisodeIndex()).fileId;
            }
            vodRecord.setFileID(fileId);
        } catch (Exception e) {
            vodRecord.setFileID(fileId);
        }
        return fileId;
    }

    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    public final void attachPlayerView() {
        if (playerView == null || videoView == null) {
            return;
        }
        Object playerObj = videoView.getPlayer();
        if (playerObj instanceof Player) {
            playerView.setPlayer((Player) playerObj);
        }
    }

    public ImageView getPosterView() {
        return bottomBar.getPosterView();
    }

    public final void setSubtitleCues(List<Cue> cues) {
        List<Cue> filtered = new ArrayList<>();
        for (Cue cue : cues) {
            if (cue == null || cue.text == null) {
                continue;
            }
            if (cue.text.toString().trim().isEmpty()) {
                continue;
            }
            filtered.add(cue);
        }
        playerView.getSubtitleView().setCues(filtered);
    }

    public final void showAudioTrackPopup(List<AudioTrackInfo> audioTracks) {
        if (audioTracks == null || audioTracks.isEmpty()) {
            return;
        }
        audioTrackPopup = new AudioTrackPicker(getActivity());
        audioTrackPopup.setItems(audioTracks);
        audioTrackPopup.setCallback(this);
        audioTrackPopup.setSelected(currentAudioTrack);
        audioTrackPopup.showAtLocation(rootLayout, Gravity.TOP | Gravity.RIGHT, 0, 0);
    }

    public final String resolveAccelerateUrl(String urlString) {
        if (new AccelerationSettings().isEnabled()){
            try {
                urlString = P2pEngine.getInstance().parseStreamUrl(urlString);
                if (!TextUtils.isEmpty(urlString)){
                    Log.e("debug","vod acc enabled");
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return urlString;
    }

    public final void showAdImage(final RatioImageView adView) {
        final RatioImageView cover = adView == null ? bottomBar.getCoverView() : adView;
        if (accountInfo.isEnabled() && accountInfo.isRandomOrder()) {
            try {
                ArrayList<Integer> cycleLength = new ArrayList<>();
                int adTotalLength = 0;
                for (int i = 0;
                     i < accountInfo.getAdList().size(); ++i) {
                    adTotalLength += accountInfo.getAdList().get(i).getDuration();
                    cycleLength.add(i, accountInfo.getAdList().get(i).getDuration());
                }
                int targetIndex = pickRandomGroupIndex(cycleLength, adTotalLength);
                String picUrl = accountInfo.getAdList().get(targetIndex).getContent();
                if (!player.isPlaying()) {
                    if (cover.getVisibility() != View.VISIBLE) {
                        cover.setVisibility(View.VISIBLE);
                    }
                }
                Picasso.with(getActivity()).load(picUrl).into(cover);

            } catch (Exception ee) {
                ee.printStackTrace();
            }

        } else {
            if (pictureAdManager != null) {
                pictureAdManager.stop();
            }
            if (player.isPlaying()) {
                return;
            }
            ArrayList<TimedAd> adItems = new ArrayList<>();
            adItems.addAll(accountInfo.getAdList());
            pictureAdManager = new AdPlaybackManager(adItems, 3, new AdSequenceListener() {
                @Override
                public void onAdShow(TimedAd adInfo) {
                    MultimediaAdInfo adData = adInfo instanceof MultimediaAdInfo ? ((MultimediaAdInfo) adInfo) : null;
                    if (adData == null) {
                        return;
                    }
                    if (!player.isPlaying()) {
                        if (cover.getVisibility() != View.VISIBLE) {
                            cover.setVisibility(View.VISIBLE);
                        }
                    }
                    Picasso.with(getActivity()).load(adData.getContent()).into(cover);
                }

                @Override
                public void onAdEnd(TimedAd ad) {
                    if (cover.getVisibility() == View.VISIBLE) {
                        cover.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError() {

                }
            });
            pictureAdManager.setInfoProvider(this);
            pictureAdManager.start();
        }
    }


    public final void clearPlaybackState() {
    }

    /**
     * Chooses one available source and hands it to the handler. The order of preference is: a
     * type-7 source at currentResolution, then any type-7 source, then the last source whose index
     * equals currentIndex, then the first source at currentResolution, then the first
     * available source.
     */
    public final void selectPlayableSource(ArrayList<VideoSource> sources) {
        if (sources != null) {
            VideoSource firstTorrent = null;
            VideoSource torrentAtResolution = null;
            VideoSource selectedSource = null;
            VideoSource anyStream = null;
            for (int i = 0; i < sources.size(); ++i) {
                VideoSource videoSource = sources.get(i);
                if (videoSource != null) {
                    // sources of type 7 are only offered when MainApp allows them
                    if (MainApp.isVip() || videoSource.getType() != 7) {
                        if (videoSource.isAvailable()) {
                            if (anyStream == null) {
                                anyStream = videoSource;
                            }
                            if (videoSource.isAvailable() && firstTorrent == null && videoSource.getType() == 7) {
                                firstTorrent = videoSource;
                            }
                            if (videoSource.resolution.equals(currentResolution)) {
                                if (selectedSource == null) {
                                    selectedSource = videoSource;
                                }
                                if (torrentAtResolution == null && videoSource.getType() == 7) {
                                    torrentAtResolution = videoSource;
                                }
                            }
                            if (videoSource.getIndex() == currentIndex) {
                                selectedSource = videoSource;
                            }
                        }
                    }
                }
            }
            if (firstTorrent != null || torrentAtResolution != null) {
                selectedSource = torrentAtResolution != null ? torrentAtResolution : firstTorrent;
            }

            if (selectedSource == null) {
                if (anyStream == null) {
                    stopStreamsAsync(false);
                    handler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is posted, so the activity may be finishing, or
                                    // the fragment detached, by the time this runs.
                                    if (getActivity() == null || getActivity().isFinishing()) {
                                        return;
                                    }
                                    VodPlayFragment.this.confirmDialog.setMessage(VodPlayFragment.this.getString(R.string.traffic_jam));
                                    VodPlayFragment.this.confirmDialog.show();
                                }
                            });
                    return;
                } else {
                    selectedSource = anyStream;
                    currentResolution = selectedSource.resolution;
                }
            }

            backupLine = MainApp.getLineInfo();
            // Outside full screen, a non-empty URL from MainApp.getLineInfo() is played first
            // through MSG_PLAY_URL. The chosen source is kept in lastStream for later. Otherwise the
            // source goes straight out through MSG_PLAY_ITEM.
            if (!isFullScreen && (backupLine != null) && !TextUtils.isEmpty(backupLine.url)) {
                errorHandled = true;
                controlBar.setAdMode(true);
                lastStream = selectedSource;
                handler.sendMessage(handler.obtainMessage(MSG_PLAY_URL, backupLine.url));
            } else {
                errorHandled = false;
                controlBar.setAdMode(false);
                handler.sendMessage(handler.obtainMessage(MSG_PLAY_ITEM, selectedSource));
            }

        } else {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil toast = new ToastUtil(VodPlayFragment.this.getActivity());
                            toast.setIcon(R.drawable.toast_err);
                            toast.setText(R.string.no_video_source);
                            toast.show();
                        }
                    });
        }
    }

    /**
     * When show is false, a fresh dialog always replaces the old one and is not shown here. When
     * it is true, an existing dialog is reused, shown, and scheduled to hide after 1000 * 10 ms,
     * which is 10 s.
     */
    public void showEpisodeDialog(boolean show) {
        if (getActivity().isFinishing()) {
            return;
        }
        if (!show) {
            episodeDialog = new EpisodeChooseDialog(getActivity(), vodDetail.sources.get(vodRecord.getSourceIndex()).episodes,
                    vodDetail.typeName.contains(getString(R.string.menu_alltype_arts))
                            || vodDetail.typeName.contains(getString(R.string.menu_alltype_film)), vodRecord.getEpisodeIndex());
        } else {
            if (episodeDialog == null) {
                episodeDialog = new EpisodeChooseDialog(getActivity(), vodDetail.sources.get(vodRecord.getSourceIndex()).episodes,
                        vodDetail.typeName.contains(getString(R.string.menu_alltype_arts))
                                || vodDetail.typeName.contains(getString(R.string.menu_alltype_film)), vodRecord.getEpisodeIndex());
            }
            episodeDialog.show();
            handler.sendEmptyMessageDelayed(MSG_HIDE_EPISODE_DIALOG, 1000 * 10);
        }
    }


    @Override
    public SessionReporter.ReportInfo createInfo(SessionReporter sessionReporter) {
        try {
            SessionReporter.ReportInfo reportInfo = new SessionReporter.ReportInfo();
            reportInfo.channel = urlResult != null && !TextUtils.isEmpty(urlResult.getChannel()) ? urlResult.getChannel() : "";
            if (!isActivityCreated()) {
                reportInfo.sign = "e";
            } else {
                reportInfo.sign = player.isPlaying() ? "o" : TextUtils.isEmpty(pendingUrl) ? "b" : pendingUrl;
            }

            reportInfo.platform = String.valueOf(clickCount);
            reportInfo.type = String.valueOf(player.getCurrentPosition() / 1000);
            return reportInfo;
        } catch (Exception ee){

        }
        return null;
    }

    public VodRecode getVodRecord() {
        return vodRecord;
    }

    public final boolean isMp4Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        int dotIndex = url.lastIndexOf('.');
        if (dotIndex < 0) {
            return false;
        }
        if (!url.substring(dotIndex + 1).equalsIgnoreCase("mp4")) {
            return false;
        }
        return true;
    }

    public PlayerProgressDialog getMessageDialog() {
        return messageDialog;
    }

    public final void playNextEpisode() {
        SourceGroupList detail = vodDetail;
        if (detail != null && vodRecord != null && detail.getEpisodeCount() != 0) {
            int sourceIndex = vodRecord.getSourceIndex();
            ArrayList<SourceGroup> sourceGroups = vodDetail.sources;
            if (sourceGroups != null && sourceIndex >= 0 && sourceIndex < sourceGroups.size()) {
                SourceGroup sourceGroup = vodDetail.sources.get(sourceIndex);
                if (sourceGroup.getEpisodes() != null && !sourceGroup.getEpisodes().isEmpty()) {
                    int size = sourceGroup.getEpisodes().size();
                    int episodeIndex = vodRecord.getEpisodeIndex();
                    if (size == 1) {
                        vodRecord.setCrashTime(0L);
                        selectEpisode(0, null);
                        checkAndPlay();
                        return;
                    }
                    if (episodeIndex >= 0 && episodeIndex < size) {
                        vodRecord.setCrashTime(0L);
                        if (sourceGroup.hasGroups() && sourceGroup.getGroups().size() > 1) {
                            List<EpisodeGroup> groups = sourceGroup.getGroups();
                            int groupIndex = findEpisodeGroupIndex(sourceGroup, vodRecord);
                            EpisodeGroup group = groups.get(groupIndex);
                            List<EpisodeGroup.Item> items = group.getItems();
                            int itemCount = items != null ? items.size() : 0;
                            if (itemCount > vodRecord.getEpisodeIndex()) {
                                int currentIndex = vodRecord.getEpisodeIndex();
                                int nextIndex;
                                String groupName;
                                if (currentIndex < itemCount - 1) {
                                    nextIndex = findEpisodeIndex(sourceGroup, groupIndex, currentIndex + 1);
                                    groupName = group.getName();
                                } else {
                                    int nextGroupIndex = groupIndex + 1;
                                    EpisodeGroup nextGroup;
                                    if (nextGroupIndex < groups.size()) {
                                        nextGroup = groups.get(nextGroupIndex);
                                        nextIndex = findEpisodeIndex(sourceGroup, nextGroupIndex, 0);
                                    } else {
                                        nextGroup = groups.get(0);
                                        nextIndex = findEpisodeIndex(sourceGroup, 0, 0);
                                    }
                                    groupName = nextGroup.getName();
                                }
                                selectEpisode(nextIndex, groupName);
                                checkAndPlay();
                                return;
                            }
                            EpisodeLocation position = locateEpisode(sourceGroup, episodeIndex);
                            if (position.found) {
                                EpisodeGroup foundGroup = groups.get(position.groupIndex);
                                List<EpisodeGroup.Item> foundItems = foundGroup.getItems();
                                int foundCount = foundItems != null ? foundItems.size() : 0;
                                if (foundCount > 0) {
                                    int positionIndex = position.indexInGroup;
                                    int nextIndex;
                                    String groupName;
                                    if (positionIndex < foundCount - 1) {
                                        nextIndex = findEpisodeIndex(sourceGroup, position.groupIndex, positionIndex + 1);
                                        groupName = foundGroup.getName();
                                    } else {
                                        EpisodeGroup nextGroup;
                                        if (position.groupIndex + 1 < groups.size()) {
                                            nextGroup = groups.get(position.groupIndex + 1);
                                            nextIndex = findEpisodeIndex(sourceGroup, position.groupIndex + 1, 0);
                                        } else {
                                            nextGroup = groups.get(0);
                                            nextIndex = findEpisodeIndex(sourceGroup, 0, 0);
                                        }
                                        groupName = nextGroup.getName();
                                    }
                                    selectEpisode(nextIndex, groupName);
                                    checkAndPlay();
                                    return;
                                }
                            }
                        }
                        if (hasNextEpisode(sourceGroup, episodeIndex)) {
                            selectEpisode(episodeIndex + 1, null);
                        } else {
                            selectEpisode(0, null);
                        }
                        checkAndPlay();
                        return;
                    }
                    vodRecord.setCrashTime(0L);
                    selectEpisode(0, null);
                    checkAndPlay();
                }
            }
        }
    }

    public void showToolbar() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == fragmentRequestCode && data != null) {
            resultText = data.getStringExtra("result");
            onResultReceived(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appConfig = MainApp.appConfig;
        currentResolution = VideoDefinition.getSharp(MainApp.sharpness);
        recordStore = VodRecordStore.getInstance(getActivity());
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        layoutParams = params;
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.x = 50;
        params.y = 80;
        params.format = PixelFormat.TRANSPARENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        playUrlClient = new PlaySourceApi(getActivity());
        screenWidth = MainApp.getScreenWidth();
        screenHeight = MainApp.getScreenHeight();
        hardwareDecoding = MainApp.isHardwareDecoding();
        messageDialog = new PlayerProgressDialog(getActivity());
        setRetainInstance(true);
        initHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = rootView = inflater.inflate(R.layout.vod_player_layout, null);
        if (requestFocusOnCreate) {
            view.requestFocus();
        }
        initViews();
        initPlayerView();
        initGestures();
        initControls();
        applyPlayerSettings();
        startTrafficMonitor();
        if (vodDetail == null) {
            loadFromIntent();
            loadVodDetail();
        } else {
            bindDetail();
            resumePlayback();
        }
        return rootView;
    }
    public VideoSource videoSource;
    public Animation enterAnimation;
    public Animation exitAnimation;
    public long lastEventTime;
    public Dialog chooseDialog = null;
    public boolean isFirstLoad = true;
    /** Set when onPause paused a running playback, so onResume restarts only that. */
    public boolean pausedOnLeave = false;
    public long lastRxBytes = 0L;
    public String currentUrl = "";

    @Override
    public void onDestroy() {
        activityCreated=false;

        MainApp.releaseResources();
        if( heartbeatSyncTimer!=null) {
            heartbeatSyncTimer.cancel();
        }
        stopStreamsAsync(false);

        rootLayout.removeCallbacks(hideControlsTask);

        SessionReporter.terminateIfPresent(subtitleAdSchedule);
        SessionReporter.terminateIfPresent(preRollAdManager);
        SessionReporter.terminateIfPresent(pictureAdManager);
        SessionReporter.terminateIfPresent(adScheduler);
        SessionReporter.terminateIfPresent(adController);
        SessionReporter.terminateIfPresent(cornerAdSchedule);

        if (definitionMenu != null && definitionMenu.isShowing()) {
            definitionMenu.dismiss();
        }
        if (speedMenu != null && speedMenu.isShowing()) {
            speedMenu.dismiss();
        }
        if (subtitlePopup != null && subtitlePopup.isShowing()) {
            subtitlePopup.dismiss();
        }
        if (audioTrackPopup != null && audioTrackPopup.isShowing()) {
            audioTrackPopup.dismiss();
        }

        // 清理监听器
        for (Map.Entry<Player, Player.Listener> entry : playerListeners.entrySet()) {
            entry.getKey().removeListener(entry.getValue());
        }
        playerListeners.clear();


        Log.i("VodPlayFragment", "onDestroy");

        if (subtitleCheckTask != null) subtitleCheckTask.cancel();
        isDebug = false;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        savePlayRecord(true);

        bufferText.setVisibility(View.INVISIBLE);

        MainApp.setPlaybackActive(false);

        if (modeText.getParent() != null) {
            windowManager.removeView(modeText);
        }

        if (confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        activeMenuId = 0;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (playerController != null && playerController.isShowing()) {
            playerController.dismiss();
        }
        if (infoPanel != null && infoPanel.isShowing()) {
            infoPanel.dismiss();
        }
        if (controlBar != null && controlBar.isShowing()) {
            controlBar.dismiss();
        }
        if (onlineSubtitlePopup != null && onlineSubtitlePopup.isShowing()) {
            onlineSubtitlePopup.dismiss();
        }
        if (playUrlPopup != null && playUrlPopup.isShowing()) {
            playUrlPopup.dismiss();
        }


        releaseState();

        setAudioFocus(false);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        activityCreated = false;
        super.onDetach();

    }

    @Override
    public void onPause() {

        super.onPause();
        if(player.isPlaying()){

            player.pause();
            pausedOnLeave = true;
            if(!errorHandled){
                vodRecord.setPositon(player.getCurrentPosition());
                vodRecord.setCrashTime(0L);
            }
            try {
                if(!errorHandled){
                recordStore.save(vodRecord, true);
                }

                if( playerView!=null)
                    playerView.setPlayer(null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SessionReporter.applyPaused(subtitleAdSchedule, true);
        SessionReporter.applyPaused(adController, true);

        // 上报播放结束时的进度
        if (vodDetail != null && player != null && player.getDuration() > 0) {
            int progress = (int)(1.0f * player.getCurrentPosition() / player.getDuration() * 100);
            PlayReporter.getInstance().report(
                    vodDetail.getId(), "end", progress);
        }

    }

    @Override
    public void onResume() {

        // Playback that onPause paused restarts before super.onResume; a pause by the user or a
        // failure stays as it was. The player view is reattached only if the video view reports
        // it is playing.
        if (pausedOnLeave) {
            pausedOnLeave = false;
            player.start();
        }


        super.onResume();
        if(videoView!=null){
            if(videoView.isPlaying()){
                attachPlayerView();
            }
        }

        SessionReporter.applyPaused(subtitleAdSchedule, false);
        SessionReporter.applyPaused(adController, false);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 禁用 Fragment 的状态保存
        Log.i("VodPlayFragment", "\u7981\u7528 Fragment \u72b6\u6001\u4fdd\u5b58");
        outState.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConfirmDialog();
    }

    /** 根据当前播放位置查找所在片段，片段变化时通知 handler。 */
    public class PositionCheckTask extends TimerTask {
        public PositionCheckTask() {}

        @Override
        public void run() {
            if (!isDebug) {
                return;
            }
            // Any exception, including a null subtitleMap or a missing source, is caught here so it
            // never leaves run.
            try {
                int currentPosition = VodPlayFragment.this.player.getCurrentPosition();
                for (Integer key : VodPlayFragment.this.subtitleMap.keySet()) {
                    SubtitleCue source = VodPlayFragment.this.subtitleMap.get(key);
                    Message message = Message.obtain();
                    message.what = 12313;
                    if (currentPosition > source.getStart() && currentPosition < source.getEnd()) {
                        if (!source.getText().equals(VodPlayFragment.this.shownSubtitleText)) {
                            message.obj = source.getText();
                            VodPlayFragment.this.handler.sendMessage(message);
                        }
                        // Stops at the first segment that contains the position, even if its text
                        // is unchanged, so no later segment is checked.
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final class SeekInfo {
        public int position;
        public int duration;
        public boolean seeking;

        public SeekInfo() {}
    }

    /** 选集对话框：按页分组显示剧集，综艺类用列表，电视剧类用网格。 */
    public class EpisodeChooseDialog extends Dialog implements View.OnFocusChangeListener {
        public ArrayList<List<EpisodeItem>> pages;
        public ArrayList<String> pageTitles;
        public TvGridAdapter gridAdapter;
        public ArtListAdapter listAdapter;
        public int currentPage;
        public Context context;
        public boolean isArtMode;
        public int selectedIndex;
        public RadioGroup pageGroup;
        public ListView listView;
        public int pageSize;
        public GridView gridView;

        public final void initPageButtons() {
            if (pageTitles != null && !pageTitles.isEmpty()) {
                int rightMargin = context.getResources().getDimensionPixelSize(R.dimen.vodPlayLayout_menurb_right);
                int fontSize = context.getResources().getDimensionPixelSize(R.dimen.vodPlayLayout_menurb_fontSize);
                int size = pageTitles.size();
                for (int i = 0; i < size; i++) {
                    RadioButton button = (RadioButton) LayoutInflater.from(context).inflate(R.layout.vediodetail_rb, null);
                    button.setBackgroundResource(R.drawable.video_details_btn10_selector);
                    button.setFocusable(true);
                    button.setId(View.generateViewId());
                    button.setGravity(Gravity.CENTER);
                    button.setRight(rightMargin);
                    button.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.color.transparent, 0);
                    button.setText(pageTitles.get(i));
                    // The pixel size read from the dimension resource is used as-is without being
                    // scaled a second time.
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                    pageGroup.addView(button);
                }
                currentPage = selectedIndex / pageSize;
                pageGroup.check(pageGroup.getChildAt(currentPage).getId());
                if (isArtMode) {
                    listView.setSelection(selectedIndex % pageSize);
                } else {
                    gridView.setSelection(selectedIndex % pageSize);
                }
            }
        }

        public final void initListeners() {
            View focusView;
            if (gridView != null) {
                gridView.setSelector(new ColorDrawable(0));
                gridAdapter = new TvGridAdapter(context, pages.get(currentPage), currentPage);
                gridView.setAdapter(gridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VodRecode recode = VodPlayFragment.getVodRecord(VodPlayFragment.this);
                        recode.setEpisodeIndex(EpisodeChooseDialog.this.currentPage * EpisodeChooseDialog.this.pageSize + position);
                        Handler handler = VodPlayFragment.this.handler;
                        handler.sendMessage(handler.obtainMessage(7, VodPlayFragment.this.vodRecord.getSourceIndex(),
                                VodPlayFragment.this.vodRecord.getEpisodeIndex()));
                        VodPlayFragment.this.vodRecord.setPositon(0);
                        EpisodeChooseDialog.this.dismiss();
                    }
                });
                gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Removing the pending message before re-sending it keeps only one
                        // MSG_HIDE_EPISODE_DIALOG queued. Each selection pushes it 30 seconds
                        // later, so it fires only after 30 seconds without interaction.
                        VodPlayFragment.getHandler(VodPlayFragment.this).removeMessages(MSG_HIDE_EPISODE_DIALOG);
                        VodPlayFragment.this.handler.sendEmptyMessageDelayed(MSG_HIDE_EPISODE_DIALOG, 30000L);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
                focusView = gridView;
            } else {
                listAdapter = new ArtListAdapter(context, pages.get(currentPage), currentPage);
                listView.setAdapter(listAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VodRecode recode = VodPlayFragment.getVodRecord(VodPlayFragment.this);
                        recode.setEpisodeIndex(EpisodeChooseDialog.this.currentPage * EpisodeChooseDialog.this.pageSize + position);
                        Handler handler = VodPlayFragment.this.handler;
                        handler.sendMessage(handler.obtainMessage(7, VodPlayFragment.this.vodRecord.getSourceIndex(),
                                VodPlayFragment.this.vodRecord.getEpisodeIndex()));
                        VodPlayFragment.this.vodRecord.setPositon(0);
                        EpisodeChooseDialog.this.dismiss();
                    }
                });
                listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        VodPlayFragment.getHandler(VodPlayFragment.this).removeMessages(MSG_HIDE_EPISODE_DIALOG);
                        VodPlayFragment.this.handler.sendEmptyMessageDelayed(MSG_HIDE_EPISODE_DIALOG, 30000L);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
                focusView = listView;
            }
            focusView.setOnFocusChangeListener(this);
            pageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    currentPage = pageGroup.indexOfChild(pageGroup.findViewById(checkedId));
                    if (gridView != null) {
                        gridAdapter.updateData(pages.get(currentPage), currentPage);
                    } else {
                        listAdapter.updateData(pages.get(currentPage));
                    }
                }
            });
            pageGroup.setOnFocusChangeListener(this);
        }

        public final void splitPages(List<EpisodeItem> list) {
            int remainder = list.size() % pageSize;
            int pageCount = list.size() / pageSize;
            if (remainder != 0) {
                pageCount++;
            }
            pages = new ArrayList<>();
            pageTitles = new ArrayList<>();
            for (int page = 0; page < pageCount; page++) {
                List<EpisodeItem> pageItems;
                String title;
                if (page >= pageCount - 1 && remainder != 0) {
                    pageItems = list.subList(page * pageSize, pageSize * page + remainder);
                    title = pageSize * page + 1 + " - " + (pageSize * page + remainder);
                } else {
                    int next = page + 1;
                    pageItems = list.subList(page * pageSize, pageSize * next);
                    title = pageSize * page + 1 + " - " + next * pageSize;
                }
                pageTitles.add(title);
                pages.add(pageItems);
            }
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Focus changes restart the same 30-second MSG_HIDE_EPISODE_DIALOG countdown as item
            // selection.
            VodPlayFragment.getHandler(VodPlayFragment.this).removeMessages(MSG_HIDE_EPISODE_DIALOG);
            VodPlayFragment.this.handler.sendEmptyMessageDelayed(MSG_HIDE_EPISODE_DIALOG, 30000L);
        }

        public EpisodeChooseDialog(Context context, List<EpisodeItem> list, boolean isArtMode, int selectedIndex) {
            super(context, R.style.MyDialog);
            this.context = context;
            this.isArtMode = isArtMode;
            this.selectedIndex = selectedIndex;
            View view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.player_choose_set, null);
            Resources resources = getContext().getResources();
            int minWidth = resources.getDimensionPixelSize(R.dimen.choose_set_width);
            int minHeight = resources.getDimensionPixelSize(R.dimen.choose_set_height);
            view.setMinimumWidth(minWidth);
            view.setMinimumHeight(minHeight);
            setContentView(view);
            pageGroup = (RadioGroup) view.findViewById(R.id.player_choose_table);
            int size;
            if (isArtMode) {
                ViewStub stub = (ViewStub) view.findViewById(R.id.player_choose_art);
                stub.inflate();
                listView = (ListView) stub.findViewById(R.id.player_choose_art_list);
                size = 20;
            } else {
                ViewStub stub = (ViewStub) view.findViewById(R.id.player_choose_tv);
                stub.inflate();
                gridView = (GridView) stub.findViewById(R.id.player_choose_tv_gridView);
                size = 30;
            }
            pageSize = size;
            gridView = (GridView) view.findViewById(R.id.player_choose_tv_gridView);
            listView = (ListView) view.findViewById(R.id.player_choose_art_list);
            splitPages(list);
            initPageButtons();
            initListeners();
        }
    }

    // ---- Shared fields, view setup and small playback helpers ----

    /** The mid-roll ads' timeouts; set up in initViews when MainApp.timeoutMonitorEnabled. */
    public TimeoutMonitor timeoutMonitor = new TimeoutMonitor();
    /** The online-subtitle popup's callback. */
    public OnlineSubtitlePopup.Callback adCallbackListener;
    /** Set when the user leaves for a recommended title. */
    public boolean leavingPage;

    public void initHandler() {
        // handler is created with the fragment (field initializer)
    }

    /** The ExoPlayer view only draws subtitles: no controller of its own. */
    public void initPlayerView() {
        playerView.setUseController(false);
    }

    public void setupPlayerView() {
        initPlayerView();
    }

    public void setupLoadingViews() {
        controlsView = loadingOverlay;
    }

    public void initControls() {
        infoPanel = new LoadingView(getActivity());
        initControlPopup();
        initPauseButton();
        initVolumeViews();
        initPlayerController();
    }

    public void initPlayerController() {
        playerController = new PlayerController(getActivity(), handler, playbackListener, this, this);
    }

    /**
     * The detail is shown in the bars: source name, episode titles and the next-episode button. A record
     * handed in without a title (by the home rows) is made the title's own record here, keeping its place.
     */
    public void bindDetail() {
        if (vodDetail != null && vodRecord != null && vodRecord.getTitle() == null) {
            VodRecode launched = vodRecord;
            vodRecord = createVodRecode();
            vodRecord.setSourceIndex(launched.getSourceIndex());
            vodRecord.setEpisodeIndex(launched.getEpisodeIndex());
            vodRecord.setPositon(launched.getPositon());
        }
        updateSourceInfo();
        if (bottomBar != null && vodDetail != null) {
            bottomBar.setTitles(vodDetail.getName(), "");
            bottomBar.setAutoNext("y".equals(vodDetail.getAutoNextFlag()));
        }
    }

    public static void refreshControls(VodPlayFragment fragment) {
        fragment.bindDetail();
    }

    public static void callBindDetail(VodPlayFragment fragment) {
        fragment.bindDetail();
    }

    /** Back from a pause: the pause poster and its ads go. */
    public void resumePlayback() {
        if (pauseAdImage != null) {
            pauseAdImage.setVisibility(View.GONE);
        }
        if (pictureAdManager != null) {
            pictureAdManager.stop();
            pictureAdManager = null;
        }
    }

    public void startLoadingAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
    }

    /** The bars show whether the video plays. */
    public void refreshPlayState(boolean show) {
        if (controlBar != null) {
            controlBar.update();
        }
        if (bottomBar != null && bottomBar.isShowing()) {
            bottomBar.update();
        }
    }

    public void refreshPlaybackState() {
        refreshPlayState(true);
    }

    public void pausePlayer() {
        player.pause();
    }

    /** Plays the current source again. */
    public void retryPlayback() {
        if (currentEpisode != null) {
            handler.sendMessage(handler.obtainMessage(MSG_PLAY_ITEM, currentEpisode));
        }
    }

    /** The current source failed: it is marked so and the next playable one is chosen. */
    public void switchNextSource() {
        if (currentEpisode != null) {
            currentEpisode.setEnabled(false);
        }
        selectPlayableSource(videoSources);
    }

    /** The source (line) menu: the title's lines, the playing one marked. */
    public void showSettingsMenu() {
        if (playerController != null && !playerController.isShowing() && vodRecord != null && vodDetail != null) {
            ArrayList<String> lines = new ArrayList<>();
            for (SourceGroup group : vodDetail.sources) {
                lines.add(group.name);
            }
            setSubtitleNames(lines);
            playerController.selectSourceGroup(vodRecord.getSourceIndex());
            playerController.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        }
    }

    /** The pre-roll video ad. */
    public void showAdVideo() {
        if (accountInfo != null && accountInfo.hasPreRollAds()) {
            setAdViewVisible(true);
            adView.play(accountInfo.getPreRollAds().get(0).getContent());
        }
    }

    public void refreshAdImage() {
        showCornerAd();
    }

    /** A tap on the left of the screen pauses or resumes. */
    public void onLeftSideTap() {
        togglePlayPause();
    }

    /** Before another URL of the list plays, the subtitle timer and cues of the last one go. */
    public void resetPlayUrlState() {
        if (subtitleCheckTask != null) {
            subtitleCheckTask.cancel();
            subtitleCheckTask = null;
        }
        subtitleMap = null;
    }

    public boolean canShowModeText() {
        return isActivityCreated();
    }

    /** Records the episode to play (and its season, when named) from its start. */
    public void selectEpisode(int episodeIndex, String quarterlyName) {
        vodRecord.setEpisodeIndex(episodeIndex);
        if (!TextUtils.isEmpty(quarterlyName)) {
            vodRecord.setQuarterlyName(quarterlyName);
        }
        vodRecord.setPositon(0);
    }

    /** Back from the purchase page: the detail is loaded again, so the checks run on what was bought. */
    public void onResultReceived(FragmentActivity activity) {
        if (activity == null || vodRecord == null) {
            return;
        }
        urlResult = null;
        VodDetailLoader.load(activity, vodRecord.getVodId(), null, new VodDetailLoader.Callback() {
            @Override
            public void onLoaded(SourceGroupList detail) {
                vodDetail = detail;
                checkPasswordThenPlay();
            }

            @Override
            public void onFailed(int code) {
                handlePlayError(ErrorCode.LOAD_VOD_DETAIL, code);
            }
        });
    }

    /** The ad countdown ran out. */
    public static void onCountDownFinished(VodPlayFragment fragment) {
        fragment.adView.setCountDownText("");
    }

    /** The torrent stream stopped (an error or a full disk): it is no longer the current one. */
    public static void handleStreamStopped(VodPlayFragment fragment, boolean failed, String streamId) {
        StreamRegistry.setCurrentStreamId(null);
    }

    /** The first heartbeat task: the play record is refreshed. */
    public static void refreshPlayRecord(VodPlayFragment fragment) {
        fragment.handler.sendEmptyMessage(18);
    }

    /** After the play check passed: the recorded episode plays again from the default source index. */
    public static void resetState(VodPlayFragment fragment) {
        fragment.currentIndex = fragment.defaultIndex;
        fragment.handler.sendMessage(fragment.handler.obtainMessage(7, fragment.vodRecord.getSourceIndex(),
                fragment.vodRecord.getEpisodeIndex()));
    }
}
