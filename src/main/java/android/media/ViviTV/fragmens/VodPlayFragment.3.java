package android.media.ViviTV.fragmens;
import android.app.Dialog;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.ad.model.BaseAdInfo;
import android.media.ViviTV.ad.view.PictureVideoAdView;
import android.media.ViviTV.adapters.VodGridAdapter;
import android.media.ViviTV.adapters.VodRecommendAdapter;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.PlayerController;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.player.widget.PlayerEventListeners;
import android.media.ViviTV.widget.EnhancedMarqueeTextView;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.dolit.baselibrary.utils.SafePopupWindow;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AdImageLoader;
import unnamed.AdLayoutHelper;
import unnamed.AdPlaybackManager;
import unnamed.AdRepository;
import unnamed.AdSlot;
import unnamed.AdTracker;
import unnamed.AspectRatio;
import unnamed.CastController;
import unnamed.ConfirmDialog;
import unnamed.ControlBar;
import unnamed.ControlDialog;
import unnamed.ControlMenu;
import unnamed.CornerAdManager;
import unnamed.GestureListener;
import unnamed.HeartbeatTimer;
import unnamed.LoadingController;
import unnamed.MediaPlayerWrapper;
import unnamed.MenuController;
import unnamed.MessageToast;
import unnamed.PlaybackSettings;
import unnamed.PlaybackSpeed;
import unnamed.PositionProvider;
import unnamed.QualityPicker;
import unnamed.RatioLabels;
import unnamed.RecommendItem;
import unnamed.ResolutionSelector;
import unnamed.SeekGestureHelper;
import unnamed.SessionReporter;
import unnamed.ShareController;
import unnamed.SourceItem;
import unnamed.StreamMapLoader;
import unnamed.StreamSource;
import unnamed.SubtitleController;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.VideoDefinition;
import unnamed.VideoSource;
import unnamed.VodDetail;
import unnamed.VodNavigator;
import unnamed.VodPlayHelper;
import unnamed.VolumeController;

/**
 * This fragment plays on-demand video and acts as the listener for player events, gestures, menus
 * and ads. Many listeners are held as fields so they can be attached to views and controllers.
 */
public class VodPlayFragment extends Fragment implements PlayerEventListeners.OnPreparedListener,
        PlayerEventListeners.OnCompletionListener, PlayerEventListeners.OnErrorListener,
        PlayerEventListeners.OnBufferingListener, PlayerEventListeners.OnSeekListener, SessionReporter.InfoProvider,
        PlayerController.OnStateListener, PlayerController.OnSourceListener, GestureListener.Callback,
        ResolutionSelector.Listener, QualityPicker.Listener,
        PlayerEventListeners.OnInfoListener, VolumeController.Listener, ShareController.Listener {
    public static final int SEEK_FORWARD = 1;
    public static final int SEEK_BACKWARD = 2;
    public static final int SEEK_STOP = 3;
    /**
     * %s receives the play URL through String.format.
     */
    public static final String VOD_PLAY_JSON_TEMPLATE = "{\"type\":\"vod\",\"url\":\"%s\", \"platformRequired\":[\"MOBILE_H5\"]}";
    /**
     * This is static, so the flag is shared by every instance and outlives the fragment.
     */
    public static boolean exitRequested;
    public static final String IFRAME = "iframe";
    public static final int MAX_RETRY_COUNT = 11;
    public static final int HTTP_NOT_MODIFIED = 304;
    /**
     * This is static and starts as "0" until a play id is stored.
     */
    public static String lastPlayId = "0";
    public SafePopupWindow popupWindow;
    public GestureDetector gestureDetector;
    public TextView currentTimeText;
    public CastController episodePopup;
    public TextView speedUnitView;
    public ArrayList<String> sourceNames;
    public TextView messageText;
    public PlayerCallback callback;
    public RelativeLayout rootLayout;
    public EnhancedMarqueeTextView marqueeText;
    public AdSlot adSlot;
    public PictureVideoAdView adView;
    public AdPlaybackManager adController;
    public AdRepository accountInfo;
    public VideoSource currentEpisode;
    public AdPlaybackManager pauseAdController;
    public AdSlot pauseAdSlot;
    public AdPlaybackManager pictureAdManager;
    public CornerAdManager cornerAdManager;
    public ImageView adImage;
    public String currentUrl;
    public Map<Integer, StreamSource> episodeMap;
    public AdTracker.Result urlResult;
    public ConfirmDialog forbiddenDialog;
    public TextView errorText;
    public ControlMenu controlMenu;
    public View rootView;
    public float downX;
    public DolitVideoView videoView;
    public ControlDialog controlDialog;
    public FragmentManager fragmentManager;
    public View loadingOverlay;
    public MediaPlayerWrapper player;
    public ImageView coverImage;
    public LoadingController loadingController;
    public VodDetail vodDetail;
    public Animation fadeInAnim;
    public VodRecode vodRecord;
    public ResolutionSelector resolutionSelector;
    public VideoDefinition currentDefinition;
    public Animation fadeOutAnim;
    public int currentIndex;
    public VodPlayHelper vodPlayHelper;
    public long lastClickTime;
    public TextView titleText;
    public long lastDuration;
    public AspectRatio aspectRatio;
    public PositionCheckTask speedTimer;
    public View loadingView;
    public int cacheMode;
    public ArrayList<VideoSource> episodeList2;
    public PlaybackSettings playbackSettings;
    public WindowManager windowManager;
    public View controlsView;
    public int retryCount;
    public View bufferingView;
    /**
     * Playback starts at normal speed.
     */
    public PlaybackSpeed playbackSpeed = PlaybackSpeed.SPEED_ONE;
    public ConfirmDialog confirmDialog = null;
    public AdTracker adPlayer = null;
    public int bufferState = 2;
    public int defaultIndex = 2;
    public SubtitleController currentVideoType = null;
    public VideoSource lastStream = null;
    public boolean allowSeek = true;
    public boolean autoHideEnabled = true;
    public HeartbeatTimer menuHelper = new HeartbeatTimer();
    public String currentUrl3 = "";
    public Dialog loadingDialog = null;
    public boolean stopRequested = false;
    public boolean isActive = true;
    public boolean adShown = false;
    public boolean autoPlayNext = true;
    @Deprecated
    public int savedPosition = 0;
    public ArrayList<VideoSource> episodeList = new ArrayList<>();

    /**
     * Each code pairs a numeric value (101–107) with the message shown. Several codes share the
     * generic play-failed string and are told apart only by the number.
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

        ErrorCode(int val, int resId) {
            this.val = val;
            this.resId = resId;
        }
    }
    public SeekGestureHelper netChangeListener = new SeekGestureHelper(new SeekGestureHelper.Callback() {
        @Override
        public void onPreview(int offset) {
            long position = computeSeekPosition(offset);
            String text = String.format(Locale.CHINA, "%s/%s", TimeFormatter.format(position, false),
                    TimeFormatter.format(VodPlayFragment.getMediaPlayer(VodPlayFragment.this).getDuration(), false));
            // The icon follows SEEK_FORWARD (1) for a zero or positive offset and SEEK_BACKWARD
            // (2) for a negative one.
            VodPlayFragment.this.showOsdIcon(offset >= 0 ? 1 : 2, text);
        }

        @Override
        public void onSeek(int offset) {
            // While paused the gesture only previews and never seeks.
            if (!VodPlayFragment.getMediaPlayer(VodPlayFragment.this).isPlaying()) {
                return;
            }
            long position = computeSeekPosition(offset);
            VodPlayFragment.this.player.seekTo(position);
        }

        // Returns 0 when playback is paused and the control dialog is hidden. Otherwise the result
        // is clamped to [0, duration]. For example, at 10,000 with an offset of -15,000 the target
        // of -5000 becomes 0.
        public final long computeSeekPosition(int offset) {
            boolean playing = VodPlayFragment.getMediaPlayer(VodPlayFragment.this).isPlaying();
            long position = 0L;
            if (!playing && !VodPlayFragment.this.controlDialog.isShowing()) {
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
            // Nothing is sampled until both the baseline and lastDuration are non-zero, and this
            // runnable never seeds them itself. Here lastClickTime holds the previous total
            // received byte count and lastDuration the previous sample time in milliseconds.
            if (VodPlayFragment.getBytesBaseline(VodPlayFragment.this) != 0L && VodPlayFragment.this.lastDuration != 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                long totalRxBytes = TrafficStats.getTotalRxBytes();
                VodPlayFragment fragment = VodPlayFragment.this;
                long lastBytes = fragment.lastClickTime;
                if (totalRxBytes - lastBytes != 0L) {
                    long lastTime = fragment.lastDuration;
                    if (currentTimeMillis - lastTime != 0L) {
                        // This is bytes per millisecond, scaled to per second, then to KB. The
                        // integer division truncates before the multiply. For example, 2,048,000
                        // bytes over 1000 ms gives 2048 * 1000 / 1024 = 2000 KB/s.
                        long speed = (totalRxBytes - lastBytes) / (currentTimeMillis - lastTime) * 1000L / 1024L;
                        String value;
                        String unit;
                        // Below 1000 the speed is shown as a whole number of KB/S. Otherwise it is
                        // converted to MB/S with up to two decimals, so 2000 KB/s shows as "1.95"
                        // MB/S.
                        if (speed < 1000L) {
                            value = "" + speed;
                            unit = "KB/S";
                        } else {
                            double speedKb = speed;
                            value = new DecimalFormat("#.##").format(speedKb / 1024.0);
                            unit = "MB/S";
                        }
                        VodPlayFragment.this.currentTimeText.setText(value);
                        VodPlayFragment.this.speedUnitView.setText(unit);
                    }
                }
                // The baseline moves on every sampled tick, including ticks with no new bytes, so
                // each reading covers only the last interval.
                VodPlayFragment fragment1 = VodPlayFragment.this;
                fragment1.lastClickTime = totalRxBytes;
                fragment1.lastDuration = currentTimeMillis;
            }
            VodPlayFragment fragment = VodPlayFragment.this;
            // This reschedules itself every 1000 ms regardless of the branch above. It only stops
            // when the callback is removed from the handler.
            fragment.handler.postDelayed(fragment.trafficUpdater, 1000L);
        }
    };
    public Runnable episodeLoader = new Runnable() {
        @Override
        public void run() {
            if (MainApp.isLocalMode()) {
                if (VodPlayFragment.getCurrentUrl(VodPlayFragment.this) == null) {
                    return;
                }
                // Backslashes are turned into forward slashes before the path is used as a File.
                // The load is skipped outside local mode or when currentUrl is null.
                VodPlayFragment.this.episodeMap = StreamMapLoader.load(new File(VodPlayFragment.this.currentUrl.replace("\\", "/")),
                        VodPlayFragment.this.cacheMode);
                VodPlayFragment fragment = VodPlayFragment.this;
                if (fragment.episodeMap != null) {
                    // Message 255 is sent only when a map was loaded, so a failed load leaves the
                    // handler untouched.
                    fragment.handler.sendEmptyMessage(255);
                }
            }
        }
    };
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // While input is disabled, the event is left for other handlers.
            if (!VodPlayFragment.isTouchEnabled(VodPlayFragment.this)) {
                return false;
            }
            // Seek keys go to the gesture helper for every action, before the remote-key handling
            // below.
            if (!MainApp.disableKeySeek) {
                VodPlayFragment.this.netChangeListener.onKey(view, keyCode, event);
            }
            // Only key-down (action 0) reaches handleRemoteKey. Other actions are reported as not
            // consumed.
            if (event.getAction() == 0) {
                return VodPlayFragment.this.handleRemoteKey(keyCode, event);
            }
            return false;
        }
    };
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning false when input is disabled lets the touch fall through unconsumed.
            if (!VodPlayFragment.isTouchEnabled(VodPlayFragment.this)) {
                return false;
            }
            return VodPlayFragment.this.onTouchGesture(event);
        }
    };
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
        public String getEpisodeUrl(int index) {
            return VodPlayFragment.this.switchEpisode(index);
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
            // This only clears the shared exit flag and does not stop the player itself.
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
            return VodPlayFragment.this.getCurrentPosition2();
        }
    };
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
            int duration = VodPlayFragment.getMediaPlayer(VodPlayFragment.this).getDuration();
            // The record is updated only when both the duration and the target are positive.
            // seekToPosition below is still called for other values.
            if (duration > 0 && position > 0) {
                // A target at or past the end is pulled back 5000 so the seek lands before
                // completion. With a duration of 3,600,000, a seek to 3,600,000 becomes 3,595,000.
                if (position >= duration) {
                    position -= 5000;
                }
                VodPlayFragment.this.vodRecord.setPositon(position);
            }
            VodPlayFragment.this.seekToPosition(position);
        }
    };
    public CastController.Listener castListener = new CastController.Listener() {
        @Override
        public void onColorsSelected(int[] colors) {
            VodPlayFragment.this.setSubtitleColors(colors);
        }

        @Override
        public void onRetryIndexSelected(int index) {
            VodPlayFragment.this.setRetryIndex(index);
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
        public SubtitleController getSubtitleController() {
            return VodPlayFragment.this.currentVideoType;
        }
    };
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
    public PositionProvider positionProvider = new PositionProvider() {
        @Override
        public int getCurrentSeconds() {
            // Milliseconds are truncated to whole seconds, so 59,999 ms reports 59.
            return VodPlayFragment.getMediaPlayer(VodPlayFragment.this).getCurrentPosition() / 1000;
        }
    };
    public ControlMenu.Callback controlMenuCallback = new ControlMenu.Callback() {
        public VodGridAdapter.OnItemClickListener recommendClickListener = new VodGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RecommendItem item) {
                // The leaving flag is set before navigation starts.
                VodPlayFragment.setLeavingPage(VodPlayFragment.this, true);
                VodNavigator.openDetail(VodPlayFragment.this.getActivity(), item.getId(), item.getCategory());
            }
        };

        @Override
        public View getAnchorView() {
            return VodPlayFragment.getRootLayout(VodPlayFragment.this);
        }

        @Override
        public void onShowEpisodeList() {
            VodPlayFragment.showEpisodeList(VodPlayFragment.this);
        }

        @Override
        public String getSpeedLabel() {
            return VodPlayFragment.getPlaybackSpeed(VodPlayFragment.this).getValue();
        }

        @Override
        public String getDefinitionName() {
            // Falls back to "SD" until a definition has been chosen.
            return VodPlayFragment.getCurrentDefinition(VodPlayFragment.this) == null ? "SD" : VodPlayFragment.this.currentDefinition.getName();
        }

        @Override
        public void playNextEpisode() {
            if (VodPlayFragment.getVodRecord(VodPlayFragment.this) != null) {
                VodDetail detail = VodPlayFragment.this.vodDetail;
                if (detail != null) {
                    // Episode indexes are zero-based, so the last one is count - 1. With 10
                    // episodes, index 9 shows the "last episode" toast instead of advancing. If
                    // either the record or the detail is null, nothing happens and no toast is
                    // shown.
                    if (detail.getEpisodeCount() != 0 && VodPlayFragment.this.vodRecord.getEpisodeIndex() < VodPlayFragment.this.vodDetail.getEpisodeCount() - 1) {
                        VodPlayFragment.this.playNextEpisode();
                        return;
                    }
                    ToastUtil.makeText(VodPlayFragment.this.getActivity(), R.string.is_last_episode, 0).show();
                }
            }
        }

        @Override
        public String getRatioLabel() {
            return RatioLabels.getLabel(VodPlayFragment.this.getActivity(), VodPlayFragment.this.aspectRatio);
        }

        @Override
        public void onShowDefinitions() {
            VodPlayFragment.showDefinitionList(VodPlayFragment.this);
        }

        @Override
        public void onShowTracks() {
            VodPlayFragment.this.onTrackButtonClick();
        }

        @Override
        public void onShowPictureAd() {
            // The picture ad is shown only when enabled, with no ad data passed in.
            if (VodPlayFragment.getCornerAdManager(VodPlayFragment.this).isPictureAdEnabled()) {
                VodPlayFragment.this.showPictureAd(null);
            }
        }

        @Override
        public void onShowMore() {
            // Does nothing when no callback is attached.
            if (VodPlayFragment.getCallback(VodPlayFragment.this) == null) {
                return;
            }
            VodPlayFragment.this.callback.onMenuRequested();
        }

        @Override
        public void onExit() {
            VodPlayFragment.this.getActivity().finish();
        }

        @Override
        public void onShowAudioTracks() {
            List<SourceItem> list = VodPlayFragment.getVideoView(VodPlayFragment.this).getAudioTracks();
            // A null or empty track list shows a "no more audio tracks" message instead of the
            // popup.
            if (list != null && !list.isEmpty()) {
                VodPlayFragment.this.showSelectionPopup(list);
            } else {
                MessageToast.show(VodPlayFragment.this.getContext(),
                        VodPlayFragment.this.getActivity().getString(R.string.audio_track_no_more));
            }
        }

        @Override
        public void onShowSettings() {
            VodPlayFragment.showSettingsPanel(VodPlayFragment.this);
        }

        @Override
        public RecyclerView.Adapter createRecommendAdapter() {
            // vodDetail must be non-null here because its recommend list is read directly.
            VodRecommendAdapter adapter = new VodRecommendAdapter(VodPlayFragment.this.getActivity(),
                    VodPlayFragment.this.vodDetail.getRecommendList());
            adapter.onItemClickListener = recommendClickListener;
            return adapter;
        }

        @Override
        public String switchAspectRatio() {
            // The ratio only cycles while the video view is playing. Otherwise the current label
            // is returned unchanged.
            if (VodPlayFragment.getVideoView(VodPlayFragment.this) != null && VodPlayFragment.this.videoView.isPlaying()) {
                VodPlayFragment fragment = VodPlayFragment.this;
                fragment.aspectRatio = AspectRatio.next(fragment.aspectRatio);
                VodPlayFragment fragment1 = VodPlayFragment.this;
                fragment1.videoView.setAspectRatio(fragment1.aspectRatio);
                return RatioLabels.getLabel(VodPlayFragment.this.getActivity(), VodPlayFragment.this.aspectRatio);
            }
            return RatioLabels.getLabel(VodPlayFragment.this.getActivity(), VodPlayFragment.this.aspectRatio);
        }
    };
    public View.OnTouchListener rootTouchListener2 = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return VodPlayFragment.getTouchListener(VodPlayFragment.this).onTouch(view, event);
        }
    };

    public static void callShowMoreOptions(VodPlayFragment fragment) {
        fragment.showMoreOptions();
    }

    /**
     * These static helpers read or write fields for the nested listeners. Setters return the value
     * they store so they can be used inside expressions.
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

    public static PositionCheckTask getSpeedTimer(VodPlayFragment fragment) {
        return fragment.speedTimer;
    }

    public static Handler getHandler(VodPlayFragment fragment) {
        return fragment.handler;
    }

    public static VideoSource setCurrentEpisode(VodPlayFragment fragment, VideoSource source) {
        fragment.currentEpisode = source;
        return source;
    }

    public static PositionCheckTask setSpeedTimer(VodPlayFragment fragment, PositionCheckTask task) {
        fragment.speedTimer = task;
        return task;
    }

    public static ControlMenu getControlMenu(VodPlayFragment fragment) {
        return fragment.controlMenu;
    }

    public static Runnable getLoadUrlRunnable(VodPlayFragment fragment) {
        return fragment.loadUrlRunnable;
    }

    public static HeartbeatTimer getMenuHelper(VodPlayFragment fragment) {
        return fragment.menuHelper;
    }

    public static View getRootView(VodPlayFragment fragment) {
        return fragment.rootView;
    }

    public static void callUpdateInfoText(VodPlayFragment fragment, boolean show) {
        fragment.updateInfoText(show);
    }

    public static TextView getMessageText(VodPlayFragment fragment) {
        return fragment.messageText;
    }

    public static void callLoadVodDetail(VodPlayFragment fragment) {
        fragment.loadVodDetail();
    }

    public static void callStopPlaying(VodPlayFragment fragment) {
        fragment.stopPlaying();
    }

    public static int setSavedPosition(VodPlayFragment fragment, int position) {
        fragment.savedPosition = position;
        return position;
    }

    public static final String wrapWithTaskXml(String url) {
        // Null or empty input yields "" rather than a task URL.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return MainApp.buildTaskUrl(url,
                "<task><ver>0</ver><type>0</type><url_map_id>http://https-redirector/</url_map_id><referer>https://www.fuyin.tv/</referer></task>");
    }

    public static SafePopupWindow getPopupWindow(VodPlayFragment fragment) {
        return fragment.popupWindow;
    }

    public static ArrayList getEpisodeList2(VodPlayFragment fragment) {
        return fragment.episodeList2;
    }

    public static int getRetryCount(VodPlayFragment fragment) {
        return fragment.retryCount;
    }

    private void showCornerAd() {
        CornerAdManager manager = cornerAdManager;
        if (manager != null && manager.hasAd()) {
            // Only reached when a manager exists and reports an ad. One dimension is used for both
            // width and height, so the image is loaded square.
            BaseAdInfo info = cornerAdManager.getAdInfo();
            AdLayoutHelper.applyLocation(info.getLocation(), adImage);
            int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.dimen_36dp_sw_320_dp);
            AdImageLoader.load(adImage, getActivity(), info.getContent(), info.getTransparency(), dimensionPixelOffset,
                    dimensionPixelOffset);
        }
    }

    public static VodDetail getVodDetail(VodPlayFragment fragment) {
        return fragment.vodDetail;
    }

    public static boolean isAutoPlayNext(VodPlayFragment fragment) {
        return fragment.autoPlayNext;
    }

    public static String getCurrentUrl3(VodPlayFragment fragment) {
        return fragment.currentUrl3;
    }

    public static LoadingController getLoadingController(VodPlayFragment fragment) {
        return fragment.loadingController;
    }

    public static void callHandlePlayError(VodPlayFragment fragment, Message message) {
        fragment.handlePlayError(message);
    }

    public static String setCurrentUrl3(VodPlayFragment fragment, String url) {
        fragment.currentUrl3 = url;
        return url;
    }

    public static VodDetail setVodDetail(VodPlayFragment fragment, VodDetail detail) {
        fragment.vodDetail = detail;
        return detail;
    }

    public static boolean isAdShown(VodPlayFragment fragment) {
        return fragment.adShown;
    }

    public static void callStopStreamsAsync(VodPlayFragment fragment, boolean stop) {
        fragment.stopStreamsAsync(stop);
    }

    private void showVipDialog() {
        // Showing a dialog on a finishing activity would fail, so the prompt is skipped then.
        if (getActivity().isFinishing()) {
            return;
        }
        new ConfirmDialog.Builder(getActivity()).setMessage(R.string.purchase_or_renew_vip).setNegativeText(R.string.cancel)
                .setPositiveText(R.string.ok)
                .setTitle(R.string.title_dialog_default).setOnPositiveClick(new ConfirmDialog.OnClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog, View view) {
                SettingFragmentActivity.openVipPage(VodPlayFragment.this.getActivity());
                VodPlayFragment.this.getActivity().finish();
            }
        }).setOnNegativeClick(new ConfirmDialog.OnClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog, View view) {
                // Cancelling closes the player except when launchMode is 3.
                if (MainApp.launchMode != 3) {
                    VodPlayFragment.this.getActivity().finish();
                }
            }
        }).build().show();
    }

    public static ResolutionSelector getResolutionSelector(VodPlayFragment fragment) {
        return fragment.resolutionSelector;
    }

    public static void callPostToUi(VodPlayFragment fragment, Runnable runnable) {
        fragment.postToUi(runnable);
    }

    public static String getLastPlayId() {
        return lastPlayId;
    }

    public static View getLoadingView(VodPlayFragment fragment) {
        return fragment.loadingView;
    }

    public static String setLastPlayId(String lastPlayId) {
        VodPlayFragment.lastPlayId = lastPlayId;
        return lastPlayId;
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

    public static AdTracker getAdPlayer(VodPlayFragment fragment) {
        return fragment.adPlayer;
    }

    public static void callReleasePlaybackResources(VodPlayFragment fragment, boolean reset) {
        fragment.releasePlaybackResources(reset);
    }

    public static AdTracker.Result getUrlResult(VodPlayFragment fragment) {
        return fragment.urlResult;
    }

    public static View getLoadingOverlay(VodPlayFragment fragment) {
        return fragment.loadingOverlay;
    }

    public static void callRetryLoadAd(VodPlayFragment fragment) {
        fragment.retryLoadAd();
    }

    public static AdTracker.Result setUrlResult(VodPlayFragment fragment, AdTracker.Result result) {
        fragment.urlResult = result;
        return result;
    }
}
