package android.media.ViviTV.fragmens;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.ad.view.PictureVideoAdView;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.PlayerSettingsPopup;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.player.widget.PlayerEventListeners;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import cn.dolit.baselibrary.utils.SafePopupWindow;

import com.alibaba.fastjson.JSON;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;
import org.json.JSONObject;
import unnamed.SourceItem;
import unnamed.ShareController;
import unnamed.AccountApi;
import unnamed.PlaybackSpeed;
import unnamed.QualityPicker;
import unnamed.HttpResponse;
import unnamed.MediaPlayerWrapper;
import unnamed.ApiEndpoints;
import unnamed.EpisodeItem;
import unnamed.SeekBarController;
import unnamed.AdController;
import unnamed.SessionReporter;
import unnamed.SourceGroup;
import unnamed.PlayerEvent;
import unnamed.ResultResponse;
import unnamed.EpisodeGroup;
import unnamed.SubtitleController;
import unnamed.LoginPrompt;
import unnamed.ResolutionSelector;
import unnamed.CommonUtils;
import unnamed.VodDetailLoader;
import unnamed.SourceGroupList;
import unnamed.AdRepository;
import unnamed.GestureListener;
import unnamed.ControlBar;
import unnamed.PreferenceHelper;
import unnamed.LoadingView;
import unnamed.ConfigManager2;
import unnamed.SourceView;
import unnamed.StringUtils;
import unnamed.CastController;
import unnamed.HeartbeatTimer;
import unnamed.CountdownView;
import unnamed.BrightnessController;
import unnamed.VolumeController;
import unnamed.ToastUtil;
import unnamed.VideoSource;
import unnamed.ApiClient;

public class VodPlayFragment extends Fragment implements PlayerEventListeners.OnPreparedListener,
        PlayerEventListeners.OnCompletionListener, PlayerEventListeners.OnErrorListener,
        PlayerEventListeners.OnInfoListener, PlayerEventListeners.OnSeekCompleteListener,
        SessionReporter.InfoProvider, PlayerSettingsPopup.OnItemClickListener,
        PlayerSettingsPopup.OnStateChangeListener, GestureListener.OnItemSelectedListener,
        ResolutionSelector.Callback, QualityPicker.OnItemSelectedListener,
        PlayerEventListeners.OnBufferingUpdateListener, VolumeController.OnItemSelectedListener,
        ShareController.OnItemSelectedListener {

    public static final int MAX_PLAY_ERRORS = 14;
    public static final int CONTROLS_HIDE_DELAY_MS = 4000;
    /**
     * Not final, so it can be changed at runtime. 360000 ms is 6 minutes of preview.
     */
    public static long PREVIEW_LIMIT_MS = 360000L;
    public static int activeMenuId;
    public SafePopupWindow popupWindow;
    public CastController episodePopup;
    public ArrayList<String> historyList;
    public RelativeLayout rootLayout;
    public CountdownView controlPanel;
    public PictureVideoAdView adView;
    public AdRepository accountInfo;
    public RatioImageView coverImage2;
    public AdController adController2;
    public String currentUrl;
    public AudioManager audioManager;
    public boolean isFrozen;
    public int gestureMode;
    public int gestureRange;
    public boolean isBrightnessMode;
    public float startY;
    public SourceView bottomBar;
    public float downX;
    public DolitVideoView videoView;
    public float startVolume;
    public GestureListener gestureListener;
    public FragmentManager fragmentManager;
    public QualityPicker qualityPicker;
    public MediaPlayerWrapper player;
    public ControlBar controlBar;
    public ImageView coverImage3;
    public LoadingView brightnessView;
    public SourceGroupList vodDetail;
    public Animation fadeInAnim;
    public CountDownTimer countDownTimer;
    public VodRecode vodRecord;
    public ResolutionSelector episodeListDialog;
    public PlayerEvent currentResolution;
    public Animation fadeAnimation;
    public int retryCount;
    public ConfigManager2 adController3;
    public long lastClickTime;
    public PositionCheckTask speedTimer;
    public View controlsView;
    public VolumeController subtitlePopup;
    public ShareController adController4;
    public ArrayList<VideoSource> episodeList2;
    public PlayerView playerView;
    public BrightnessController brightnessLevel;
    public SourceItem currentAudioTrack;
    public SeekBarController exitDialog;
    public View loadingOverlay;
    public HideControlsTask hideControlsTask;
    public ImageView pauseIcon;
    public TextView bufferingTitle;
    public PlayerSettingsPopup playerView2;
    public AnimationDrawable loadingAnimation;
    public HeartbeatTimer progressTimer;
    public PlaybackSpeed playbackSpeed = PlaybackSpeed.SPEED_ONE;
    public int defaultIndex = 2;
    public int currentIndex = 2;
    public boolean autoPlay = true;
    public boolean autoPlayEnabled = true;
    public SubtitleController currentVideoType = null;
    public boolean errorHandled = false;
    public boolean fromRecovery = false;
    public boolean allowSeek = true;
    public boolean showControls = true;
    public Dialog loadingDialog = null;
    public int clickCount = 0;
    public String lastUrl = "";
    public boolean adEnabled = true;
    public boolean controlsVisible = true;

    /**
     * val is the numeric code reported with the error (101 to 107). Several codes share the same
     * message.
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

        ErrorCode(int errorCode, int resId) {
            this.val = errorCode;
            this.resId = resId;
        }
    }

    /**
     * Holds the handler weakly so a pending timer does not keep it alive. Once the handler is
     * collected, each run does nothing. Exceptions are caught so they do not escape into the
     * timer's thread.
     */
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

    /**
     * When found is false, groupIndex and indexInGroup carry no meaning.
     */
    public static final class EpisodeLocation {

        public int groupIndex;
        public int indexInGroup;
        public boolean found;

        public EpisodeLocation() {}
    }

    /**
     * Plays the recorded episode again through the play check, then resets state once it passes.
     */
    public final void recheckCurrentEpisode() {
        requestPlayUrl(vodRecord.getEpisodeIndex(), new Runnable() {
            @Override
            public void run() {
                resetState(VodPlayFragment.this);
            }
        });
    }

    /**
     * Does nothing without a record. The record is deleted only the first time, before
     * errorHandled is set, but the error is posted every time.
     */
    public final void handlePlayError(ErrorCode errorCode, int code) {
        if (vodRecord != null) {
            if (!errorHandled) {
                adController3.delete(vodRecord);
            }
            postPlayerError(errorCode, code);
        }
    }

    /**
     * Prefers the inline overlay. The dialog is used only when the activity exists and the dialog
     * is not already showing. Its key listener dismisses the overlays on any key and consumes it.
     */
    public void showMessage(String retry) {
        if (loadingOverlay != null) {
            showTipView(retry);
            return;
        }
        if (isActivityCreated() && !exitDialog.isShowing()) {
            try {
                exitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                        dismissOverlays();
                        return true;
                    }
                });

                exitDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A new popup is built on each call. A null or empty list shows nothing.
     */
    public final void showSharpnessMenu(List<PlayerEvent> sets) {
        if (sets == null || sets.isEmpty()) {
            return;
        }

        gestureListener = new GestureListener(getActivity());
        gestureListener.setItems(sets);

        gestureListener.setListener(this);
        gestureListener.setSelected(currentResolution);
        gestureListener.showAtLocation(rootLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
    }

    /**
     * Each entry is copied into a new VideoSource, so later edits to the caller's objects do not
     * reach this list. Only the listed fields are copied. The existing list instance is reused and
     * cleared; null drops it.
     */
    public final void setEpisodeList(ArrayList<VideoSource> list) {

        synchronized (this) {
            if (list == null) {
                episodeList2 = null;
            } else {
                if (episodeList2 == null) {
                    episodeList2 = new ArrayList<VideoSource>();
                } else {
                    episodeList2.clear();
                }
                for (int i = 0; i < list.size(); i++) {
                    VideoSource srcUrlInfo = list.get(i);
                    VideoSource ci = new VideoSource();
                    ci.title = srcUrlInfo.title;
                    ci.playUrl = srcUrlInfo.playUrl;
                    ci.sharpness = srcUrlInfo.sharpness;
                    ci.format = srcUrlInfo.format;
                    ci.sourceUrl = srcUrlInfo.sourceUrl;
                    ci.parserType = srcUrlInfo.parserType;
                    ci.enabled = srcUrlInfo.enabled;
                    episodeList2.add(ci);
                }
            }
        }
    }

    // Queries the server for the given episode, then runs the callback or loads the detail
    public final void requestPlayUrl(final int selectedEpisode, final Runnable callback) {
        if (vodDetail == null) {
            return;
        }
        // With the play check disabled, the callback runs synchronously on the caller's thread.
        if (!MainApp.playCheckEnabled) {
            if (callback != null) {
                callback.run();
            } else {
                loadVodDetail();
            }
            return;
        }
        // Runs on the app's shared executor rather than AsyncTask's default serial one.
        new AsyncTask<Void, Integer, AdRepository>() {

            public int resultCode = 0;

            @Override
            public AdRepository doInBackground(Void... val) {
                try {
                    String area = PreferenceHelper.getString(getActivity(), "area");
                    ArrayList<Pair<String, String>> arrayList = new ArrayList<Pair<String, String>>();
                    arrayList.add(new Pair("version", "android"));
                    arrayList.add(new Pair("area", area));
                    arrayList.add(new Pair("type", vodDetail.getType()));
                    arrayList.add(new Pair("subtype", vodDetail.getSubtype()));
                    arrayList.add(new Pair("name", "media.title"));
                    arrayList.add(new Pair("stream", "false"));
                    // The server expects a 1-based episode, so index 2 is sent as "3".
                    arrayList.add(new Pair("episode", String.valueOf(selectedEpisode + 1)));

                    HttpResponse response = ApiClient.post(ApiEndpoints.getPlayCheckUrl(), arrayList);

                    // resultCode is read whenever the response state is 1, independently of
                    // isSuccess. This lets a login-required code be reported even when no body is
                    // returned.
                    if (response != null && response.getState() == 1) {
                        resultCode = JSON.parseObject(response.getMessageBody(), ResultResponse.class).getCode();
                    }
                    if (response != null && response.isSuccess()) {
                        JSONObject jsonObject = new JSONObject(response.getContent(null));
                        AdRepository accountInfo1 = new AdRepository();
                        accountInfo1.parse(jsonObject);
                        return accountInfo1;
                    }
                } catch (Exception e) {
                }

                return null;
            }

            @Override
            public void onPostExecute(AdRepository info) {
                // The fragment may have been detached while the request ran, so nothing touches
                // the UI then.
                if (!isActivityCreated()) {
                    return;
                }
                // A login requirement wins over everything else, including a null result.
                if (AccountApi.isLoginRequired(resultCode) && !MainApp.loggedIn) {
                    LoginPrompt loginUtils = new LoginPrompt(getActivity());
                    loginUtils.show(resultCode, true);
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

                // Without a pending ad the forbidden dialog is shown instead of playing. The
                // finishing check keeps the dialog off a closing activity.
                if (!hasPendingAd(VodPlayFragment.this) && !getActivity().isFinishing()) {
                    getForbiddenDialog().show();
                    return;
                }
                fetchSubtitle(VodPlayFragment.this);
                runAfterAd(callback);
            }

        }.executeOnExecutor(MainApp.executor, new Void[0]);
    }

    /**
     * Deltas are measured from the point saved at the last ACTION_DOWN, before the switch
     * overwrites it. mOldZ is the vertical delta and mOldW the horizontal one. temp is |dy/dx|. A
     * pure tap gives 0/0 = NaN, which fails the > 2 test, so it is not treated as a vertical
     * swipe. Always returns true, so every touch is consumed here.
     */
    public final boolean onTouchGesture(MotionEvent event) {
        DisplayMetrics disp = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(disp);
        // Computed once, lazily, as the shorter screen side, so it does not change on rotation.
        if (gestureRange == 0) {
            gestureRange = Math.min(disp.widthPixels, disp.heightPixels);
        }
        float mOldX = startY, mOldY = downX, mOldZ = event.getRawY() - mOldX;
        float mOldW = event.getRawX() - mOldY;
        float temp = Math.abs(mOldZ / mOldW);
        // Horizontal travel in centimetres: pixels / xdpi gives inches, times 2.54. For example,
        // 320 px at xdpi 320 is 1 inch, or 2.54 cm.
        float length = mOldW / disp.xdpi * 2.54f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                gestureMode = 0;
                startVolume = (float) (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                downX = event.getRawX();
                startY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A vertical swipe needs |dy| more than twice |dx|. The right half always adjusts
                // volume. The left half adjusts brightness only in brightness mode, and without it
                // the whole width adjusts volume.
                if (temp > 2.0f) { // mostly vertical swipe
                    if (!isBrightnessMode || downX > disp.widthPixels / 2) { // volume
                        adjustVolumeBySwipe(mOldZ);
                    }
                    // brightness on the left half
                    if (isBrightnessMode && downX < disp.widthPixels / 2) {
                        adjustBrightnessBySwipe(mOldZ);
                    }
                }
                // seek
                seekBySwipe(temp, length, false);
                break;
            case MotionEvent.ACTION_UP:
                downX = event.getRawX();
                startY = event.getRawY();
                // gestureMode is still 0 only if nothing changed it since ACTION_DOWN. A tap in
                // the upper three quarters of the left half also calls resetPlayer2, and any such
                // tap shows the controls.
                if (gestureMode == 0) {
                    if (startY < disp.heightPixels * 3 / 4 && !(downX > disp.widthPixels / 2)) {
                        resetPlayer2();
                    }
                    showControlsIfHidden();
                }
                seekBySwipe(temp, length, true);
                break;
        }
        return true;
    }

    /**
     * The 20 s hide task is rescheduled only when the animation was not already running, so
     * repeated calls while loading do not extend it.
     */
    public final void showTipView(String retry) {
        if (loadingOverlay == null) {
            return;
        }

        loadingOverlay.setVisibility(View.VISIBLE);
        bufferingTitle.setText(retry);
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
            rootLayout.removeCallbacks(hideControlsTask);
            rootLayout.postDelayed(hideControlsTask, 20000L);
        }
    }

    public void showPlayUrlPopup(ArrayList<String> urls) {
        episodePopup = null;
        episodePopup = new CastController(getActivity(), handler, episodeSelectListener);
        episodePopup.setItems(urls);
        episodePopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Only enabled sources count. The current resolution is replaced by the nearest one available
     * among them.
     */
    public final void updateSharpness(ArrayList<VideoSource> urlMap) {
        if (urlMap == null) {
            return;
        }
        int index = 0;
        ArrayList<PlayerEvent> sharps = new ArrayList<PlayerEvent>();
        while (index < urlMap.size()) {
            Log.i("info", "qxds=" + urlMap.get(index).toString());
            if (urlMap.get(index).isEnabled()) {
                sharps.add(urlMap.get(index).sharpness);
            }
            index++;
        }

        Log.d("info", "sharpness=" + currentResolution);
        currentResolution = PlayerEvent.getSuitSharp(currentResolution, sharps);
    }

    /**
     * Plays the first history entry. The URL fetch runs on the shared executor, not on this
     * thread.
     */
    public void playFirstUrl() {
        if (historyList != null && historyList.size() != 0) {
            resetPlayUrlState();
            currentUrl = historyList.get(0);
            MainApp.executor.execute(fetchPlayUrlTask);
        }
    }

    public final void playEpisode(int episodeIndex) {
        playEpisode(episodeIndex, null);
    }

    /**
     * Does nothing once errorHandled is set. keepInvalid is a boxed Boolean, so null throws on
     * unboxing at the crash-time line. The broadcast is sent even when there is no record.
     */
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

            // A crash time of 0 marks the record as kept; otherwise the current time is stored.
            vodRecord.setCrashTime(keepInvalid ? 0L : System.currentTimeMillis());

            // keep the source
            vodRecord.setSource(vodDetail != null && vodDetail.getSourceName() != null ? vodDetail.getSourceName() : "");


            try {
                adController3.save(vodRecord, Boolean.FALSE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        Intent intent = new Intent();
        intent.setAction(getActivity().getPackageName() + ".PLAY_RECODE_CHANGED");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Checked in this order: a menu id below 1 loads subtitles; an existing adController2 popup is
     * shown; then ExoPlayer subtitle tracks are tried. The toast appears only when none of these
     * applies or no tracks exist.
     */
    public void onTrackButtonClick() {
        if (playerView2 != null && playerView2.isShowing()) {
            playerView2.dismiss();
        }

        if (activeMenuId < 1) {
            loadSubtitles();
            return;
        }

        if (adController2 != null) {
            adController2.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
            return;
        }

        if (MainApp.exoPlayerEnabled && videoView.getExoPlayer() != null && MainApp.exoSubtitleEnabled) {
            // start show subtitle
            playerView.setVisibility(View.VISIBLE);
            playerView.setUseController(false);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            List<BrightnessController> subs = videoView.getSubtitleTracks();

            if (subs != null && !subs.isEmpty()) {
                showSubtitleList(subs);
                return;
            }
        }
        ToastUtil.makeText(getActivity(), getString(R.string.not_film_subtitle), 3000).show();

    }

    @Override
    public void onAudioTrackSelected(SourceItem audioTrack) {
        currentAudioTrack = audioTrack;
        if (audioTrack.getTrackId().equals("disable")) {
            videoView.setSwitchAudio("disable");
        } else {
            videoView.setSwitchAudio(audioTrack.getTrackId());
        }
        if (adController4 != null && adController4.isShowing()) {
            adController4.dismiss();
        }

    }

    /**
     * Cancels any previous timer so only one ticks. Message 20 is sent every 2 s after an initial
     * 2 s delay.
     */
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
     */
    public void restartPlayback() {

        if (!autoPlayEnabled) {
            return;
        }
        autoPlay = true;
        MainApp.setAutoPlay(true);
        loadSubtitles();
    }

    /**
     * Runs only after the play check allows it. The ad is disabled and the record points at the
     * new episode before message 7 is queued with source index and episode index as arg1 and arg2.
     * The position is reset to 0 so the new episode starts from the beginning.
     */
    public final void playEpisode(final int episodeIndex, final String quarterlyName) {
        requestPlayUrl(episodeIndex, new Runnable() {
            @Override
            public void run() {
                setAdEnabled(VodPlayFragment.this, false);
                vodRecord.setEpisodeIndex(episodeIndex);
                if (!TextUtils.isEmpty(quarterlyName)) {
                    vodRecord.setQuarterlyName(quarterlyName);
                }
                Handler playHandler = handler;
                playHandler.sendMessage(playHandler.obtainMessage(7, vodRecord.getSourceIndex(),
                        vodRecord.getEpisodeIndex()));
                vodRecord.setPositon(0);
                // Each new episode starts again from the default index.
                currentIndex = defaultIndex;
            }
        });
    }

    /**
     * Needs a non-empty lastUrl; the initial "" makes this a no-op. On success the series info is
     * set before the URL fetch, cover and password check, which may rely on it.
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
                setSeriesInfo(VodPlayFragment.this, detail);

                fetchPlayUrlAsync();
                showCoverImage(VodPlayFragment.this);
                checkPasswordThenPlay();
            }

            @Override
            public void onFailed(int responseCode) {
                if (AccountApi.isLoginRequired(responseCode) && !MainApp.loggedIn) {
                    LoginPrompt loginUtils = new LoginPrompt(getActivity());
                    loginUtils.show(responseCode, true);
                    return;
                }
                reportError(VodPlayFragment.this, ErrorCode.LOAD_VOD_DETAIL, responseCode);
            }


        };
        VodDetailLoader.load(context, vodRecord.getVodId(), null, listener);
    }

    public final void showSpeedMenu() {
        bottomBar.dismiss();
        qualityPicker = new QualityPicker(getActivity());
        ArrayList<PlaybackSpeed> list = new ArrayList<>();
        list.add(PlaybackSpeed.SPEED_ONE);
        list.add(PlaybackSpeed.SPEED_ONE_POINT_FIVE);
        list.add(PlaybackSpeed.SPEED_ONE_POINT_SEVEN_FIVE);
        list.add(PlaybackSpeed.SPEED_TWO);
        qualityPicker.setItems(list);
        qualityPicker.setListener(this);
        qualityPicker.setSelected(playbackSpeed);
        qualityPicker.showAtLocation(rootLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
    }

    /**
     * Returns "" if detail, record or group is null. Films return their name alone, as does an
     * episode index outside the episode list. Otherwise the name is joined to an episode label,
     * chosen in this order: the grouped episode number, the episode title (digits-only titles are
     * formatted as an episode number), then index + 1. For example, index 4 with no usable names
     * gives "Name - " plus the episode label for 5.
     */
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
                    // Each step guards the next: the location must be found and both indexes must
                    // be in range before items is read.
                    if (group.hasGroups() && group.getGroups().size() > 0
                            && (location = resolveEpisodePosition(group, episodeIndex)).found
                            && (groupIndex = location.groupIndex) >= 0 && groupIndex < group.getGroups().size()
                            && (items = ((EpisodeGroup) group.getGroups().get(location.groupIndex)).getItems()) != null
                            && (indexInGroup = location.indexInGroup) >= 0 && indexInGroup < items.size()) {
                        episodeName = getString(R.string.episode_name,
                                String.valueOf(items.get(location.indexInGroup).getEpisodeNumber()));
                    } else {
                        episodeName = "";
                    }
                    if (TextUtils.isEmpty(episodeName)) {
                        String title = ((EpisodeItem) group.getEpisodes().get(episodeIndex)).title;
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

    /**
     * Both the parser type and the source URL must be non-null and non-empty. A null source
     * throws.
     */
    public final boolean hasPlayableUrl(VideoSource source) {
        return (source.parserType != null && source.sourceUrl != null &&
                !source.parserType.equals("") && !source.sourceUrl.equals(""));
    }

    public final void stopVideoView() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    public final void showSubtitleList(List<BrightnessController> subs) {
        if (subs == null || subs.isEmpty()) {
            return;
        }
        subtitlePopup = new VolumeController(getActivity());
        subtitlePopup.setItems(subs);
        subtitlePopup.setListener(this);
        subtitlePopup.setSelected(brightnessLevel);
        subtitlePopup.showAtLocation(rootLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
    }

    public boolean isSeekAllowed() {
        return allowSeek;
    }

    /**
     * Lists of 0 or 1 episode never have a next one. Both sort orders reduce to currentEp + 1 <
     * size. For example, with 10 episodes, episode 8 has a next and episode 9 does not.
     */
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
        // Nothing is updated unless the source index falls inside sourceGroups.
        if (vodDetail != null && vodRecord != null && vodDetail.sourceGroups != null) {
            int sourceIndex = vodRecord.getSourceIndex();

            if (sourceIndex >= 0 && sourceIndex < vodDetail.sourceGroups.size()) {
                SourceGroup group = vodDetail.sourceGroups.get(sourceIndex);

                String tv = buildEpisodeTitle(group);
                // update source label
                if (brightnessView != null) {
                    brightnessView.setSourceName(CommonUtils.getSourceDisplayName(group.sourceKey));
                    brightnessView.setTitle(tv);
                }
                if (bottomBar != null) {
                    bottomBar.setTitle(tv);
                }

            }
        }
    }

    /**
     * The controls stay hidden while the picture ad is visible.
     */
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

    /**
     * Acts only when frozen. Dismissing the popup is wrapped because it may not be showing.
     * isFrozen is cleared last, after the player has restarted.
     */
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
        if (brightnessView != null) {
            brightnessView.dismiss();
        }

        isFrozen = false;
    }
}
