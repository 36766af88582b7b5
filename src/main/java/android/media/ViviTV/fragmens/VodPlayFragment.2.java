package android.media.ViviTV.fragmens;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.HttpSrv.MediaEncHelper;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.PlaybackController;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.player.widget.PlayerEventListeners;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import cn.dolit.p2ptrans.PPTransUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimerTask;
import unnamed.AdController;
import unnamed.AdTracker;
import unnamed.AppConfig3;
import unnamed.BrightnessController;
import unnamed.ConfigManager;
import unnamed.ConfirmDialog;
import unnamed.ControlBar;
import unnamed.EpisodeItem;
import unnamed.ErrorReporter;
import unnamed.ErrorTextResolver;
import unnamed.GestureListener;
import unnamed.HeartbeatTimer;
import unnamed.MediaPlayerWrapper;
import unnamed.NetworkUtils;
import unnamed.PlaybackSpeed;
import unnamed.PlayerControllerView;
import unnamed.PlayerEvent;
import unnamed.QualityPicker;
import unnamed.ResolutionSelector;
import unnamed.SafeHandler;
import unnamed.SessionReporter;
import unnamed.ShareController;
import unnamed.SourceGroup;
import unnamed.SourceGroupList;
import unnamed.SourceUtil;
import unnamed.SourceView;
import unnamed.StreamSource;
import unnamed.SubtitleController;
import unnamed.TextUtil;
import unnamed.ToastUtil;
import unnamed.VideoSource;
import unnamed.VolumeController;

public class VodPlayFragment extends Fragment implements PlayerEventListeners.OnPreparedListener,
        PlayerEventListeners.OnBufferingUpdateListener, PlayerEventListeners.OnErrorListener,
        PlayerEventListeners.OnCompletionListener, PlayerEventListeners.OnSeekCompleteListener,
        SessionReporter.Callback, PlaybackController.OnSourceSelectListener,
        PlaybackController.OnEpisodeSelectListener, GestureListener.Callback, ResolutionSelector.Callback,
        QualityPicker.Callback, PlayerEventListeners.OnInfoListener, VolumeController.Callback,
        ShareController.Callback {
    public static final int DEFAULT_RETRY_COUNT = 2;
    public static boolean isDebug;
    public static final int MSG_PLAY_ITEM = 12;
    public static final int FULL_ALPHA = 255;
    public static String DEFAULT_VALUE = "0";

    public ImageView logoImage;
    public TextView currentTimeText;
    public TextView infoText;
    public PlayerCallback callback;
    public VideoSource currentEpisode;
    public VideoSource currentEpisode2;
    public AdController adController;
    public String currentUrl;
    public Map<Integer, StreamSource> pickerEpisode;
    public AsyncTask urlTask;
    public PlayerControllerView mediaController;
    public DolitVideoView videoView;
    public float touchDownX;
    public FragmentManager fragmentManager;
    public View bufferingView;
    public MediaPlayerWrapper player;
    public ControlBar controlBar;
    public ImageView coverImage;
    public BrightnessController brightnessView;
    public SourceGroupList vodDetail;
    public VodRecode vodRecord;
    public PlayerEvent currentResolution;
    public Animation fadeAnimation;
    public int selectedPosition;
    public TextView errorText;
    public PositionCheckTask speedTimer;
    public String currentUrl2;
    public View controlsView;
    public ShareController shareController;
    public ArrayList<VideoSource> episodeList2;
    public SubtitleController subtitleController;
    public WindowManager windowManager;
    public int endThreshold;
    public TextView bufferingTitle;
    public PlaybackController playerView2;
    public AnimationDrawable loadingAnimation;
    public HeartbeatTimer progressTimer;
    public View overlayView;
    public PlaybackSpeed playbackSpeed = PlaybackSpeed.SPEED_ONE;
    public ConfirmDialog confirmDialog = null;
    public AdTracker adPlayer2 = null;
    /**
     * bufferState is the value playRetryCount is reset to for each new item.
     */
    public int bufferState = DEFAULT_RETRY_COUNT;
    public int defaultIndex = 2;
    public int currentIndex = DEFAULT_RETRY_COUNT;
    public int playRetryCount = DEFAULT_RETRY_COUNT;
    public boolean autoPlayEnabled = true;
    public SourceView sourceView = null;
    public boolean errorHandled = false;
    public VideoSource lastStream = null;
    public boolean fromRecovery = false;
    public int displayMode = DEFAULT_RETRY_COUNT;
    public boolean autoPlayNext = true;
    public HeartbeatTimer controlTimer = new HeartbeatTimer();
    public String currentUrl3 = "";
    public Dialog loadingDialog = null;
    public boolean adShown = false;
    public boolean isActive = true;
    @Deprecated
    public int savedPosition = 0;
    public boolean confirm = false;
    public String pendingUrl = "";
    public ArrayList<VideoSource> sourceCandidates = new ArrayList<>();
    public boolean firstPlay = true;

    /**
     * Host callbacks for episode changes, full-screen changes and back navigation.
     */
    public interface PlayerCallback {
        void onEpisodeSelected(int episodeIndex);

        void onFullScreenChanged(boolean fullScreen);

        void onBack();
    }

    /**
     * val is the code carried in message arguments and resId is the text shown. Several codes
     * share the same play-failed text.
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

    /**
     * All playback and UI state changes pass through this handler, keyed by the message codes
     * below.
     */
    public Handler handler = new SafeHandler() {

        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            // Messages arriving while the activity is not created are dropped before any view is
            // touched.
            if (!isActivityCreated()) return;
            super.handleMessage(msg);
            switch (msg.what) {
                case 5: {
                    controlsView.setVisibility(View.VISIBLE);
                    String loadingText = getLoadingText(true);
                    // A nonzero arg1 is an error code whose text replaces the default loading
                    // text.
                    if (msg.arg1 != 0) {
                        loadingText = ErrorTextResolver.getErrorText(VodPlayFragment.this, msg.arg1);
                    }
                    getLoadingView().setMessage(loadingText);
                    showLoadingMessage(loadingText);
                    startLoadingAnimation();
                    refreshPlayState(true);
                    break;
                }
                case 6:
                    controlsView.setVisibility(View.GONE);
                    bufferingView.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(hideControlsRunnable);
                    dismissOverlays();
                    refreshPlayState(true);
                    break;
                case 7:
                    // The record is updated before the callback, so the listener reads the new
                    // episode index.
                    vodRecord.setSourceIndex(msg.arg1);
                    vodRecord.setEpisodeIndex(msg.arg2);
                    if (callback != null) callback.onEpisodeSelected(vodRecord.getEpisodeIndex());
                    updateSourceInfo();
                    checkPasswordThenPlay();
                    break;
                case 233:
                    displayMode = msg.arg2;
                    // Only display mode 2 carries a URL in obj and starts the subtitle runnable.
                    if (displayMode == 2) {
                        currentUrl = (String) msg.obj;
                        MainApp.executor.execute(subtitleRunnable);
                    }
                    break;
                case 255:
                    // Cancels any earlier timer first, so only one PositionCheckTask runs. It
                    // first fires after 200 ms and then every 500 ms. The pending clear message is
                    // removed so the info text stays.
                    if (MainApp.isSpeedInfoEnabled() && pickerEpisode != null) {
                        isDebug = true;
                        if (speedTimer != null) {
                            speedTimer.cancel();
                        }
                        handler.removeMessages(787878);
                        speedTimer = new PositionCheckTask();
                        controlTimer.schedule(speedTimer, 200L, 500L);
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
                case 12313:
                    try {
                        String info = (String) msg.obj;
                        if (info != null) {
                            // Unchanged text is left alone. New text has its newlines turned into
                            // breaks because Html.fromHtml ignores newlines, and it is cleared 2 s
                            // later unless replaced.
                            if (!currentUrl3.equals(info)) {
                                infoText.setText(Html.fromHtml(info.replace("\n", "<br/>")));
                                currentUrl3 = info;
                                handler.removeMessages(787878);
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
                case 10: {
                    // The current position is saved before switching sources, so the new source
                    // resumes where the old one stopped.
                    vodRecord.setSourceIndex(msg.arg1);
                    vodRecord.setPositon(player.getCurrentPosition());
                    SourceGroup sourceGroup = vodDetail.sources.get(vodRecord.getSourceIndex());
                    if (playerView2 != null) playerView2.selectSourceGroup(vodRecord.getSourceIndex());
                    if (brightnessView != null) brightnessView.setSourceName(TextUtil.formatSourceName(sourceGroup.name));
                    ArrayList<EpisodeItem> episodeList = vodDetail.sources.get(vodRecord.getSourceIndex()).episodes;
                    // Clamps to the last episode the new source has. For example, episode index 12
                    // on a source with 10 episodes becomes 9, after a toast.
                    if (vodRecord.getEpisodeIndex() > episodeList.size() - 1) {
                        ToastUtil toast = new ToastUtil(getActivity());
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setMessage(getString(R.string.source_not_updated) + vodRecord.getEpisodeIndex() + getString(R.string.last_set));
                        toast.show();
                        vodRecord.setEpisodeIndex(episodeList.size() - 1);
                    }
                    updateSourceInfo();
                    checkPasswordThenPlay();
                    showEpisodeDialog(false);
                    break;
                }
                case 11: {
                    String info = (String) msg.obj;
                    Log.d("info", "play ad url:" + info);
                    Log.e("VodPlayFragment", "MSG_PLAY_AD hard:" + MainApp.hardDecodeEnabled);
                    // A null ad URL is ignored. Otherwise the URL goes through the same
                    // acceleration rewrite as normal items.
                    if (info == null) return;
                    info = resolveAccelerateUrl(info);
                    player.setVideoURI(Uri.parse(info));
                    player.start();
                    handler.sendEmptyMessage(5);
                    break;
                }
                case MSG_PLAY_ITEM: {// 播放
                    currentEpisode = (VideoSource) msg.obj;
                    Log.d("info", "after the changed sharpness=" + currentResolution);
                    Log.e("VodPlayFragment", "paly url = " + msg.obj);
                    if (currentEpisode == null) return;
                    currentUrl2 = currentEpisode.getUrl();
                    ErrorReporter.getInstance().setReportUrl("vod " + currentEpisode.getUrl());// 异常后要上报的url
                    if (playerView2 != null) playerView2.resetState();
                    if (!errorHandled) updateSourceInfo();
                    stopStreamsAsync(true);
                    // Kill current url task
                    if (urlTask != null) {
                        // The running URL task is cancelled so a late result cannot replace the
                        // item just requested.
                        urlTask.cancel(true);
                        urlTask = null;
                    }

                    // The decode-type-0 hard-decode default is applied only when the item changes.
                    // Retries of the same item keep whatever decoder the previous attempt used.
                    if (currentEpisode2 == null || !currentEpisode.equals(currentEpisode2)) {
                        if (MainApp.getDecodeType() == 0) {
                            MainApp.hardDecodeEnabled = true;
                            player.setIsHardDecode(true);
                        }
                    }

                    // On this model the hard-decode flag is forced back to its default and
                    // MediaCodec is enabled, overriding the per-URL config below.
                    String phoneModel = Build.MODEL;
                    if (!TextUtils.isEmpty(phoneModel) && "MIBOX3".equalsIgnoreCase(phoneModel.trim())) {
                        MainApp.hardDecodeEnabled = MainApp.defaultHardDecode;
                        if (player instanceof DolitVideoView) {
                            DolitVideoView dolitVideoView = (DolitVideoView) player;
                            dolitVideoView.setMediaCodecEnabled(true);
                        }
                        player.setIsHardDecode(MainApp.hardDecodeEnabled);
                    } else {
                        // Only "soft" or "hard" change the flag. Any other value keeps the current
                        // setting.
                        String decodeMode = ConfigManager.getInstance().getDecodeMode(currentEpisode.getUrl());
                        if ("soft".equals(decodeMode)) {
                            MainApp.hardDecodeEnabled = false;
                        } else if ("hard".equals(decodeMode)) {
                            MainApp.hardDecodeEnabled = true;
                        }
                        videoView.setIsHardDecode(MainApp.hardDecodeEnabled);
                    }

                    // Live optimization is only ever switched on here, never off.
                    if (ConfigManager.getInstance().isLiveOptimizeSite(currentEpisode.site)) {
                        videoView.setLiveOptimizeEnabled(true);
                    }
                    if (!MainApp.hardDecodeEnabled) videoView.setMediaCodecEnabled(true);
                    Log.e("VodPlayFragment", "MSG_PLAY hard:" + MainApp.hardDecodeEnabled);

                    // A new item gets the full number of play retries
                    if (currentEpisode2 == null || !currentEpisode.equals(currentEpisode2)) {
                        playRetryCount = bufferState;
                        Log.e("VodPlayFragment", "reset play retry count");
                    }
                    // A positive arg1 is a start position. An arg2 of 15 marks the play as a
                    // recovery.
                    if (msg.arg1 > 0) vodRecord.setPositon(msg.arg1);
                    if (msg.arg2 == 15) fromRecovery = true;
                    currentResolution = currentEpisode.resolution;
                    String path = currentEpisode.getUrl();
                    // A torrent with no local path falls back to another source. A path that is
                    // not ready or not on disk starts a download and returns, so nothing plays
                    // until that finishes.
                    if (currentEpisode.type == 7 && MainApp.isTorrentEnabled()) {
                        String localFilePath = getLocalFilePath();
                        if (TextUtils.isEmpty(localFilePath)) {
                            unmarkDuplicateTorrents();
                            selectPlayableSource(episodeList2);
                            return;
                        }
                        currentEpisode.setLocalPath(localFilePath);
                        File file = new File(localFilePath);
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
                        // Appends rel=0 as a further parameter when a query exists, e.g. "a?x=1"
                        // becomes "a?x=1&rel=0" and "a" becomes "a?rel=0".
                        if (url.contains("?")) {
                            path = url + "&rel=0";
                        } else {
                            path = url + "?rel=0";
                        }
                    } else {
                        MediaEncHelper encHelper = MediaEncHelper.getInstance(getActivity());
                        if (ConfigManager.getInstance().isNoParallelUrl(currentEpisode.getUrl())) {
                            path = encHelper.getLocalDownUrlWithParallelForVod(currentEpisode.getUrl(), 2, false, false);
                        } else if (currentEpisode.getParallelCount() != 0) {
                            boolean isDirectUrl = ConfigManager.getInstance().isParallelDirect();
                            path = encHelper.getLocalDownUrlWithParallelForVod(currentEpisode.getUrl(), 2, isDirectUrl);
                        } else {
                            if (hasPlayableUrl(currentEpisode) || (currentEpisode.getUrl() != null && currentEpisode.getUrl().startsWith("https://"))) {
                                path = resolvePlayUrl(currentEpisode);
                            } else {
                                path = currentEpisode.getUrl();
                            }
                        }
                    }

                    // Type 8 plays as audio only. The video surface is hidden and the start
                    // position comes from the saved record, or 0 if there is none.
                    if (currentEpisode.type == 8) {
                        mediaController.setAudioOnly(true);
                        hideVideo();
                        player.setStartMillSeconds(vodRecord == null ? 0L : vodRecord.getPositon());
                    } else {
                        mediaController.setAudioOnly(false);
                        showVideo();
                    }
                    mediaController.attachPlayer(player);
                    mediaController.setLocked(false);
                    player.setTimeoutDuration(AppConfig3.getInstance().getTimeoutDuration(30000));
                    // Sites that allow only soft decode override every earlier hard-decode choice,
                    // and the cover image stays visible.
                    if (SourceUtil.isSoftDecodeOnly(currentEpisode.site)) {
                        player.setIsHardDecode(false);
                        coverImage.setVisibility(View.VISIBLE);
                    } else {
                        coverImage.setVisibility(View.INVISIBLE);
                    }
                    path = resolveAccelerateUrl(path);

                    if (player instanceof DolitVideoView) {
                        DolitVideoView dolitVideoView = (DolitVideoView) player;
                        dolitVideoView.setEnableHlsVodOptimize(MainApp.hlsVodOptimizeEnabled);
                    }
                    player.setVideoURI(Uri.parse(path), VodPlayFragment.setPendingEpisode(VodPlayFragment.this, path));
                    player.start();

                    // Recording the started item here is what lets a retry of the same item
                    // compare equal above, so the hard-decode default and the retry count are not
                    // reset on retries.
                    currentEpisode2 = currentEpisode;
                    handler.sendEmptyMessage(5);
                    restartPlayback();
                    resetPlayer();
                    break;
                }
                case 13: {
                    // A cache error replays the last stream once
                    if (errorHandled) {
                        if (isActivityCreated()) {
                            player.stopPlayback();
                            errorHandled = false;
                            controlBar.setShowing(false);
                            handler.sendMessage(handler.obtainMessage(MSG_PLAY_ITEM, lastStream));
                        }
                        return;
                    }

                    MainApp.onPlayError();
                    if (!errorHandled) {
                        // Each retry re-sends the same item and then decrements the count.
                        // Starting at 2, the third error falls through to the checks below.
                        if (currentEpisode != null && playRetryCount >= 1) {
                            handler.sendMessage(handler.obtainMessage(MSG_PLAY_ITEM, currentEpisode));
                            VodPlayFragment.decrementRetryCount(VodPlayFragment.this);
                            Log.e("VodPlayFragment", "retry play, remain: " + playRetryCount);
                            return;
                        }
                    }

                    boolean isRetrieveUrlError = msg.arg2 != 0 && ErrorCode.RETRIEVE_URL.val == msg.arg2;
                    Log.e("VodPlayFragment", "isRetrieveUrlError " + isRetrieveUrlError);
                    // A URL retrieval error, indicated by arg2 equal to RETRIEVE_URL's code,
                    // refetches the URL on the executor instead of re-sending the item, and only
                    // while currentIndex is at least 1.
                    if (currentIndex >= 1 && isRetrieveUrlError) {
                        Log.e("VodPlayFragment", "retry runnable to fetch or parse url");
                        MainApp.executor.execute(loadUrlRunnable);
                        return;
                    }

                    Log.e("VodPlayFragment", "handle MSG_ERROR");
                    // A torrent item whose retries are used up skips the network and source checks
                    // and picks another playable source directly.
                    if (playRetryCount <= 0 && currentEpisode != null && currentEpisode.getPlayType() == 7) {
                        stopStreamsAsync(true);
                        unmarkDuplicateTorrents();
                        selectPlayableSource(episodeList2);
                        return;
                    }
                    if (isActivityCreated()) {
                        player.stopPlayback();
                        // Without a network the confirm dialog is shown and no source is marked
                        // failed.
                        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                            confirmDialog.setMessage(getActivity().getString(R.string.is_set_up_network));
                            confirmDialog.show();
                            return;
                        }
                        if (isActive) {
                            // Mark the failed source and try another one
                            if (currentEpisode != null && episodeList2 != null && episodeList2.size() > 1) {
                                for (int i = 0; i < episodeList2.size(); i++) {
                                    if (currentEpisode.getUrl().equals(episodeList2.get(i).getUrl())) {
                                        episodeList2.get(i).setAvailable(false);
                                        break;
                                    }
                                }
                                notifyCurrentItem();
                                return;
                            }
                            if (getActivity().isFinishing()) return;
                            if (currentEpisode == null) {
                                handlePlayError(msg);
                                return;
                            }
                            if (episodeList2 == null) {
                                handlePlayError(msg);
                                return;
                            }
                            // With one source or none, arg1 is rewritten so handlePlayError
                            // reports the only-source error.
                            if (episodeList2.size() <= 1) {
                                msg.arg1 = ErrorCode.VIDEO_PLAYER_ONLY_SOURCE_ERROR.val;
                            }
                        } else {
                            // When not active and adShown is set, the error is shown as a toast
                            // and playback moves to the next episode instead of reporting it.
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
                case 14:
                    // Removes the view only while it is attached, because the window manager
                    // rejects removing a view that is not in a window.
                    if (errorText.getParent() != null) windowManager.removeView(errorText);
                    break;
                case 16:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                case 17:
                    playNextEpisode();
                    break;
                case 18:
                    savePlayRecord(Boolean.FALSE);
                    break;
                case 19:
                    savedPosition = player.getCurrentPosition();
                    break;
                case 20:
                    if (player != null && player.isPlaying()) {
                        if (MainApp.isSeekToEndEnabled()) {
                            int currentPos = player.getCurrentPosition();
                            int duration = player.getDuration();
                            // Within endThreshold of the end, playback jumps to the end. For
                            // example, with a threshold of 5000, a duration of 600000 and a
                            // position of 596000, it seeks to 600000. The record is saved either
                            // way.
                            if (currentPos + endThreshold >= duration) player.seekTo(duration);
                        }
                        handler.sendEmptyMessage(18);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
