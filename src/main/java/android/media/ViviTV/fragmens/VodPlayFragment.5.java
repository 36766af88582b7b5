package android.media.ViviTV.fragmens;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.ad.model.MiddleAdInfo;
import android.media.ViviTV.ad.model.MultimediaAdInfo;
import android.media.ViviTV.ad.view.PictureVideoAdView;
import android.media.ViviTV.player.PlayerController;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.player.widget.PlayerEventListeners;
import android.media.ViviTV.utils.DeviceUtils;
import android.media.ViviTV.widget.EnhancedMarqueeTextView;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimerTask;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;
import unnamed.AdListener;
import unnamed.AdPolicy;
import unnamed.AdRepository;
import unnamed.AdSchedule;
import unnamed.AdTracker;
import unnamed.AppLog;
import unnamed.ConfigManager;
import unnamed.ConfirmDialog;
import unnamed.ControlBar;
import unnamed.DetailLoader;
import unnamed.GestureListener;
import unnamed.HeartbeatTimer;
import unnamed.MediaPlayerWrapper;
import unnamed.PlayerEvent;
import unnamed.PositionProvider;
import unnamed.QualityPicker;
import unnamed.ResolutionSelector;
import unnamed.SessionReporter;
import unnamed.ShareController;
import unnamed.SourceGroupList;
import unnamed.StreamSource;
import unnamed.SubtitleController;
import unnamed.Terminal;
import unnamed.TimeTracker;
import unnamed.TimeoutMonitor;
import unnamed.UserAgentBuilder;
import unnamed.VideoCacheManager;
import unnamed.VideoSource;
import unnamed.VodHistory;
import unnamed.VolumeController;

public class VodPlayFragment extends Fragment implements PlayerEventListeners.OnPreparedListener,
        PlayerEventListeners.OnCompletionListener,
        PlayerEventListeners.OnInfoListener, PlayerEventListeners.OnErrorListener,
        PlayerEventListeners.OnSeekCompleteListener,
        SessionReporter.InfoProvider,
        PlayerController.OnStateListener, PlayerController.OnErrorCallback,
        GestureListener.OnGestureListener,
        ResolutionSelector.OnResolutionListener,
        QualityPicker.OnQualityListener, PlayerEventListeners.OnTrackChangedListener,
        VolumeController.OnVolumeChangeListener,
        ShareController.OnShareListener {

    public static final String SDK_TAG = "sdk";

    public static final int MAX_PLAY_ERRORS = 14;

    /**
     * val is the numeric code, from 101 to 107, and resId is the message shown. Several codes
     * share vod_play_failed, so the message alone does not identify the code.
     */
    public enum ErrorCode {
        LOAD_VOD_DETAIL(101, R.string.vod_detail_failed),
        VIDEO_PLAYER(102, R.string.vod_play_failed),
        RETRIEVE_URL(103, R.string.vod_fetch_url_faild),
        LOCAL_PARSE(104, R.string.vod_parse_url_faild),
        NO_URL(105, R.string.vod_no_url),
        VIDEO_PLAYER_TIMEOUT_ERROR(106, R.string.vod_play_failed),
        VIDEO_PLAYER_ONLY_SOURCE_ERROR(107, R.string.vod_play_failed);

        int val;
        int resId;

        ErrorCode(int code, int resId) {
            this.val = code;
            this.resId = resId;
        }
    }

    public static final int STATE_CODE_15 = 15;
    public static final int STATE_CODE_16 = 16;
    public static final int STATE_CODE_17 = 17;
    public static final int STATE_CODE_18 = 18;
    public static final int STATE_CODE_19 = 19;
    public static final int STATE_CODE_20 = 20;

    public static final int REQUEST_CODE_233 = 233;
    public static final int REQUEST_CODE_244 = 244;
    public DolitVideoView videoView;

    public View loadingOverlay;
    public TextView errorText;

    public static String DEFAULT_VALUE = "0";
    public TextView currentTimeText;
    public TextView speedUnitView;
    public TextView bufferText;
    public TextView infoText;
    public PlayerView playerView;
    public ConfirmDialog confirmDialog = null;
    public int bufferStateDefault = 2;
    public int playRetryCountDefault = 2;
    public boolean autoPlay = true;
    public boolean autoPlayEnabled = true;
    public SubtitleController currentVideoType = null;
    public boolean layoutUseParentSize = false;
    public boolean autoPlayNext = true;
    public HeartbeatTimer controlTimer = new HeartbeatTimer();
    public Dialog loadingDialog = null;

    public View topView;

    public boolean autoHideEnabled = true;
    public View rootView;
    public View loadingView;
    public AnimationDrawable loadingAnim;

    public int maxSourceCount;
    public Animation slideOutAnim;
    public Animation fadeInAnim;
    public Animation fadeOutAnim;
    public HideControlsTask hideControlsTask;
    public ImageView pauseIcon;
    public TextView bufferingTitle;
    public AnimationDrawable loadingAnimation;
    public boolean adShown = false;
    public String lastUrl = "";
    public boolean adEnabled = true;
    public boolean isReleased = false;
    public AdRepository accountInfo;
    public ControlBar controlBar;
    public RelativeLayout rootLayout;
    public Animation fadeAnimation;

    public TimeTracker adScheduler;
    public PictureVideoAdView adView;
    public VodHistory vodHistory;
    public ArrayList<VideoSource> episodeList = new ArrayList<>();
    public RatioImageView coverImage2;
    public ImageView adImage;
    public long lastDuration;
    public long lastPlayTime;
    public SourceGroupList vodDetail;
    public Map<Integer, StreamSource> episodeMap;
    public boolean canFetchUrl = true;
    public HashMap<String, String> passwordCache = new HashMap<>();
    public ResolutionSelector episodeListDialog;
    public FragmentManager fragmentManager;
    public PositionCheckTask speedTimer;

    public TextView bufferText2;
    public View bufferingView;
    public ImageView coverImage3;

    public int playRetryCount;
    public boolean isBrightnessMode;
    public CountDownTimer countDownTimer;
    public int bufferState;

    public int brightnessLevel;

    public boolean isFrozen;

    public float startVolume;
    public int gestureMode;
    public AudioManager audioManager;
    public int lastOrientation;
    public int gestureRange;

    public HeartbeatTimer hideTimer;
    public MediaPlayerWrapper player;
    public AdPolicy adPolicy;
    public AdSchedule adSchedule;
    public DetailLoader detailLoader;
    public PlayerEvent definition;
    public String currentUrl;
    public PlayerController playerController;

    public PositionProvider positionProvider = new PositionProvider() {
        // This gives the ad scheduler the position in whole seconds; a position of 61500 ms reads
        // as 61.
        @Override
        public int getPositionSeconds() {
            return VodPlayFragment.getPlayer(VodPlayFragment.this).getCurrentPosition() / 1000;
        }
    };

    /**
     * This is attached to adView in initViews, so gestures still reach the gesture listener while
     * an ad covers the video.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return VodPlayFragment.getGestureTouchListener(VodPlayFragment.this).onTouch(view, event);
        }
    };

    /**
     * A drag maps linearly onto the music stream's scale: a diff of the full gestureRange equals
     * the full volume range, and a negative diff raises the volume. For example, with a max of 15,
     * a range of 1000 and a diff of -200, index is 3, so volume becomes startVolume + 3, clamped
     * to 0..15. An index of 0 changes nothing and leaves gestureMode as it was.
     */
    private void adjustVolume(float diff) {
        if (isCoverVisible())
            return;
        // 0: no gesture yet, 1: volume gesture
        if (gestureMode == 0 || gestureMode == 1) {
            int index = (int) (-diff / gestureRange * lastOrientation);
            int volume = (int) Math.min(Math.max(startVolume + index, 0.0f), lastOrientation);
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
        isBrightnessMode = true;
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        lastOrientation = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        bufferText2 = rootView.findViewById(R.id.player_overlay_info);
    }

    /**
     * 窗帘控制器
     **/
    public static class HideControlsTask implements Runnable {
        public WeakReference<VodPlayFragment> fragmentRef;

        public HideControlsTask(VodPlayFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            Reference ref = this.fragmentRef;
            if (ref == null || ref.get() == null) {
                return;
            }
            final VodPlayFragment fragment = this.fragmentRef.get();
            View view = getContentView(fragment);
            if (view != null) {
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                }
            }
            // The loading view is hidden only when loadingOverlay is missing or currently visible.
            if (fragment.loadingOverlay != null && fragment.loadingOverlay.getVisibility() != View.VISIBLE) {
                return;
            }
            fragment.hideLoadingView();
        }
    }

    public static int getPlayRetryCount(VodPlayFragment fragment) {
        return fragment.playRetryCount;
    }

    public static void displayVideo(VodPlayFragment fragment) {
        fragment.showVideo();
    }

    public static void updateAdViewVisible(VodPlayFragment fragment, boolean visible) {
        fragment.setAdViewVisible(visible);
    }

    private void startAdSchedule() {
        // Any earlier scheduler is stopped first, so only one tracker fires ads at a time. The
        // zero-duration check below also keeps gap from being computed from an empty duration.
        if (adScheduler != null) {
            adScheduler.stop();
        }

        // 无数据时不生成广告调度表
        if (accountInfo == null || !accountInfo.hasMiddleAds() || player.getDuration() == 0) {
            return;
        }
        // Positions are truncated to whole seconds, matching positionProvider and the delays given
        // to MiddleAdInfo.
        int playPos = player.getCurrentPosition() / 1000;
        List scheduleList = new ArrayList<>();
        int lastDural = player.getDuration() / 1000;
        AppLog.d(VodPlayFragment.class, "duration s: " + lastDural + ", " + playPos);
        // Ad breaks are spread evenly with one more gap than there are groups, so no break falls
        // at the very start or end. For example, 3600 s with 3 groups gives a gap of 900 and
        // breaks at 900, 1800 and 2700 s.
        int gap = (player.getDuration() / 1000) / (accountInfo.getAdGroups().size() + 1);
        AppLog.d(VodPlayFragment.class, "delta: " + gap);
        int delay = gap;
        // A group whose time point is at or before the current position is not added to
        // scheduleList. In the example above, resuming at 1000 s schedules only the 1800 and 2700
        // s groups.
        for (int i = 0; i < accountInfo.getAdGroups().size(); i++) {
            AppLog.d(VodPlayFragment.class, "process group: " + i);
            if (delay <= playPos) { // 忽略视频已播放超过的广告时间点
                delay += gap;
                AppLog.d(VodPlayFragment.class, "ignore group: " + i);
                continue;
            }
            AppLog.d(VodPlayFragment.class, "delay: " + delay);
            MultimediaAdInfo[] adGroup = (MultimediaAdInfo[]) accountInfo.getAdGroups().get(i);
            // The new array keeps the source group's length, so index j lines up with adGroup[j].
            // Slots that are never filled stay null.
            MiddleAdInfo[] newAdGroup = new MiddleAdInfo[adGroup.length];
            for (int j = 0; j < adGroup.length; j++) {
                MultimediaAdInfo info = adGroup[j];
                if (delay >= 0) {
                    MiddleAdInfo newItem = MiddleAdInfo.createFrom(info, delay);
                    newAdGroup[j] = newItem;
                    int delayForItem = newItem.getDelaySeconds();
                    AppLog.d(VodPlayFragment.class, "delayForItem: " + delayForItem);
                    // MP4 ads are preloaded into the video cache and their cache URL is stored, so
                    // onShowAd can play them from the cache. Other ads play from their content
                    // address.
                    if (isMp4Url(info.getContent())) {
                        VideoCacheManager.getInstance(getActivity()).preload(info.getContent());
                        newItem.setCacheUrl(VideoCacheManager.getInstance(getActivity()).getCacheUrl(info.getContent()));
                    }
                }
            }
            scheduleList.add(newAdGroup);
            delay += gap;
        }

        adScheduler = new TimeTracker(positionProvider, scheduleList, new AdListener() {

            @Override
            public void onShowAd(Terminal info) {
                // Nothing is shown when canShowAd refuses. A Terminal that is not a MiddleAdInfo
                // is ignored as well.
                if (!canShowAd(VodPlayFragment.this)) {
                    return;
                }
                String ctype = info.getSN();
                AppLog.d(VodPlayFragment.class, "onShowAd " + ctype);
                MiddleAdInfo adv = null;
                if (info instanceof MiddleAdInfo) {
                    adv = (MiddleAdInfo) info;
                }
                if (adv == null)
                    return;
                // The cached copy is preferred. The content address is used only when no cache URL
                // was set.
                if (!TextUtils.isEmpty(adv.getCacheUrl())) {
                    getAdView(VodPlayFragment.this).show(adv.getCacheUrl());
                } else {
                    getAdView(VodPlayFragment.this).show(adv.getContent());
                }
            }

            @Override
            public void onStopAd(Terminal info) {
                String ctype = info.getSN();
                AppLog.d(VodPlayFragment.class, "onStopAd " + ctype);
                getAdView(VodPlayFragment.this).stop();
            }

            @Override
            public void onAdStart(int pos) {
                getPlayer(VodPlayFragment.this).pause();
                // The video surface leaves the top z-order while the ad plays so the ad view can
                // draw over it. onAdComplete restores both z-order flags before restarting the
                // player.
                if (player instanceof DolitVideoView) {
                    ((DolitVideoView) player).setZOrderOnTop(false);
                }
                setAdViewVisible(true);
                MultimediaAdInfo[] advSet = (MultimediaAdInfo[]) accountInfo.getAdGroups().get(pos);
                // The sleep timer runs for the sum of the group's ad durations, with null entries
                // skipped. For example, ads of 15 and 30 s give 45.
                int totalSec = 0;
                for (Terminal st : advSet) {
                    if (st != null) {
                        totalSec += st.getDurationSeconds();
                    }
                }
                startSleepTimer(totalSec);
            }

            @Override
            public void onAdComplete(int pos) {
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
        adScheduler.setInfoProvider(this);
        adScheduler.start();
    }

    public static long setLastDuration(VodPlayFragment fragment, long duration) {
        return fragment.lastDuration = duration;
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

    public static long getLastDuration(VodPlayFragment fragment) {
        return fragment.lastDuration;
    }

    public static void dismissAndStop(VodPlayFragment fragment) {
        fragment.dismissControllerAndStop();
    }

    public static void downloadTorrentOf(VodPlayFragment fragment, VideoSource item) {
        fragment.downloadTorrent(item);
    }

    public static TextView getCurrentTimeText(VodPlayFragment fragment) {
        return fragment.currentTimeText;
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

    public static ImageView getCoverImage3(VodPlayFragment fragment) {
        return fragment.coverImage3;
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
        return fragment.playRetryCountDefault;
    }

    /**
     * 启动心跳同步定时器
     */
    private void startHeartbeat() {
        if (!MainApp.heartbeatEnabled)
            return;
        hideTimer = new HeartbeatTimer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getPlaybackLevel(VodPlayFragment.this);
            }
        }, 10 * 60 * 1000, 10 * 60 * 1000);
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                SessionReporter.report(null, createInfo(null));
            }
        }, 0, 10 * 60 * 1000);
    }

    private void initViews() {
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_main_vod_player_layout);
        bufferingView = LayoutInflater.from(getActivity()).inflate(R.layout.player_buf_pro, null);
        bufferingView.setVisibility(View.INVISIBLE);
        videoView = (DolitVideoView) rootView.findViewById(R.id.vod_player_videoView);
        videoView.setPlayerType(MainApp.playerType);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnSeekCompleteListener(this);
        videoView.setLayoutUseParentSize(layoutUseParentSize);
        ConfigManager config = ConfigManager.getInstance();
        // Each ExoPlayer buffer size comes from ConfigManager, falling back to the
        // PlayerEventListeners default when it is not configured.
        videoView.setVodExoMaxBufferMs(config.getVodExoMaxBufferMs(PlayerEventListeners.DEFAULT_VOD_MAX_BUFFER_MS));
        videoView.setVodExoMinBufferMs(config.getVodExoMinBufferMs(PlayerEventListeners.DEFAULT_VOD_MIN_BUFFER_MS));
        videoView.setVodExoBufferForPlayBackMs(
                config.getVodExoBufferForPlayBackMs(PlayerEventListeners.DEFAULT_VOD_BUFFER_FOR_PLAYBACK_MS));
        videoView.setVodExoBufferForPlayBackAfterReBufferMs(config.getVodExoBufferForPlayBackAfterReBufferMs(
                PlayerEventListeners.DEFAULT_VOD_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS));
        videoView.setExoExtRenderMode(config.getExoExtRenderMode());
        videoView.setOnPlayerEventListener(this);
        if (MainApp.customUserAgentEnabled) {
            String userAgent = UserAgentBuilder.build(DeviceUtils.getAppName(), DeviceUtils.getAppVersion());
            videoView.setUserAgent(userAgent);
        }
        applyHardDecodeSetting();
        initPlayerController();
        currentTimeText = (TextView) rootView.findViewById(R.id.vod_player_real_speed);
        speedUnitView = (TextView) rootView.findViewById(R.id.vod_player_speed_danwei);
        bufferText = (TextView) rootView.findViewById(R.id.vod_player_speed_wenzi);
        infoText = (TextView) rootView.findViewById(R.id.vod_player_srt_tv);
        playerView = (PlayerView) rootView.findViewById(R.id.player_view);
        setupPlayerView();
        topView = rootView.findViewById(R.id.vod_player_top_view);
        topView.setVisibility(View.VISIBLE);
        int textSize = getResources().getDimensionPixelSize(R.dimen.vodPlayer_scalSize);
        errorText = new TextView(getActivity());
        // -1 is opaque white and 17 is Gravity.CENTER.
        errorText.setTextColor(-1);
        errorText.setTextSize(textSize);
        errorText.setGravity(17);
        loadingOverlay = rootView.findViewById(R.id.loading_view);
        pauseIcon = (ImageView) rootView.findViewById(R.id.buffering_img);
        bufferingTitle = (TextView) rootView.findViewById(R.id.buffering_title);
        // The buffering_img drawable must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) pauseIcon.getDrawable();
        setupLoadingViews();
        marqueeTitle = (EnhancedMarqueeTextView) rootView.findViewById(R.id.tv_content_layout_subtitle_ad);
        adView = (PictureVideoAdView) rootView.findViewById(R.id.ad_view_layout_vod_player);
        coverImage2 = (RatioImageView) rootView.findViewById(R.id.iv_pause_ad_layout_vod_player);
        adImage = (ImageView) rootView.findViewById(R.id.iv_left_top_ad_layout_vod_player);
        adImage.setVisibility(View.INVISIBLE);
        adView.setOnTouchListener(touchListener);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // resize the video area whenever the root view's height no longer matches it
                if (getDisplayView(VodPlayFragment.this).getHeight() != rootView.getHeight()) {
                    resizeVideoLayout(rootView.getWidth(), rootView.getHeight());
                }
            }
        });
        coverImage3 = (ImageView) rootView.findViewById(R.id.vod_player_maskView);
        coverImage3.setVisibility(View.INVISIBLE);
        // The short and long timeouts are set only when the monitor is enabled.
        if (MainApp.timeoutMonitorEnabled) {
            timeoutMonitor.setShortTimeout(15000);
            timeoutMonitor.setLongTimeout(60000);
        }
        // white bold text with drop shadow, no background
        CaptionStyleCompat captionStyle = new CaptionStyleCompat(-1, 0, 0, 2, 0, Typeface.DEFAULT_BOLD);
        SubtitleView subtitleView = playerView.getSubtitleView();
        if (subtitleView != null) {
            subtitleView.setStyle(captionStyle);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel size read by
            // getDimensionPixelSize.
            subtitleView.setFixedTextSize(0, getResources().getDimensionPixelSize(R.dimen.dimen_15dp_sw_320_dp));
        }
        hideControlsTask = new HideControlsTask(this);
    }

    @NonNull
    public static AdTracker.Config createTestConfig() {
        // These are two fixed sources, with types 7 and 4, both marked SD, built on a config keyed
        // by DEFAULT_VALUE.
        AdTracker.Config testConfig = new AdTracker.Config(DEFAULT_VALUE);
        ArrayList<VideoSource> srcList = new ArrayList<VideoSource>();
        VideoSource item1 = new VideoSource();
        item1.type = 7;
        item1.url = "http://cdn.example/public/video/p2p/nexus_test.torrent";
        item1.definition = PlayerEvent.SD;
        item1.name = "";
        item1.description = "";
        VideoSource item2 = new VideoSource();
        item2.type = 4;
        item2.url = "http://cdn.example/public/video/p2p/1080p.mp4.nxs";
        item2.definition = PlayerEvent.SD;
        item2.name = "";
        item2.description = "";
        srcList.add(item1);
        srcList.add(item2);
        testConfig.sources = srcList;
        return testConfig;
    }

    /**
     * 编码源码
     */
    public static String encodeSources(ArrayList<VideoSource> sources) {
        // A null list encodes to an empty string, and an empty filtered list does the same.
        if (sources == null) {
            return "";
        }
        int maxSrcCount = ConfigManager.getInstance().getMaxSourceCount(5);
        List<VideoSource> filtedSources = new ArrayList<VideoSource>();
        for (int i = 0; i < sources.size(); i++) { // 遍历APP应用可播放格式进行过滤
            VideoSource item = sources.get(i);
            // The two conditions are exclusive, so each source is added at most once: protocol 4
            // when useAltSources is set, protocol 2 otherwise.
            if (MainApp.useAltSources && item.getProtocol() == 4) {
                filtedSources.add(item);
            }
            if (!MainApp.useAltSources && item.getProtocol() == 2) {
                filtedSources.add(item);
            }
        }
        List<VideoSource> selectedSources = new ArrayList<VideoSource>();
        // When there are more sources than the configured maximum (default 5), a window of that
        // size is taken from a random start, wrapping round. For example, with 8 sources, a
        // maximum of 5 and pos 6, the order is 6, 7, 0, 1, 2.
        if (filtedSources.size() > maxSrcCount) {
            // take maxSrcCount sources starting at a random offset, wrapping around
            try {
                // Math.abs leaves Integer.MIN_VALUE negative. A negative pos makes subList throw,
                // and the catch then keeps every filtered source.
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
        StringBuilder buf = new StringBuilder();
        // Entries are joined with "|" and no trailing separator, for example "a|b|c".
        for (int i = 0; i < selectedSources.size(); i++) {
            buf.append(selectedSources.get(i).toParam());
            if (i != selectedSources.size() - 1)
                buf.append("|");
        }

        // The single-argument URLEncoder.encode uses the platform default charset.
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
}
