package android.media.ViviTV.fragmens;

import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.ad.view.PictureVideoAdView;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.PlayerController;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.player.widget.PlayerEventListeners;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;
import unnamed.AccountInfo;
import unnamed.AdController;
import unnamed.AdPlayer;
import unnamed.AppConfig;
import unnamed.BaseCountdown;
import unnamed.ConfirmDialog;
import unnamed.ControlBar;
import unnamed.CountdownItem;
import unnamed.CountdownView;
import unnamed.Definition;
import unnamed.Episode;
import unnamed.EpisodeItem;
import unnamed.LineInfo;
import unnamed.MediaPlayerWrapper;
import unnamed.NetworkHelper;
import unnamed.QualityPicker;
import unnamed.ResolutionSelector;
import unnamed.SessionListener;
import unnamed.SessionReporter;
import unnamed.ShareController;
import unnamed.SourceGroup;
import unnamed.SourceView;
import unnamed.SubtitleController;
import unnamed.Terminal;
import unnamed.TimeFormatter;
import unnamed.TimerHandler;
import unnamed.UrlUtils;
import unnamed.VideoSource;
import unnamed.VodDetail;
import unnamed.VolumeController;
import unnamed.VolumePanel;

public class VodPlayFragment extends Fragment
        implements PlayerEventListeners.OnPrepareListener, PlayerEventListeners.OnErrorListener,
        PlayerEventListeners.OnSeekListener, PlayerEventListeners.OnTrackListener,
        PlayerEventListeners.OnBufferListener, BaseCountdown.Callback, PlayerController.StateListener,
        PlayerController.Listener, ResolutionSelector.Listener, SubtitleController.Listener,
        QualityPicker.Listener, PlayerEventListeners.OnSpeedListener, VolumeController.Listener,
        ShareController.Listener {
    public static final String TAG = "VodPlayFragment";
    /**
     * %s is filled with the url as it stands, so a url containing a quote or backslash yields
     * broken JSON.
     */
    public static final String VOD_PLAY_JSON_TEMPLATE = "{\"type\":\"vod\",\"url\":\"%s\", \"platformRequired\":[\"MOBILE_H5\"]}";
    public static final int DEFAULT_REQUEST_CODE = 787878;
    public static boolean sActive;
    public static final String IFRAME_TYPE = "iframe";
    public static final String SDK_TAG = "sdk";
    public static final String IFRAME_TAG = "iframe";
    public static final boolean SHOW_CONTROLS_ON_START = true;
    public static int fragmentRequestCode = 1003;

    // Handler消息类型
    public static final int MSG_PREPARE = 5;
    public static final int MSG_START = 6;
    public static final int MSG_STOP = 7;
    public static final int MSG_RESTART = 10;
    public static final int MSG_PLAY_URL = 11;     // 播放指定URL
    public static final int MSG_PLAY_ITEM = 12;    // 播放分集
    public static final int MSG_HIDE_CONTROLS = 13;

    public ImageView pauseIcon;
    public TextView errorText;
    public PlayCallback callback;
    public RelativeLayout rootLayout;
    public LineInfo controlsPresenter;
    public PictureVideoAdView adView;
    public Episode currentEpisode;
    public Episode currentEpisode2;
    public CountdownView countdownView;
    public AccountInfo accountInfo;
    public RatioImageView coverImage;
    public AdController adController;
    public ImageView adImage2;
    public AudioManager audioManager;
    public TimerHandler hideTimer;
    public Map<Integer, EpisodeItem> episodeMap;
    public int maxVolume;
    public AdPlayer.Listener adPlayerListener;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public ConfirmDialog confirmDialog2;
    // 手势模式：0 无，2 调节亮度，3 调节进度
    public int gestureMode;
    public String currentUrl;
    public int gestureRange;
    public AsyncTask urlTask;
    public float downX;
    public SessionReporter sessionReporter;
    public float downY;
    public DolitVideoView videoView;
    public float lastMoveY;
    public NetworkHelper networkHelper;
    public ResolutionSelector resolutionSelector;
    public FragmentManager fragmentManager;
    public View bufferingView;
    public QualityPicker qualityPicker;
    public MediaPlayerWrapper player;
    public ControlBar controlBar;
    public ImageView adImage;
    public SourceView sourceView;
    public VodDetail vodDetail;
    public Animation fadeInAnimation;
    public VodRecode vodRecord;
    public Definition currentQuality;
    public Animation fadeOutAnimation;
    public int currentIndex;
    public long lastClickTime;
    public TextView infoText;
    public AppConfig appConfig;
    public PositionCheckTask positionCheckTask;
    public String playUrl;
    public VolumeController volumeController;
    public int bufferPercent;
    public VolumePanel volumePanel;
    public int maxSourceCount;
    public ImageView qualityIcon;
    public int defaultIndex;
    public PlayerController playerController;
    public TimerHandler progressTimer;
    public ConfirmDialog confirmDialog = null;
    public AdPlayer adPlayer = null;
    /**
     * Retry budgets all start at 2 attempts.
     */
    public int sourceRetryLimit = 2;
    public int defaultRetryCount = 2;
    public int playRetryCount = 2;
    public int sourceRetryCount = 2;
    public boolean autoPlay = true;
    public boolean errorHandled = false;
    public boolean isFullScreen = false;
    public Episode lastStream = null;
    public boolean isDebug = false;
    public boolean autoPlay2 = true;
    // 为 true 时，首次调节亮度前先读取系统亮度
    public boolean showControls = true;
    public TimerHandler controlTimer = new TimerHandler();
    public String currentUrl2 = "";
    public boolean activityCreated = false;
    public int clickCount = 0;
    public boolean canAutoResume = true;
    public boolean downloading = false;
    public long durationMs = 0L;
    public String lastUrl = "";
    public ArrayList<Episode> episodeList = new ArrayList<>();
    public boolean controlsVisible = true;

    /**
     * Reports playback start, progress and end to the host. onFinish says whether the host should
     * close.
     */
    public interface PlayCallback {
        void onStart();

        void onProgress(int progress);

        void onFinish(boolean shouldFinish);
    }

    /**
     * Each error pairs a numeric code (101 to 107) with a message resource. Several codes share
     * vod_play_failed.
     */
    public enum PlayError {
        LOAD_VOD_DETAIL(101, R.string.vod_detail_failed),
        VIDEO_PLAYER(102, R.string.vod_play_failed),
        RETRIEVE_URL(103, R.string.vod_fetch_url_faild),
        LOCAL_PARSE(104, R.string.vod_parse_url_faild),
        NO_URL(105, R.string.vod_no_url),
        VIDEO_PLAYER_TIMEOUT_ERROR(106, R.string.vod_play_failed),
        VIDEO_PLAYER_ONLY_SOURCE_ERROR(107, R.string.vod_play_failed);

        int val;
        int resId;

        PlayError(int val, int resId) {
            this.val = val;
            this.resId = resId;
        }
    }

    /**
     * Static accessors for use from outside the instance. The setter-style ones return the value
     * they store.
     */
    public static Runnable getRefreshRunnable(VodPlayFragment fragment) {
        return fragment.refreshRunnable;
    }

    public static PictureVideoAdView getAdView(VodPlayFragment fragment) {
        return fragment.adView;
    }

    public static void callUpdateSourceInfo(VodPlayFragment fragment) {
        fragment.updateSourceInfo();
    }

    public static PlayCallback getCallback(VodPlayFragment fragment) {
        return fragment.callback;
    }

    public static void callStopPlayback(VodPlayFragment fragment) {
        fragment.stopPlayback();
    }

    public static void callStartPlayback(VodPlayFragment fragment) {
        fragment.startPlayback();
    }

    public static void callResetPlayer(VodPlayFragment fragment) {
        fragment.resetPlayer();
    }

    public static void callOnUrlParsed(VodPlayFragment fragment, boolean success, String url) {
        fragment.onUrlParsed(success, url);
    }

    public static void callShowPlayError(VodPlayFragment fragment, PlayError error, int code) {
        fragment.showPlayError(error, code);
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
        return fragment.resolveUrl(url);
    }

    public static AdController getAdController(VodPlayFragment fragment) {
        return fragment.adController;
    }

    public static boolean setDownloading(VodPlayFragment fragment, boolean downloading) {
        fragment.downloading = downloading;
        return downloading;
    }

    public static boolean getActivityCreated(VodPlayFragment fragment) {
        return fragment.activityCreated;
    }

    /**
     * Copies the system brightness into the window so swipe steps start from what the user sees.
     */
    private void initBrightness() {
        float brightness;
        try {
            // The system setting runs from 0 to 255, so 128 becomes about 0.50 as a window
            // brightness.
            brightness = (float) Settings.System.getInt(getActivity().getContentResolver(), "screen_brightness") / 255;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            brightness = 0.01f;
        }
        android.view.WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.screenBrightness = brightness;
        getActivity().getWindow().setAttributes(lp);
        // Cleared so the system value is read only once, before the first swipe.
        showControls = false;
    }

    public static AdController setAdController(VodPlayFragment fragment, AdController controller) {
        fragment.adController = controller;
        return controller;
    }

    public static AccountInfo getAccountInfo(VodPlayFragment fragment) {
        return fragment.accountInfo;
    }

    public static Definition getCurrentQuality(VodPlayFragment fragment) {
        return fragment.currentQuality;
    }

    public static AdController.Callback getAdCallbackListener(VodPlayFragment fragment) {
        return fragment.adCallbackListener;
    }

    public static View.OnKeyListener getKeyListener(VodPlayFragment fragment) {
        return fragment.keyListener;
    }

    public static Definition setCurrentQuality(VodPlayFragment fragment, Definition quality) {
        fragment.currentQuality = quality;
        return quality;
    }

    private void updateSourceInfo() {
        if (vodDetail != null) {
            if (vodRecord == null) {
                // Inside this branch vodDetail is non-null, so createVodRecode returns a record
                // here.
                vodRecord = createVodRecode();
            }
            if (sourceView == null) {
                return;
            }
            // The record's source index must be a valid index into sourceGroups, or get() throws.
            SourceGroup streamSource = vodDetail.sourceGroups.get(vodRecord.getSourceIndex());
            sourceView.setSourceName(UrlUtils.normalize(streamSource.name));
            sourceView.setAppConfig(appConfig);
            sourceView.setEpisodeTitle(buildEpisodeTitle(streamSource));
            // Always shows LD here, whatever currentQuality holds.
            sourceView.setResolution(Definition.LD);
        }
    }

    public static boolean getAutoPlay(VodPlayFragment fragment) {
        return fragment.autoPlay;
    }

    public static AccountInfo setAccountInfo(VodPlayFragment fragment, AccountInfo info) {
        fragment.accountInfo = info;
        return info;
    }

    public static String setPlayUrl(VodPlayFragment fragment, String url) {
        fragment.playUrl = url;
        return url;
    }

    public static VideoSource callFindVideoSource(VodPlayFragment fragment, ArrayList list, String key) {
        return fragment.findVideoSource(list, key);
    }

    public static void callPlayNextEpisode(VodPlayFragment fragment) {
        fragment.playNextEpisode();
    }

    public static AsyncTask getUrlTask(VodPlayFragment fragment) {
        return fragment.urlTask;
    }

    private VodRecode createVodRecode() {
        if (vodDetail == null) {
            return null;
        }
        VodRecode current = this.vodRecord;
        String quarterlyName;
        // The quarterly name carries over from the previous record. Null becomes "".
        if (current != null) {
            quarterlyName = current.getQuarterlyName();
        } else {
            quarterlyName = "";
        }
        VodRecode recode = new VodRecode(vodDetail.getVodId(), vodDetail.getTitle(), vodDetail.getImageUrl(),
                vodDetail.getCategoryId(), 3, 0, 0, 0, quarterlyName != null ? quarterlyName : "");
        recode.setSource(vodDetail.getSource());
        return recode;
    }

    private void initConfirmDialog() {
        confirmDialog = new ConfirmDialog(getActivity());
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getActivity());
        builder.setMessage(R.string.traffic_jam);
        builder.setPositiveButton(R.string.try_again);
        builder.setNegativeButton(R.string.next_set);
        ConfirmDialog.ButtonClickListener retryListener = new ConfirmDialog.ButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog, View view) {
                VodPlayFragment.getConfirmDialog(VodPlayFragment.this).dismiss();
                VodPlayFragment fragment = VodPlayFragment.this;
                if (fragment.currentEpisode != null) {
                    // A manual retry refills the source retry budget.
                    fragment.sourceRetryCount = fragment.sourceRetryLimit;
                    fragment.controlsPresenter = MainApp.getLineInfo();
                    LineInfo line;
                    Handler msgHandler;
                    Object obj;
                    int what;
                    // The backup line is used only outside full screen and only when it has a
                    // non-empty url. The current episode is kept in lastStream.
                    if (!fragment.isFullScreen && (line = fragment.controlsPresenter) != null && !TextUtils.isEmpty(line.url)) {
                        // 有备用线路时改用备用地址播放
                        fragment.errorHandled = true;
                        fragment.controlBar.setUsingBackup(true);
                        fragment.lastStream = fragment.currentEpisode;
                        msgHandler = fragment.handler;
                        obj = fragment.controlsPresenter.url;
                        what = MSG_PLAY_URL;
                    } else {
                        fragment.errorHandled = false;
                        fragment.controlBar.setUsingBackup(false);
                        // The play retry budget is refilled only if it has run out, so a partly
                        // used budget carries over.
                        if (fragment.playRetryCount <= 0) {
                            fragment.playRetryCount = fragment.defaultRetryCount;
                        }
                        msgHandler = fragment.handler;
                        obj = fragment.currentEpisode;
                        what = MSG_PLAY_ITEM;
                    }
                    msgHandler.sendMessage(msgHandler.obtainMessage(what, obj));
                } else {
                    // With no current episode the url is loaded again on the background executor
                    // instead of replaying an item.
                    fragment.playRetryCount = fragment.defaultRetryCount;
                    MainApp.executor.execute(fragment.loadUrlRunnable);
                }
            }
        };
        builder.params.positiveListener = retryListener;
        // This key listener goes on the dialog created first, not on the one returned by build()
        // below.
        confirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    VodPlayFragment.getConfirmDialog(VodPlayFragment.this).cancel();
                    return true;
                }
                return false;
            }
        });
        ConfirmDialog.ButtonClickListener nextListener = new ConfirmDialog.ButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog, View view) {
                VodPlayFragment.getConfirmDialog(VodPlayFragment.this).cancel();
                // Type 1 moves on to the next episode. Any other type tries the next source
                // instead.
                if (VodPlayFragment.this.vodDetail.getVodType() == 1) {
                    VodPlayFragment.this.playNextEpisode();
                } else {
                    VodPlayFragment.this.switchNextSource();
                }
            }
        };
        builder.params.negativeListener = nextListener;
        DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Playback pauses while the dialog is open.
                VodPlayFragment.this.pausePlayer();
                View view = VodPlayFragment.this.confirmDialog.getNegativeButton();
                if (view != null) {
                    VodDetail detail = VodPlayFragment.this.vodDetail;
                    // 只有多集时才显示“下一集”按钮
                    if (detail != null && detail.isSeries() && VodPlayFragment.this.vodDetail.sourceGroups.get(0).items.size() > 1) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    view.requestFocus();
                }
            }
        };
        builder.params.showListener = showListener;
        // The listeners live in builder.params, so they must all be set before build(). The dialog
        // built here replaces the one created at the top of the method.
        confirmDialog = builder.build();
    }

    private void applyHardDecodeSetting() {
        int hardDecodeMode = MainApp.getDecodeMode();

        // 0：沿用全局设置；1、3：硬解；2：软解
        switch (hardDecodeMode) {
            // Mode 0 leaves the global flag alone. Modes 1, 2 and 3 overwrite it, so a later mode
            // 0 inherits their choice.
            case 0:
                player.setIsHardDecode(MainApp.isHardDecode);
                break;

            case 1:
            case 3:
                MainApp.isHardDecode = true;
                player.setIsHardDecode(true);
                break;

            case 2:
                MainApp.isHardDecode = false;
                player.setIsHardDecode(false);
                break;

            // Unknown modes leave the player's decode setting unchanged.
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

    private void showPictureAd() {
        // No picture ad unless a valid account item exists.
        if (accountInfo == null || !accountInfo.isValid())
            return;
        // Any previous countdown is released before it is replaced, so only one runs at a time.
        if (countdownView != null)
            countdownView.release();
        ArrayList<CountdownItem> adList = new ArrayList<CountdownItem>(1);
        adList.add(accountInfo.getItem());
        countdownView = new CountdownView(adList, new SessionListener() {

            @Override
            public void onAdHidden(Terminal terminal) {
                // The quality icon follows the ad: hidden with it, shown with it.
                VodPlayFragment.getQualityIcon(VodPlayFragment.this).setVisibility(View.GONE);
            }

            @Override
            public void onAdIdle() {
            }

            @Override
            public void onAdShown(Terminal terminal) {
                VodPlayFragment.getQualityIcon(VodPlayFragment.this).setVisibility(View.VISIBLE);
            }
        });
        countdownView.setCallback(this);
        countdownView.start();
    }

    public static int incrementClickCount(VodPlayFragment fragment) {
        // Post-increment: returns the count from before this click.
        return fragment.clickCount++;
    }

    public static boolean setControlsVisible(VodPlayFragment fragment, boolean visible) {
        fragment.controlsVisible = visible;
        return visible;
    }

    public static Episode getCurrentEpisode2(VodPlayFragment fragment) {
        return fragment.currentEpisode2;
    }

    public static NetworkHelper getNetworkHelper(VodPlayFragment fragment) {
        return fragment.networkHelper;
    }

    public static int getPlayRetryCount(VodPlayFragment fragment) {
        return fragment.playRetryCount;
    }

    public static Episode setCurrentEpisode2(VodPlayFragment fragment, Episode episode) {
        fragment.currentEpisode2 = episode;
        return episode;
    }

    public static long getLastClickTime(VodPlayFragment fragment) {
        return fragment.lastClickTime;
    }

    public static int setPlayRetryCount(VodPlayFragment fragment, int count) {
        fragment.playRetryCount = count;
        return count;
    }

    public static DolitVideoView getVideoView(VodPlayFragment fragment) {
        return fragment.videoView;
    }

    /**
     * A brightness step for one vertical swipe, skipped while the cover is showing.
     */
    private void adjustBrightnessBySwipe(float progress) {
        if (isCoverVisible()) return;
        if (gestureMode != 0 && gestureMode != 2) {
            return;
        }
        // The window's own brightness may still be the "follow system" value of -1, so the real
        // system brightness is read once before applying any step.
        if (this.showControls) {
            initBrightness();
        }
        gestureMode = 2;
        // Swiping up (negative progress) brightens: a swipe of -gestureRange adds 0.07. This
        // assumes gestureRange is non-zero.
        float line = 0.07f * (-progress / (float) gestureRange);
        android.view.WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Kept between 0.01 and 1. The lower bound matches the fallback used in initBrightness.
        lp.screenBrightness = Math.min(Math.max(lp.screenBrightness + line, 0.01f), 1);
        getActivity().getWindow().setAttributes(lp);
        // Shows brightness on a 0 to 15 scale: 1.0 shows 15 and 0.01 rounds to 0.
        showInfoToast(getString(R.string.brightness) + "\u00A0" + Math.round(lp.screenBrightness * 15), 1 * 1000);
    }

    public static long setLastClickTime(VodPlayFragment fragment, long time) {
        fragment.lastClickTime = time;
        return time;
    }

    public static int decrementPlayRetryCount(VodPlayFragment fragment) {
        // Post-decrement: returns the retry count from before the decrement.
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
        return fragment.defaultRetryCount;
    }

    public static String callBuildPlayInfo(VodPlayFragment fragment) {
        return fragment.buildPlayInfo();
    }

    /**
     * Maps a horizontal swipe to a seek target, previewing it or seeking when commit is true.
     */
    private void seekBySwipe(float verticalRatio, float distanceX, boolean commit) {
        // No seeking when the swipe is mostly vertical (ratio over 0.5), when it moves less than
        // one unit sideways, or while an overlay is showing.
        if (player != null && !isOverlayVisible() && !(verticalRatio > 0.5) && !(Math.abs(distanceX) < 1.0F) && canSeek()) {
            int mode = gestureMode;
            // Gesture lock: once a brightness swipe (2) has started, seeking is ignored, and the
            // brightness code ignores swipes once seeking (3) has started.
            if (mode != 0 && mode != 3) {
                return;
            }
            gestureMode = 3;
            long duration = player.getDuration();
            long position = player.getCurrentPosition();
            // The fourth power drops the sign of distanceX, so the direction is kept here and
            // applied again below.
            double sign = Math.signum(distanceX);
            // 滑动越远，跳转步长增长越快
            double step = Math.pow(distanceX / 8.0F, 4.0) * 600000.0 + 3000.0;
            // Casting a very large double to int saturates at Integer.MAX_VALUE rather than
            // wrapping, so the clamps below still work.
            int offset = (int) (step * sign);
            // Clamps a forward jump so the target never passes the end, and the clamp below keeps
            // a backward jump from going before zero.
            if (offset > 0 && offset + position > duration) {
                offset = (int) (duration - position);
            }
            if (offset < 0 && offset + position < 0L) {
                offset = (int) -position;
            }
            // Only a committed gesture seeks. Otherwise the target is only previewed on the OSD,
            // and nothing happens while duration is unknown (0).
            if (commit && duration > 0L) {
                player.seekTo((int) (offset + position));
            }
            if (duration > 0L) {
                // Icon 2 for backward, 1 for forward or no move, with the target time over the
                // total duration.
                showOsdIcon(offset < 0 ? 2 : 1,
                        String.format(Locale.CHINA, "%s/%s", TimeFormatter.format(position + offset, false),
                                TimeFormatter.format(player.getDuration(), false)));
            }
        }
    }
}
