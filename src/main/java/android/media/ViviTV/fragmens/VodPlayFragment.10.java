package android.media.ViviTV.fragmens;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.ad.model.BaseAdInfo;
import android.media.ViviTV.ad.model.MultimediaAdInfo;
import android.media.ViviTV.ad.view.PictureVideoAdView;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.PlayerController;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.player.widget.PlayerEventListeners;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import cn.dolit.baselibrary.utils.SafePopupWindow;
import cn.dolit.p2ptrans.PPTransUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;

import unnamed.AdPlaybackManager;
import unnamed.AdRepository;
import unnamed.AdSessionListener;
import unnamed.ApiClient;
import unnamed.BrightnessController;
import unnamed.ConfigManager2;
import unnamed.ConfirmDialog;
import unnamed.ControlBar;
import unnamed.DebugLog;
import unnamed.EpisodeGroup;
import unnamed.GestureListener;
import unnamed.GpuInfo;
import unnamed.HeartbeatTimer;
import unnamed.HttpProbe;
import unnamed.IoUtils;
import unnamed.LoadingView;
import unnamed.MediaPlayerWrapper;
import unnamed.PlayerEvent;
import unnamed.QualityPicker;
import unnamed.ResolutionSelector;
import unnamed.SessionListener;
import unnamed.SessionReporter;
import unnamed.ShareController;
import unnamed.SourceGroup;
import unnamed.SourceGroupList;
import unnamed.SourceView;
import unnamed.StreamSource;
import unnamed.SubtitleController;
import unnamed.Terminal;
import unnamed.TempDataStore;
import unnamed.ToastUtil;
import unnamed.VideoSource;
import unnamed.VolumeController;

public class VodPlayFragment extends Fragment implements PlayerEventListeners.OnPreparedListener, PlayerEventListeners.OnCompletionListener, PlayerEventListeners.OnErrorListener, PlayerEventListeners.OnInfoListener, PlayerEventListeners.OnSeekCompleteListener, SessionReporter.InfoProvider, PlayerController.SourceCallback, PlayerController.PlayCallback, GestureListener.Callback, ResolutionSelector.Callback, QualityPicker.Callback, PlayerEventListeners.OnBufferingUpdateListener, VolumeController.Callback, ShareController.Callback {
    public static final String SDK_TAG = "sdk";
    public GestureDetector gestureDetector;
    public SafePopupWindow popupWindow;
    public ArrayList<VideoSource> episodeList2;
    public long lastClickTime;
    public ImageView coverImage;
    public ImageView coverImage3;
    public ConfirmDialog confirmDialog = null;
    public int bufferState = 2;
    public boolean autoPlay = true;
    public static final int MSG_PLAY_ITEM = 12;
    public SubtitleController currentVideoType = null;
    public View rootView;
    public SourceView bottomBar;
    public boolean errorHandled = false;
    public DolitVideoView videoView;
    public View loadingView;
    public LoadingView brightnessView;
    public ControlBar controlBar;
    public FragmentManager fragmentManager;
    public boolean isFullScreen = false;
    public boolean fromRecovery = false;
    public boolean requestFocusOnCreate = true;
    public View bufferingView;
    public TextView bufferingTitle;
    public int displayMode = 2;
    public Animation fadeOutAnim;
    public Animation fadeAnimation;
    public VolumeController subtitlePopup;
    public Dialog loadingDialog = null;
    public PictureVideoAdView adView;
    public AdPlaybackManager adController;
    public AdRepository accountInfo;
    public AdPlaybackManager controlView;
    public ArrayList<String> historyList;
    public float startVolume;
    public int pendingSeek;
    public boolean adShown = false;
    public int bufferIndex;
    public boolean downloading = false;
    public ArrayList<VideoSource> episodeList = new ArrayList<>();
    public boolean fromCache = false;
    public boolean controlsVisible = true;
    public Runnable autoResumeTask = new Runnable() {
        @Override
        public void run() {
            applyAutoResume(VodPlayFragment.this, true);
        }
    };
    public GestureListener resolutionPopup;
    public TextView currentTimeText;
    public TextView hintText;
    public PlayerCallback callback;
    public HeartbeatTimer progressTimer;
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // When touch is disabled the event is left unconsumed for other handlers.
            if (!isTouchEnabled(VodPlayFragment.this)) {
                return false;
            }
            return onTouchGesture(motionEvent);
        }
    };
    public VideoSource currentEpisode;
    public PlayerEvent currentResolution;
    public int retryCount;
    public SourceGroupList vodDetail;
    public VodRecode vodRecord;
    public String currentUrl2;
    public MediaPlayerWrapper player;
    public Map<Integer, StreamSource> episodeMap;
    public BrightnessController bandwidthListener;

    public interface BackPressHandler {
        boolean canGoBack();
    }

    public interface PlayerCallback {
        void onEpisodeSelected(int idx);

        void onCloseRequested();

        void onFullscreenChanged(boolean isGtk);
    }

    /**
     * val is the numeric code sent in arg2 of the error message, and resId is the text shown.
     * Several codes share the same text.
     */
    public enum ErrorCode {
        LOAD_VOD_DETAIL(101, R.string.vod_detail_failed),
        VIDEO_PLAYER(102, R.string.vod_play_failed),
        RETRIEVE_URL(103, R.string.vod_fetch_url_faild),
        LOCAL_PARSE(104, R.string.vod_parse_url_faild),
        NO_URL(105, R.string.vod_no_url),
        VIDEO_PLAYER_TIMEOUT_ERROR(106, R.string.vod_play_failed),
        VIDEO_PLAYER_ONLY_SOURCE_ERROR(107, R.string.vod_play_failed);

        int resId;
        int val;

        ErrorCode(int val, int resStr) {
            this.val = val;
            this.resId = resStr;
        }
    }

    /**
     * Builds the entry list from the download directory on the calling thread, then processes it
     * on MainApp.executor. When z is true the caller blocks until the task ends; interruption and
     * task failures are only printed. If the download directory is empty, a null collection is
     * passed and the task does nothing but return TRUE.
     */
    public final void clearDownloads(boolean z, final String str) {
        Collection collectionVOD = null;
        if (!TextUtils.isEmpty(PPTransUtils.getDownloadDir())) {
            IOFileFilter trueFileFilter = FileFilterUtils.P();
            File file = new File(PPTransUtils.getDownloadDir());
            collectionVOD = FileUtils.g0(file, trueFileFilter, trueFileFilter);
            // The root directory itself is dropped so that only what sits under it is processed.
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
                            // Entries already gone are skipped. An entry is kept when str occurs
                            // in its absolute path past index 0, so a path that begins with str is
                            // still processed.
                            if (file != null && file.exists() && file.getAbsolutePath().lastIndexOf(str) <= 0) {
                                if (file.isDirectory()) {
                                    // A failure on one directory is printed and the loop goes on
                                    // with the remaining entries.
                                    try {
                                        FileUtils.A(file);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    FileUtils.C(file);
                                }
                            }
                        }
                    }
                }
                return Boolean.TRUE;
            }
        };
        task.executeOnExecutor(MainApp.executor, collectionVOD);
        if (z) {
            try {
                task.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when the handler is null. Message 13 carries the caller's int in arg1, the
     * numeric error value in arg2 and the ErrorCode itself in obj.
     */
    public final void postPlayerError(ErrorCode errorCode, int i) {
        if (handler == null)
            return;
        Message msg = handler.obtainMessage(13);
        msg.arg2 = errorCode.val;
        msg.arg1 = i;
        msg.obj = errorCode;
        handler.sendMessage(msg);
    }

    public final void showVideo() {
        player = videoView;
        videoView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getSourceLabel(String str) {
        if (str == null || currentEpisode == null || currentEpisode.getUrl() == null) {
            return "";
        }
        return String.format(Locale.CHINA, "%s(%s)", str,
                currentEpisode.getUrl().toLowerCase(Locale.CHINA).endsWith(".torrent") ? "BT" : getString(R.string.vod_mode_normal));
    }

    public final void clearTorrentDirs() {
        // Both calls share one try, so an exception from the first means the second never runs.
        try {
            FileUtils.g(new File(PPTransUtils.getDownloadDir()));
            FileUtils.g(new File(PPTransUtils.getTorrentDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any earlier pre-roll manager is cancelled first, so two ad sequences never run together.
     * With no pre-roll ads, next runs at once on the calling thread.
     */
    public final void playPreRollAdsThen(Runnable next) {
        if (controlView != null) {
            controlView.cancel();
        }
        if (!(accountInfo == null || null == accountInfo) && accountInfo.hasPreRollAds()) {
            ArrayList<Terminal> ads = new ArrayList<>();
            ads.addAll(accountInfo.getPreRollAds());
            startSleepTimer(BaseAdInfo.getTotalDuration(ads));
            cacheAdResources(accountInfo.getPreRollAds());
            controlView = new AdPlaybackManager(ads, new AdSessionListener() {
                @Override
                public void onAdStart(Terminal summary) {
                    if (!isAttached(VodPlayFragment.this)) {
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
                    // The cached copy is preferred, and the remote content is used only when no
                    // cache URL is set.
                    if (TextUtils.isEmpty(mai.getCacheUrl())) {
                        adView.play(mai.getContent());
                    } else {
                        adView.play(mai.getCacheUrl());
                    }
                }

                @Override
                public void onAllFinished() {
                    // Once the fragment is detached, the follow-up action is dropped and playback
                    // does not start.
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
                public void onAdEnd(Terminal ad) {
                    getAdView(VodPlayFragment.this).stop();
                    adView.setVisibility(View.GONE);
                }
            });
            controlView.setInfoProvider(this);
            controlView.start();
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
    public void onSubtitleSelected(BrightnessController selectedType) {
        videoView.setSwitchSubtitles(selectedType.type.equals("disable") ? "disable" : selectedType.getPath());
        bandwidthListener = selectedType;
        videoView.setSwitchSubtitles(selectedType.getPath());
        if (subtitlePopup != null && subtitlePopup.isShowing()) {
            subtitlePopup.dismiss();
        }
    }

    /**
     * Only applies when the current episode is type 7. Every type-7 source with the same URL,
     * including the current one, is disabled so that the next source selection passes over it.
     */
    public final void unmarkDuplicateTorrents() {
        if (episodeList2 == null || episodeList2.isEmpty() || currentEpisode == null || currentEpisode.getType() != 7) {
            return;
        }
        for (VideoSource episode2 : episodeList2) {
            if (episode2 != null && episode2.getType() == 7 && episode2.getUrl() != null && episode2.getUrl().equals(currentEpisode.getUrl())) {
                episode2.setEnabled(false);
            }
        }
    }

    public final void loadFromIntent() {
        // Without the "VODEXTRA" bundle nothing is loaded and no URL fetch starts.
        Bundle bundle = getActivity().getIntent().getBundleExtra("VODEXTRA");
        if (null == bundle) {
            return;
        }
        // The "skipAd" flag is stored in isFullScreen.
        isFullScreen = bundle.getBoolean("skipAd");

        // Cached launches read "media" and "playinfo" from TempDataStore instead of the bundle,
        // but only when MainApp.useTempDataStore is also set.
        vodDetail = (SourceGroupList) (fromCache && MainApp.useTempDataStore ? TempDataStore.getInstance().get("media") : bundle.get("media"));
        vodRecord = (VodRecode) (fromCache && MainApp.useTempDataStore ? TempDataStore.getInstance().get("playinfo") : bundle.get("playinfo"));
        if (vodDetail == null) {
            return;
        }
        // A missing play record is replaced with a fresh one, so later code can rely on vodRecord
        // being non-null once vodDetail exists.
        if (vodRecord == null) {
            vodRecord = createVodRecode();
        }
        retryCount = ConfigManager2.getInstance(getActivity()).getRetryCount(vodDetail.getId());
        fetchPlayUrlAsync();
        // The expiration reminder is shown only when the flag is "1" and the detail is type 3.
        if ("1".equals(MainApp.reminderFlag) && vodDetail.getType() == 3) {
            showExpirationReminder();
        }
    }

    public void setAutoPlay(boolean z) {
        this.autoPlay = z;
    }

    /**
     * The first call shows the hint and schedules autoResumeTask after 2 seconds. A further call
     * made while controlsVisible is still false skips the hint and plays the next episode straight
     * away.
     */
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
        // True only with at least two sources. A null or single-entry list counts as one source.
        return episodeList2 != null && episodeList2.size() > 1;
    }

    @Override
    public void onSeekComplete(Object player) {
        DebugLog.log(VodPlayFragment.class, "onSeekComplete");
    }

    /**
     * accountInfo must be non-null here. An earlier post-roll manager is cancelled even when no
     * new ads follow.
     */
    public final void playPostRollAds() {
        if (adController != null) {
            adController.cancel();
        }
        final List<MultimediaAdInfo> adItemList = accountInfo.getPostRollAds();
        if (adItemList == null || adItemList.size() == 0) {
            return;
        }
        // Null ads are skipped in the sum, and one extra second is added. For example, ads of 15
        // and 10 seconds give 26.
        int totalSeconds = 0;
        for (MultimediaAdInfo ad : adItemList) {
            if (ad == null) {
                continue;
            }
            totalSeconds += ad.getDurationSeconds();
        }
        ArrayList<Terminal> adList = new ArrayList<>();
        adList.addAll(adItemList);

        adController = new AdPlaybackManager(++totalSeconds, adList, new SessionListener() {
            @Override
            public void onAdStart(Terminal summary) {
                if (!isAttached(VodPlayFragment.this)) {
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
                    startSleepTimer(BaseAdInfo.getTotalDuration(adItemList));
                }
                adView.play(current.getContent());
            }

            @Override
            public void onAdEnd(Terminal summary) {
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

    /**
     * Returns 0 for a null group or one without episodes, and groups with a null episode list add
     * nothing. For example, groups of 12 and 8 episodes give 20.
     */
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
    public void onResolutionSelected(PlayerEvent playerEvent) {
        // Reselecting the same object is ignored. Equality is by reference.
        if (playerEvent == currentResolution) {
            return;
        }
        currentResolution = playerEvent;
        // A new source is chosen for the new resolution only when the active player is the
        // DolitVideoView.
        if (player instanceof DolitVideoView) {
            selectPlayableSource(episodeList2);
        }
        if (resolutionPopup != null && resolutionPopup.isShowing()) {
            resolutionPopup.dismiss();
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

    public void resizePopup(int i, int i2) {
        // The popup is dismissed before its size changes and then updated, so the new width and
        // height take effect.
        bottomBar.dismiss();
        bottomBar.setWidth(i);
        bottomBar.setHeight(i2);
        bottomBar.update();
    }

    public void setShowAds(boolean z) {
        this.requestFocusOnCreate = z;
    }

    public void setSettingsEnabled(boolean z) {
        bottomBar.setSettingsEnabled(z);
    }

    @Override
    public void onPlayCurrent() {
        playCurrentEpisode();
    }

    public void setFromCache(boolean cached) {
        this.fromCache = cached;
    }

    /**
     * Customised settings apply the text size only when it is positive and the colour only when
     * its index is below the colour table length. Otherwise the app-wide subtitle defaults are
     * used and the subtitle index stays 0.
     */
    public final void applyPlayerSettings() {
        int subtitleIndex = 0;
        if (currentVideoType != null && currentVideoType.isCustomized()) {
            int subtitleTextSize = currentVideoType.getTextSize();
            if (subtitleTextSize > 0) {
                setSubtitleTextSize(subtitleTextSize);
            }
            int colorIdx = currentVideoType.getColorIndex();
            if (colorIdx < GpuInfo.subtitleColors.length) {
                setSubtitleColors(GpuInfo.subtitleColors[currentVideoType.getColorIndex()]);
            }
            setSubtitleBottomMargin(currentVideoType.getBottomMargin());
            subtitleIndex = currentVideoType.getSubtitleIndex();
        } else {
            int subtitleTextSize = MainApp.getSubtitleTextSize();
            int[] subtitleTextColor = MainApp.getSubtitleColors();
            int subtitleBottomMargin = MainApp.getSubtitleBottomMargin();
            setSubtitleTextSize(subtitleTextSize);
            setSubtitleColors(subtitleTextColor);
            setSubtitleBottomMargin(subtitleBottomMargin);
        }
        setRetryIndex(subtitleIndex);
    }

    @Override
    public boolean onError(Object obj, int i, int i2, long j) {
        String str;
        VodRecode vodRecord2 = this.vodRecord;
        if (vodRecord2 != null) {
            str = vodRecord2.getQuarterlyName();
        } else {
            str = "";
        }
        VodRecode vodRecord3 = this.vodRecord;
        HttpProbe.reportPlayError(this.vodDetail != null ? this.vodDetail.getName() : "", episodeList2, str, vodRecord3 != null ? vodRecord3.getEpisodeIndex() + 1 : -1, this.currentUrl2);
        // Error -38 is still reported above, but it is then swallowed with no retry or error
        // handling.
        if (i == -38) {
            return true;
        }
        if (obj != null) {
            Log.e("VodPlayFragment", "onError : player=" + obj.getClass().getSimpleName() + ",what = " + i + " , extra = " + i2);
        }
        MainApp.notifyPlayError();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        // Toggle between hardware and software decoding for the next attempt
        if (MainApp.playerType == 0 && !errorHandled) {
            if (MainApp.hardDecode && android.media.ViviTV.player.widget.VideoViewHelper.isHardDecodeError(i, i2)) {
                MainApp.hardDecode = !MainApp.hardDecode;
                Log.e("VodPlayFragment", "switch to soft");
            } else if (!MainApp.hardDecode) {
                MainApp.hardDecode = !MainApp.hardDecode;
                Log.e("VodPlayFragment", "switch to hard");
            }
            player.setIsHardDecode(MainApp.hardDecode);
        }

        // Codes -700004 and -700006 are reported as timeouts, and every other code as a generic
        // player error.
        handlePlayError(i != -700004 && i != -700006 ? ErrorCode.VIDEO_PLAYER : ErrorCode.VIDEO_PLAYER_TIMEOUT_ERROR, 0);

        return true;
    }

    public final void downloadTorrent(final VideoSource videoSource) {
        new AsyncTask<Void, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voidArr) {
                // Without a current episode the task waits one second and reports failure. That
                // failure leads to the fallback source selection in onPostExecute.
                if (getCurrentEpisode(VodPlayFragment.this) == null) {
                    SystemClock.sleep(1000L);
                    return Boolean.FALSE;
                }
                byte[] bArr = new byte[4096];
                String downInfo = videoSource.getTorrentPath();
                File file = null;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = ApiClient.openStream(videoSource.getUrl());
                    file = new File(downInfo);
                    fileOutputStream = new FileOutputStream(file);
                    int i = 0;
                    while (true) {
                        int read = inputStream.read(bArr);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                        i += read;
                        // A torrent file never gets this large
                        if (i >= 1048576) {
                            throw new Exception("Illegal Torrent");
                        }
                    }
                    fileOutputStream.flush();
                    return Boolean.TRUE;
                } catch (Exception unused) {
                    FileUtils.C(file);
                    return Boolean.FALSE;
                } finally {
                    IoUtils.closeQuietly(fileOutputStream);
                    IoUtils.closeQuietly(inputStream);
                }
            }

            @Override
            protected void onPostExecute(Boolean bool) {
                // The result is dropped once the activity is finishing or destroyed, or the
                // fragment is detached.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || isDetached()) {
                    return;
                }
                // On success the source is marked downloaded and the current episode is posted for
                // playback. On failure, duplicate torrent sources are disabled and another source
                // is chosen.
                if (bool) {
                    videoSource.setDownloaded(true);
                    handler.sendMessage(handler.obtainMessage(MSG_PLAY_ITEM, currentEpisode));
                    return;
                }
                unmarkDuplicateTorrents();
                selectPlayableSource(episodeList2);
            }
        }.executeOnExecutor(MainApp.executor, new Void[0]);
    }

    public final void initPauseButton() {
        popupWindow = new SafePopupWindow();
        coverImage = new ImageView(getActivity());
        coverImage.setAlpha(0.5f);
        // The popup fills the width and wraps its content in height.
        popupWindow.setWindowLayoutMode(-1, -2);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2);
        coverImage.setLayoutParams(layoutParams);
        popupWindow.setContentView(coverImage);
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks while the player is already playing do nothing. A failing dismiss is only
                // printed, so the brightness view is still dismissed.
                if (!getPlayer(VodPlayFragment.this).isPlaying()) {
                    resumePlayback();
                    player.start();
                    try {
                        popupWindow.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (brightnessView != null) {
                        brightnessView.dismiss();
                    }
                }
            }
        });
    }
}
