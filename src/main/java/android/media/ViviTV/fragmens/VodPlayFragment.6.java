package android.media.ViviTV.fragmens;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.HttpSrv.MediaEncHelper;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.PackagePurchaseActivity;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.activity.VideoAlbumActivityBase;
import android.media.ViviTV.activity.VideoAlbumActivityV2;
import android.media.ViviTV.ad.view.PictureVideoAdView;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.PlayerCallbacks;
import android.media.ViviTV.player.VodPlayer;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.player.widget.PlayerEventListeners;
import android.media.ViviTV.widget.EnhancedMarqueeTextView;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdPlaybackManager;
import unnamed.SourceItem;
import unnamed.ShareController;
import unnamed.ErrorReporter;
import unnamed.PlaybackSpeed;
import unnamed.QualityPicker;
import unnamed.AppConfig;
import unnamed.MediaPlayerWrapper;
import unnamed.SeekBarController;
import unnamed.AdController;
import unnamed.SessionReporter;
import unnamed.PlayerEvent;
import unnamed.SubtitleController;
import unnamed.BackgroundTask;
import unnamed.ResolutionSelector;
import unnamed.ParserClient;
import unnamed.SubtitleApi;
import unnamed.ErrorTextResolver;
import unnamed.ConfirmDialog;
import unnamed.SourceGroupList;
import unnamed.AdRepository;
import unnamed.GestureListener;
import unnamed.AdTracker;
import unnamed.ControlBar;
import unnamed.DateUtil;
import unnamed.StreamSource;
import unnamed.ConfigManager2;
import unnamed.SourceView;
import unnamed.HashUtil;
import unnamed.HeartbeatTimer;
import unnamed.CountdownView;
import unnamed.VodHistory;
import unnamed.BrightnessController;
import unnamed.VolumeController;
import unnamed.ToastUtil;
import unnamed.VideoSource;

/**
 * 点播播放Fragment
 */

public class VodPlayFragment extends Fragment implements
        PlayerEventListeners.OnPreparedListener,
        PlayerEventListeners.OnCompletionListener,
        PlayerEventListeners.OnErrorListener, PlayerEventListeners.OnBufferingListener,
        PlayerEventListeners.OnVideoSizeChangedListener,
        SessionReporter.InfoProvider,
        PlayerCallbacks.StateListener,
        PlayerCallbacks.ProgressListener,
        GestureListener.Callback,
        ResolutionSelector.Listener,
        QualityPicker.Listener, PlayerEventListeners.OnEventListener, VolumeController.Listener,
        ShareController.Listener {
    public static boolean isDebug;
    public static int fragmentRequestCode = 1003;
    public static final int MSG_PROGRESS = 16;
    public static final int FULL_ALPHA = 255;
    public static final int MAX_CHANNEL_VALUE_EXCLUSIVE = 256;
    public static final int REQUEST_CODE_PERMISSION = 12313;
    public static final int CONTROLS_HIDE_DELAY_MS = 4000;
    public static final int MSG_SHOW_OSD = 301;
    public static final int HTTP_NOT_MODIFIED = 304;
    public static final int MSG_HIDE_OSD = 305;
    /**
     * 360,000 ms is 6 minutes.
     */
    public static long PREVIEW_LIMIT_MS = 360000L;
    public static String DEFAULT_VALUE = "0";
    public static int activeMenuId;
    public static final int MODE_NONE = 0;
    public GestureDetector gestureDetector;
    public ArrayList<String> historyList;
    public RelativeLayout rootLayout;
    public EnhancedMarqueeTextView marqueeTitle;
    public VodHistory controlsPresenter;
    public CountdownView controlPanel;
    public PictureVideoAdView adView;
    public AdPlaybackManager adPlaybackManager;
    public VideoSource currentEpisode;
    public AdPlaybackManager adController;
    public CountdownView brightnessOverlay;
    public AdRepository accountInfo;
    public AdController flowController2;
    public ImageView adImage;
    public String currentUrl;
    public Map<Integer, StreamSource> episodeMap;
    public int selectedItemIndex;
    public TextView floatingView;
    public SourceView bottomBar;
    public float startVolume;
    public ParserClient networkHelper;
    public FragmentManager fragmentManager;
    public MediaPlayerWrapper player;
    public ControlBar controlBar;
    public ImageView iconView;
    public SourceGroupList vodDetail;
    public VodRecode vodRecord;
    public Animation viewAnimation;
    public ConfigManager2 configManager;
    public long lastClickTime;
    public TextView errorText;
    public AppConfig appConfig;
    public View controlsView;
    public VolumeController subtitlePopup;
    public int lastOrientation;
    public ShareController shareController;
    public ArrayList<VideoSource> episodeList2;
    public PlayerView playerView;
    public BrightnessController bandwidthListener;
    public WindowManager windowManager;
    public SourceItem currentAudioTrack;
    public SeekBarController progressDialog;
    public View loadingOverlay;
    public AutoResumeRunnable autoResumeTask;
    public ImageView adImage2;
    public int subtitleOffset;
    public TextView bufferingTitle;
    public AnimationDrawable loadingAnimation;
    public HeartbeatTimer progressTimer;
    public View loadingView;
    public PlaybackSpeed playbackSpeed = PlaybackSpeed.SPEED_ONE;
    public ConfirmDialog confirmDialog = null;
    public AdTracker adPlayer = null;
    public int bufferState = 2;
    public int maxRetryCount = 2;
    public int playRetryCount = 2;
    public boolean autoPlay = true;
    public SubtitleController currentVideoType = null;
    public boolean isPausedByUser = false;
    public VideoSource lastStream = null;
    public boolean fromRecovery = false;
    public int displayMode = 2;
    public HeartbeatTimer controlTimer = new HeartbeatTimer();
    public String currentUrl3 = "";
    public Dialog loadingDialog = null;
    @Deprecated
    public int savedPosition = 0;
    public int clickCount = 0;
    public boolean canAutoResume = true;
    public long durationMs = 0L;
    public String lastUrl = "";
    public boolean adEnabled = true;
    /**
     * The cache is held in memory per fragment instance, so each new fragment asks for the
     * password again.
     */
    public HashMap<String, String> passwordCache = new HashMap<>();
    public final Map<Player, Player.Listener> playerListeners = new HashMap<>();
    public boolean contentLoaded = false;
    public boolean isAdWatched = true;
    public Runnable readyRunnable = new Runnable() {
        @Override
        public void run() {
            VodPlayFragment.setReadyState(VodPlayFragment.this, true);
        }
    };
    public Runnable dismissPopupRunnable = new Runnable() {
        @Override
        public void run() {
            if (VodPlayFragment.getPopupWindow(VodPlayFragment.this) != null) {
                VodPlayFragment.this.popupWindow.dismiss();
            }
        }
    };
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning false lets the touch fall through to other handlers while gestures are
            // disabled.
            if (!VodPlayFragment.isGestureEnabled(VodPlayFragment.this)) {
                return false;
            }
            return VodPlayFragment.this.handleTouchEvent(event);
        }
    };

    public static void updateStreams(VodPlayFragment fragment, List list) {
        fragment.showSelectionPopup(list);
    }

    public static int setRetryCount2(VodPlayFragment fragment, int i) {
        fragment.playRetryCount = i;
        return i;
    }

    public static Map getSourceInfo(VodPlayFragment fragment, String str) {
        return fragment.getMediaHeaders(str);
    }

    private boolean isPlaybackAllowed() {
        // freeMode bypasses the account check. A null accountInfo also counts as allowed.
        if (MainApp.freeMode) return true;
        return accountInfo == null || accountInfo.isAllowed();
    }

    public static AppConfig getAppConfig(VodPlayFragment fragment) {
        return fragment.appConfig;
    }

    /**
     * Returns the count from before the decrement. For example, with playRetryCount 2 it returns 2
     * and leaves 1.
     */
    public static int decrementRetryCount(VodPlayFragment fragment) {
        int i = fragment.playRetryCount;
        fragment.playRetryCount = i - 1;
        return i;
    }

    public static void refreshPlayerState(VodPlayFragment fragment) {
        fragment.resetPlayer();
    }

    public static AppConfig setPlayListener(VodPlayFragment fragment, AppConfig appConfig) {
        fragment.appConfig = appConfig;
        return appConfig;
    }

    public static int getRetryLimit(VodPlayFragment fragment) {
        return fragment.bufferState;
    }

    public static Dialog getActiveDialog(VodPlayFragment fragment) {
        return fragment.loadingDialog;
    }

    public static void restartPlayback(VodPlayFragment fragment) {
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

    public static TextView getTitleText(VodPlayFragment fragment) {
        return fragment.errorText;
    }

    public static int setDisplayMode(VodPlayFragment fragment, int i) {
        fragment.displayMode = i;
        return i;
    }

    public static void updateRatioImage(VodPlayFragment fragment, RatioImageView ratioImageView) {
        fragment.showAdImage(ratioImageView);
    }

    public static WindowManager getWindowManager2(VodPlayFragment fragment) {
        return fragment.windowManager;
    }

    public static String getCurrentUrl2(VodPlayFragment fragment) {
        return fragment.currentUrl;
    }

    public static View.OnTouchListener getTouchListener(VodPlayFragment fragment) {
        return fragment.touchListener;
    }

    public static boolean isPausedByUser(VodPlayFragment fragment) {
        return fragment.isPausedByUser;
    }

    public static String setCurrentUrl2(VodPlayFragment fragment, String str) {
        fragment.currentUrl = str;
        return str;
    }

    public static ImageView getQualityIcon(VodPlayFragment fragment) {
        return fragment.adImage;
    }

    public static boolean setPausedByUser(VodPlayFragment fragment, boolean z) {
        fragment.isPausedByUser = z;
        return z;
    }

    public static void seekToPosition(VodPlayFragment fragment, int i) {
        fragment.startSleepTimer(i);
    }

    public static void showInfoOverlay(VodPlayFragment fragment) {
        fragment.cancelSleepTimer();
    }

    public static void fetchSubtitle(VodPlayFragment fragment) {
        fragment.refreshAdImage();
    }

    public static Map getEpisodeMap(VodPlayFragment fragment) {
        return fragment.episodeMap;
    }

    private Map<String, String> getMediaHeaders(String mediaUrl) {
        return MediaEncHelper.get(getActivity()).getHeaders(mediaUrl);
    }

    public static void refreshOsd(VodPlayFragment fragment) {
        fragment.fetchPlayUrlAsync();
    }

    public static ControlBar getPlayerController(VodPlayFragment fragment) {
        return fragment.controlBar;
    }

    public static Map setEpisodeMap(VodPlayFragment fragment, Map map) {
        fragment.episodeMap = map;
        return map;
    }

    private void showExpirationReminder() {
        if (MainApp.userInfo != null && !getActivity().isFinishing()) {
            String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            long b2 = DateUtil.daysBetween(format, MainApp.userInfo.getExpireDate());

            // The reminder shows only when the expiry is 7 days away or less. Zero and negative
            // day counts, meaning already expired, also pass. For example, with 3 days left the
            // message is formatted with 3.
            if (b2 > 7L) {
                return;
            }
            String remindText = ErrorTextResolver.resolve(this, R.string.try_to_see_reminder_of_expiration_time);
            ConfirmDialog dialog = new ConfirmDialog.Builder(getActivity())
                    .setTitle(R.string.title_dialog_default)
                    .setMessage(String.format(remindText, b2))
                    .setPositiveText(R.string.ok)
                    .setOnPositiveClickListener(new ConfirmDialog.ButtonClickListener() {
                        @Override
                        public void onClick(ConfirmDialog baseDialog, View view) {
                            try {
                                // Channel codes starting with "099" go to the settings screen
                                // instead of the purchase screen. A code shorter than 3 characters
                                // makes substring throw. That exception is caught here, and the
                                // flow falls through to the purchase screen.
                                if (MainApp.getChannelCode().substring(0, 3).equals("099")) {
                                    // finish() only marks the activity as finishing, so it can
                                    // still serve as the Context for the intent below.
                                    getActivity().finish();
                                    Intent intent = new Intent(getActivity(), SettingFragmentActivity.class);
                                    intent.putExtra("focusIndex", 0);
                                    getActivity().startActivity(intent);
                                    return;
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            Intent intent = new Intent(getActivity(), PackagePurchaseActivity.class);
                            startActivityForResult(intent, fragmentRequestCode);
                        }
                    }).create();
            dialog.show();
        }
    }

    public static View getOverlayView2(VodPlayFragment fragment) {
        return fragment.loadingOverlay;
    }

    public static VideoSource getLastStream(VodPlayFragment fragment) {
        return fragment.lastStream;
    }

    public static boolean isFirstLaunch() {
        return isDebug;
    }

    @Override
    public void onCompletion(Object obj) {
        MainApp.onPlayCompleted();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        // 结束位置与总时长相差超过2秒时，从记录的位置往后继续播放
        if (durationMs > 0 && savedPosition > 0 && Math.abs(durationMs - savedPosition) > 2000) {
            savedPosition += 800;
            vodRecord.setPositon(savedPosition);
            handler.sendMessage(handler.obtainMessage(12, currentEpisode));
            return;
        }

        // The value is negative once trialDeadline has already passed.
        MainApp.setRemainingTime(MainApp.trialDeadline - System.currentTimeMillis());
        // A user-paused flag or a recovery flag each absorbs exactly one completion and is cleared
        // here. The user-paused case replays lastStream instead of advancing to the next episode.
        if (isPausedByUser) {
            isPausedByUser = false;
            controlBar.setActive(false);
            handler.sendMessage(handler.obtainMessage(12, lastStream));
            return;
        } else if (fromRecovery) {
            fromRecovery = false;
            return;
        }
        // When canAutoResume is false, playback stops on the finished episode and the controls
        // stay visible.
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
     * Returns the first subtitle whose language equals str, or null when none does. str must not
     * be null.
     */
    public final SubtitleController findSubtitleByLanguage(ArrayList<SubtitleController> arrayList, String str) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (str.equals(arrayList.get(i).getLanguage())) {
                return arrayList.get(i);
            }
        }
        return null;
    }

    public void resizeForScreen(int screenWidth, int screenHeight) {
        // stopVideoView runs before the isActivityCreated check, so it happens even when no layout
        // is updated.
        stopVideoView();
        Resources resources = getActivity().getResources();
        if (!isActivityCreated()) {
            return;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (adImage != null) {
            // Sizes scale with the ratio of the target width to the display width. For example,
            // with a 1920 target on a 1280 display, a 120 px dimension becomes a 180 px square
            // icon.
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
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the resolved pixel dimension is applied as
            // is.
            marqueeTitle.setTextSize(0, resources.getDimension(R.dimen.dimen_18dp_sw_320_dp));
        }
    }

    public void onSeekPositionChanged(int position) {
    }

    public int getBottomBarProgress() {
        return bottomBar.getProgress();
    }

    public final void parseStreamsJson(String json, List<VideoSource> streamList, VideoSource defaultStream) throws Exception {
        // A null list or empty JSON leaves the list unchanged.
        if (streamList == null || TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        // A nonzero code raises the server's message as the exception text. Streams already added
        // to the list stay there.
        if (jsonObject.getInt("code") != 0) {
            throw new Exception(jsonObject.getString("message"));
        }

        JSONObject dataObject = jsonObject.getJSONObject("data");
        JSONArray streamArray = dataObject.getJSONArray("streams");
        for (int idx = 0; idx < streamArray.length(); idx++) {
            JSONObject streamObj = streamArray.getJSONObject(idx);
            JSONArray segArray = streamObj.getJSONArray("segs");
            // Streams with more than one segment are skipped, because only segment 0 is ever read.
            // A stream with an empty segs array makes getJSONObject(0) throw, which aborts the
            // whole parse.
            if (segArray.length() > 1) {
                continue;
            }
            // 不播放webm格式
            if (streamObj.has("type") && "WEBM".equalsIgnoreCase(streamObj.getString("type"))) {
                continue;
            }

            JSONObject segObj = segArray.getJSONObject(0);
            VideoSource stream = new VideoSource();
            stream.url = segObj.getString("url");
            stream.name = "";
            stream.extra = "";
            stream.quality = PlayerEvent.getSharp(streamObj.getString("quality"));
            stream.sourceType = 5;
            stream.streamType = 2;
            streamList.add(stream);
        }
    }

    public void showOsdIcon(int iconType, String timeText) {
        if (networkHelper == null) {
            return;
        }
        // Type 2 shows the backward icon and type 1 the forward icon. Any other value keeps the
        // previous icon, and a null timeText keeps the previous text.
        if (iconType == 2) {
            networkHelper.setIcon(R.drawable.osd_backward);
        } else if (iconType == 1) {
            networkHelper.setIcon(R.drawable.osd_forward);
        }
        if (timeText != null) {
            networkHelper.setText(timeText);
        }
        networkHelper.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onPlayerEvent(PlayerEventListeners source, String str, String str2, Object obj) {
        ErrorReporter.getInstance().onPlayerEvent(source, str, str2, obj);
    }

    public ArrayList<String> getSourceNames() {
        return historyList;
    }

    public void playEpisode(final int i) {
        // When the activity is finishing, the forbidden dialog is not shown.
        if (!isPlaybackAllowed() && !getActivity().isFinishing()) {
            getForbiddenDialog().show();
            return;
        }
        // The index is checked against the first group's episode count only. An out-of-range
        // index, a missing detail or no sources returns without touching the player.
        if (vodDetail == null || !vodDetail.hasSources() || i < 0 || i >= vodDetail.groups.get(0).episodes.size()) {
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
        if (controlPanel == null) {
            refreshSubtitleAd();
        }
        if (brightnessOverlay == null) {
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
        // adEnabled is cleared before the URL request, so ad logic stays off while the new episode
        // loads.
        adEnabled = false;
        requestPlayUrl(i, new Runnable() {
            @Override
            public void run() {
                // Reset the position only when switching to a different episode. Replaying the
                // same index keeps the saved resume position.
                if (getVodRecord(VodPlayFragment.this).getEpisodeIndex() != i) {
                    vodRecord.setPositon(0);
                }
                vodRecord.setEpisodeIndex(i);
                handler.sendMessage(handler.obtainMessage(7, vodRecord.getSourceIndex(), vodRecord.getEpisodeIndex()));
            }
        });
    }

    public final void showInfoToast(String str, int timeoutMs) {
        if (windowManager == null) {
            windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        }
        if (floatingView == null) {
            floatingView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.vod_player_fronted_info_view, null);
        }
        // The text is set before the isActivityCreated check, so a view that is already shown
        // still updates when the activity is not ready.
        floatingView.setText(str);
        if (!isActivityCreated()) {
            return;
        }
        // If the view is already attached, only its text changes. The hide timer is not restarted,
        // so the earlier timeout still applies.
        if (floatingView.getParent() != null) {
            return;
        }

        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.y = getResources().getDimensionPixelOffset(R.dimen.dimen_20dp_sw_320_dp);
        // The flags keep the overlay from taking focus or touches, so key and touch input still
        // reach the player underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        try {
            windowManager.addView(floatingView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Message 304 is cleared before it is sent again, so a single pending hide always uses the
        // latest timeout. It is scheduled even when addView failed.
        handler.removeMessages(304);
        handler.sendEmptyMessageDelayed(304, timeoutMs);
    }

    public void loadSubtitles() {
        // activeMenuId is set before the finishing check, so it changes even when nothing loads.
        activeMenuId = 1;
        if (getActivity().isFinishing()) {
            return;
        }
        try {
            final SeekBarController volumeDialog = new SeekBarController(getActivity());
            // With autoPlay on, loading is silent. There is no progress dialog, and there is no
            // toast on empty results or errors.
            if (!autoPlay) {
                volumeDialog.setMessage(getString(R.string.loading));
                volumeDialog.show();
            }
            new BackgroundTask<ArrayList<SubtitleController>>(new BackgroundTask.Loader<ArrayList<SubtitleController>>() {
                @Override
                public ArrayList<SubtitleController> load() {
                    try {
                        return SubtitleApi.fetchSubtitles(VodPlayFragment.getCurrentId());
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }, new BackgroundTask.Callback<ArrayList<SubtitleController>>() {
                @Override
                public void onResult(ArrayList<SubtitleController> result) {
                    // The result can arrive after the activity is gone. In that case the dialog is
                    // left alone and nothing is shown.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    volumeDialog.dismiss();
                    if (result == null || result.size() <= 0) {
                        if (!autoPlay) {
                            ToastUtil.makeText(getActivity(), getString(R.string.not_subtitle), 3000).show();
                        }
                        return;
                    }
                    flowController2 = new AdController(getActivity(), result, handler, vodDetail.title, timeListener);
                    if (autoPlay) {
                        // 自动播放时加载相应的字幕
                        currentVideoType = findSubtitleByLanguage(result, String.valueOf(MainApp.getSubtitleLanguage()));
                        if (currentVideoType != null) {
                            flowController2.selectSubtitle(currentVideoType);
                            flowController2.setAutoLoad(autoPlay);
                        }
                    } else {
                        flowController2.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
                    }
                }
            }).executeOnExecutor(MainApp.threadPool, new Void[0]);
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
        if (vodDetail == null) {
            ToastUtil.makeTextFromRes(getActivity(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        String passwordProtection = vodDetail.getPassword();
        if (!TextUtils.isEmpty(passwordProtection) && MainApp.passwordProtectionEnabled) {
            // The cache holds the password that was verified per video id. If the server-side
            // password changes, it no longer matches, and the user is asked again.
            if (passwordProtection.equals(passwordCache.get(String.valueOf(vodDetail.getId())))) {
                checkAndPlay();
                return;
            }
            long id = vodDetail.getNumericId();
            // A numeric id of 0 falls back to the text id. If both are empty, verification cannot
            // be keyed and playback is refused.
            String sid = id != 0 ? String.valueOf(id) : vodDetail.getTextId();
            if (TextUtils.isEmpty(sid)) {
                ToastUtil.makeText(getActivity(), getString(R.string.operation_failed) + ".", Toast.LENGTH_SHORT).show();
                return;
            }
            String md5value = HashUtil.md5(sid);
            // The verify fragment's key has the form "vod_pv_<md5 of id>_lc". The same video
            // always maps to the same key.
            String newString = String.format(Locale.CHINA, "vod_pv_%s_lc", md5value);
            PasswordVerifyFragment.show(getActivity(), newString, vodDetail.getPassword(), new PasswordVerifyFragment.Callback() {
                @Override
                public void onClosed(boolean canceled) {
                    // A close without the canceled flag ends the hosting player or album activity.
                    // Any other host activity is left open.
                    if (!canceled && getActivity() != null) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof VodPlayer
                                || activity instanceof VideoAlbumActivityBase
                                || activity instanceof VideoAlbumActivityV2) {
                            getActivity().finish();
                        }
                    }
                }

                @Override
                public void onVerified(PasswordVerifyFragment verifyFragment) {
                    // Stores the password so that later plays of this video in this fragment skip
                    // the dialog.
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
        // Returns an empty string when no episode is selected. Otherwise the path is the download
        // directory plus the name derived from the play URL's path.
        if (currentEpisode == null) {
            return "";
        }
        String url = Uri.parse(currentEpisode.getPlayUrl()).getPath();
        String name = FilenameUtils.p(url);
        String dir = MainApp.getInstance().getDownloadPath();
        return String.format(Locale.CHINA, "%s%s%s", dir, File.separator, name);
    }
}
