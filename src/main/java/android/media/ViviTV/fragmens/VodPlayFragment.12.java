package android.media.ViviTV.fragmens;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.ad.model.MultimediaAdInfo;
import android.media.ViviTV.ad.view.PictureVideoAdView;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.PlayerController;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.player.widget.PlayerEventListeners;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.PlayerView;
import com.p2pengine.sdk.P2pEngine;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import unnamed.AdPlaybackManager;
import unnamed.SourceItem;
import unnamed.ShareController;
import unnamed.PlaybackSpeed;
import unnamed.QualityPicker;
import unnamed.AppConfig;
import unnamed.MediaPlayerWrapper;
import unnamed.EpisodeItem;
import unnamed.SeekBarController;
import unnamed.SessionReporter;
import unnamed.SourceGroup;
import unnamed.PlayerEvent;
import unnamed.EpisodeGroup;
import unnamed.SubtitleController;
import unnamed.ResolutionSelector;
import unnamed.Terminal;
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
import unnamed.AccelerationSettings;
import unnamed.HeartbeatTimer;
import unnamed.VodHistory;
import unnamed.AdPlayListener;
import unnamed.BrightnessController;
import unnamed.VolumeController;
import unnamed.ToastUtil;
import unnamed.VideoSource;

public class VodPlayFragment extends Fragment implements
        PlayerEventListeners.OnPreparedListener,
        PlayerEventListeners.OnCompletionListener,
        PlayerEventListeners.OnErrorListener,
        PlayerEventListeners.OnBufferingUpdateListener,
        PlayerEventListeners.OnVideoSizeChangedListener,
        SessionReporter.InfoProvider,
        PlayerController.StateCallback,
        PlayerController.ErrorCallback,
        GestureListener.Callback,
        ResolutionSelector.Callback,
        QualityPicker.Callback,
        PlayerEventListeners.OnInfoListener,
        VolumeController.Callback,
        ShareController.Callback {

    public interface BackPressHandler {
        boolean canGoBack();
    }

    public static int fragmentRequestCode = 1003;
    public static final int MSG_HIDE_EPISODE_DIALOG = 16;
    public static String DEFAULT_VALUE = "0";

    public RelativeLayout rootLayout;
    public VodHistory controlsPresenter;
    public PictureVideoAdView adView;
    public AdPlaybackManager adController;
    public AdPlaybackManager pictureAdManager;
    public AdRepository accountInfo;
    public Map<Integer, StreamSource> episodeMap;
    public AdTracker.Result urlResult;
    public String pendingUrl;
    public SourceView bottomBar;
    public View rootView;
    public float startVolume;
    public DolitVideoView videoView;
    public float startBrightness;
    public FragmentManager fragmentManager;
    public MediaPlayerWrapper player;
    public ControlBar controlBar;
    public ImageView coverImage;
    public LoadingView brightnessView;
    public SourceGroupList vodDetail;
    public VodRecode vodRecord;
    public PlayerEvent currentResolution;
    public Animation loadingAnimation;
    public int currentPlayRetryCount;
    public ConfigManager2 adController3;
    public long lastClickTime;
    public TextView messageText;
    public AppConfig appConfig;
    public PositionCheckTask positionCheckTask;
    public View controlsView;
    public VolumeController subtitlePopup;
    public WindowManager.LayoutParams layoutParams;
    public int pendingSeek;
    public ShareController adController4;
    public ArrayList<VideoSource> episodeList2;
    public PlayerView playerView;
    public BrightnessController bandwidthListener;
    public WindowManager windowManager;
    public SourceItem currentAudioTrack;
    public SeekBarController exitDialog;
    public int screenWidth;
    public int screenHeight;
    public TextView titleText;
    public PlayerController playerController;
    public HeartbeatTimer progressTimer;
    public PlaybackSpeed playbackSpeed = PlaybackSpeed.SPEED_ONE;
    public ConfirmDialog confirmDialog = null;
    public AdTracker adTracker = null;
    public int startIndex = 2;
    public int selectedIndex = 2;
    public boolean controlsVisible = true;
    public boolean hardwareDecoding = true;
    public SubtitleController currentVideoType = null;
    public boolean errorHandled = false;
    public boolean isFullScreen = false;
    public VideoSource lastStream = null;
    public boolean requestFocusOnCreate = true;
    public HeartbeatTimer controlTimer = new HeartbeatTimer();
    public String lastUrl = "";
    public Dialog loadingDialog = null;
    public boolean activityCreated = false;
    public boolean autoHideEnabled = true;
    public int clickCount = 0;
    public String resultText = "";
    public boolean firstPlay = true;

    /**
     * When found is false, groupIndex and episodeIndex carry no meaning.
     */
    public static final class EpisodePosition {
        public int groupIndex;
        public int episodeIndex;
        public boolean found;

        public EpisodePosition() {}
    }

    /**
     * Counts as showing only while both accountInfo and adController exist and the controller has
     * not stopped.
     */
    public boolean isAdShowing() {
        if (accountInfo != null && adController != null && !adController.isStopped()) {
            return true;
        }
        return false;
    }

    /**
     * Negative indices are ignored. A valid index resets both the start and the selected index.
     */
    public void setStartIndex(int startIndex0) {
        if (startIndex0 < 0) {
            return;
        }
        startIndex = startIndex0;
        selectedIndex = startIndex0;
    }

    public int getControlHeight() {
        return bottomBar.getBarHeight();
    }

    public boolean isActivityCreated() {
        return activityCreated;
    }

    /**
     * Hiding the ad view also cancels the sleep timer; showing it does not.
     */
    public final void setAdViewVisible(boolean x) {
        if (x) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
            cancelSleepTimer();
        }
    }

    /**
     * Resolves the file id of the current episode and stores it in vodRecord, even when the lookup
     * fails.
     */
    public final String resolveFileId() {
        String fileId = "";
        try {
            List<EpisodeGroup> episodeGroupList = vodDetail.sources.get(vodRecord.getSourceIndex()).getGroups();
            if (episodeGroupList != null) {
                if (episodeGroupList.size() > 0) {
                    // Defaults to group 0. If several group names occur in the quarterly name, the
                    // last matching group wins. A null quarterly name stops the scan and keeps
                    // group 0.
                    int quarterIndex = 0;
                    for (int i = 0; i < episodeGroupList.size(); i++) {
                        if (vodRecord.getQuarterlyName() == null) {
                            break;
                        }
                        if (vodRecord.getQuarterlyName().contains(episodeGroupList.get(i).getName())) {
                            quarterIndex = i;
                        }
                    }

                    // The episode index is used as a position inside the chosen group. If the
                    // group is too short, the flat episodes list of the source is used instead.
                    if (episodeGroupList.get(quarterIndex).getItems().size() > 0 && episodeGroupList.get(quarterIndex).getItems().size() > vodRecord.getEpisodeIndex()) {
                        fileId = String.valueOf(episodeGroupList.get(quarterIndex).getItems().get(vodRecord.getEpisodeIndex()).getId());
                    } else {
                        fileId = ((EpisodeItem) vodDetail.sources.get(vodRecord.getSourceIndex()).episodes.get(vodRecord.getEpisodeIndex())).fileId;
                    }
                }
            } else {
                fileId = ((EpisodeItem) vodDetail.sources.get(vodRecord.getSourceIndex()).episodes.get(vodRecord.getEpisodeIndex())).fileId;
            }
            vodRecord.setFileID(fileId);
        } catch (Exception e) {
            vodRecord.setFileID(fileId);
        }
        return fileId;
    }

    public boolean isAutoPlayEnabled() {
        return autoHideEnabled;
    }

    /**
     * Binds only when the video view's player is an ExoPlayer Player. Any other player object is
     * left unbound.
     */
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

    /**
     * Drops null cues, cues without text, and cues that are only whitespace before passing them to
     * the subtitle view. A null list throws.
     */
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

    /**
     * A null or empty track list shows nothing. Each call builds a new popup and marks
     * currentAudioTrack as selected.
     */
    public final void showSelectionPopup(List<SourceItem> audioTracks) {
        if (audioTracks == null || audioTracks.isEmpty()) {
            return;
        }
        adController4 = new ShareController(getActivity());
        adController4.setItems(audioTracks);
        adController4.setCallback(this);
        adController4.setSelected(currentAudioTrack);
        adController4.showAtLocation(rootLayout, Gravity.TOP | Gravity.RIGHT, 0, 0);
    }

    /**
     * When acceleration is enabled, the URL is replaced by the P2P engine's stream URL. If the
     * engine throws, the input URL is returned unchanged.
     */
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

    /**
     * Shows a picture ad in the given view, or in the bar's cover view when none is given. The
     * cover is only made visible while the player is not playing.
     */
    public final void showAdImage(final RatioImageView adView) {
        final RatioImageView cover = adView == null ? bottomBar.getCoverView() : adView;
        if (accountInfo.isEnabled() && accountInfo.isRandomOrder()) {
            try {
                ArrayList<Integer> cycleLength = new ArrayList<>();
                int adTotalLength = 0;
                for (int i = 0;
                     i < accountInfo.getAdList().size(); ++i) {
                    adTotalLength += ((MultimediaAdInfo) accountInfo.getAdList().get(i)).getDuration();
                    cycleLength.add(i, ((MultimediaAdInfo) accountInfo.getAdList().get(i)).getDuration());
                }
                // Each ad's duration, plus the sum of all durations, is passed to the picker. Any
                // failure, including an empty ad list, is only printed.
                int targetIndex = pickRandomIndex(cycleLength, adTotalLength);
                String picUrl = ((MultimediaAdInfo) accountInfo.getAdList().get(targetIndex)).getContent();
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
            // Any previous rotation is stopped before a new one starts, so two managers never load
            // into the same cover. This stop also happens when the method returns early because
            // playback is running.
            if (pictureAdManager != null) {
                pictureAdManager.stop();
            }
            if (player.isPlaying()) {
                return;
            }
            ArrayList<Terminal> adItems = new ArrayList<>();
            adItems.addAll(accountInfo.getAdList());
            // Rotates through a copy of the ad list; the 3 is passed through as given. This
            // fragment is set as the info provider before start().
            pictureAdManager = new AdPlaybackManager(adItems, 3, new AdPlayListener() {
                @Override
                public void onAdShow(Terminal adInfo) {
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
                public void onAdEnd(Terminal flightData) {
                    if (cover.getVisibility() != View.VISIBLE) {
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
     * equals currentPlayRetryCount, then the first source at currentResolution, then the first
     * available source.
     */
    public final void selectPlayableSource(ArrayList<VideoSource> sources) {
        if (sources != null) {
            VideoSource error = null;
            VideoSource stream = null;
            VideoSource likelyServerHit = null;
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
                            if (videoSource.isAvailable() && error == null && videoSource.getType() == 7) {
                                error = videoSource;
                            }
                            if (videoSource.resolution.equals(currentResolution)) {
                                if (likelyServerHit == null) {
                                    likelyServerHit = videoSource;
                                }
                                if (stream == null && videoSource.getType() == 7) {
                                    stream = videoSource;
                                }
                            }
                            // This runs after the resolution match. A later source with a matching
                            // index replaces an earlier resolution hit, so the last index match
                            // wins.
                            if (videoSource.getIndex() == currentPlayRetryCount) {
                                likelyServerHit = videoSource;
                            }
                        }
                    }
                }
            }
            // Any type-7 pick overrides both the resolution and the retry-index choice.
            if (error != null || stream != null) {
                likelyServerHit = stream != null ? stream : error;
            }

            // No preferred source was found. If any source is available, fall back to the first
            // one and adopt its resolution as currentResolution. If none is, stop the streams and
            // show the traffic_jam dialog instead of playing.
            if (likelyServerHit == null) {
                if (anyStream == null) {
                    stopStreamsAsync(false);
                    handler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is posted, so the activity may be finishing by
                                    // the time this runs.
                                    if (getActivity().isFinishing()) {
                                        return;
                                    }
                                    VodPlayFragment.this.confirmDialog.setMessage(VodPlayFragment.this.getString(R.string.traffic_jam));
                                    VodPlayFragment.this.confirmDialog.show();
                                }
                            });
                    return;
                } else {
                    likelyServerHit = anyStream;
                    currentResolution = likelyServerHit.resolution;
                }
            }

            controlsPresenter = MainApp.getVodHistory();
            // Outside full screen, a non-empty URL from MainApp.getVodHistory() is played first
            // through message 11. The chosen source is kept in lastStream for later. Otherwise the
            // source goes straight out through message 12.
            if (!isFullScreen && (controlsPresenter != null) && !TextUtils.isEmpty(controlsPresenter.url)) {
                errorHandled = true;
                controlBar.setAdMode(true);
                lastStream = likelyServerHit;
                handler.sendMessage(handler.obtainMessage(11, controlsPresenter.url));
            } else {
                errorHandled = false;
                controlBar.setAdMode(false);
                handler.sendMessage(handler.obtainMessage(12, likelyServerHit));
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
     * Without isLoading, a fresh dialog always replaces the old one and is not shown here. With
     * isLoading, an existing dialog is reused, shown, and scheduled to hide after 1000 * 10 ms,
     * which is 10 s.
     */
    public void showEpisodeDialog(boolean isLoading) {
        if (getActivity().isFinishing()) {
            return;
        }
        if (!isLoading) {
            // The boolean tells the dialog whether the type name contains the arts or film menu
            // label.
            loadingDialog = new EpisodeChooseDialog(getActivity(), vodDetail.sources.get(vodRecord.getSourceIndex()).episodes,
                    vodDetail.typeName.contains(getString(R.string.menu_alltype_arts))
                            || vodDetail.typeName.contains(getString(R.string.menu_alltype_film)), vodRecord.getEpisodeIndex());
        } else {
            if (loadingDialog == null) {
                loadingDialog = new EpisodeChooseDialog(getActivity(), vodDetail.sources.get(vodRecord.getSourceIndex()).episodes,
                        vodDetail.typeName.contains(getString(R.string.menu_alltype_arts))
                                || vodDetail.typeName.contains(getString(R.string.menu_alltype_film)), vodRecord.getEpisodeIndex());
            }
            loadingDialog.show();
            handler.sendEmptyMessageDelayed(MSG_HIDE_EPISODE_DIALOG, 1000 * 10);
        }
    }


    @Override
    public SessionReporter.ReportInfo createInfo(SessionReporter sessionReporter) {
        try {
            SessionReporter.ReportInfo reportInfo = new SessionReporter.ReportInfo();
            reportInfo.channel = urlResult != null && !TextUtils.isEmpty(urlResult.getChannel()) ? urlResult.getChannel() : "";
            if (!isActivityCreated()) {
                // sign is "e" before the activity exists, "o" while playing, and "b" when nothing
                // is pending. Otherwise it is the pending URL itself.
                reportInfo.sign = "e";
            } else {
                reportInfo.sign = player.isPlaying() ? "o" : TextUtils.isEmpty(pendingUrl) ? "b" : pendingUrl;
            }

            reportInfo.platform = String.valueOf(clickCount);
            // Position in whole seconds: 90500 ms becomes "90".
            reportInfo.type = String.valueOf(player.getCurrentPosition() / 1000);
            return reportInfo;
        } catch (Exception ee){

        }
        return null;
    }

    public VodRecode getVodRecord() {
        return vodRecord;
    }

    /**
     * Only the text after the last dot counts, compared case-insensitively. "clip.MP4" matches,
     * but "clip.mp4?t=1" does not because its suffix is "mp4?t=1".
     */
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

    public SeekBarController getExitDialog() {
        return exitDialog;
    }

    /**
     * Advances to the next episode and plays it, wrapping to the start after the last one. A
     * single-episode source and an out-of-range index both restart at episode 0. Crash time is
     * reset to 0 before every switch.
     */
    public final void playNextEpisode() {
        SourceGroupList detail = vodDetail;
        if (detail != null && vodRecord != null && detail.getCount() != 0) {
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
                        playCurrentEpisode();
                        return;
                    }
                    if (episodeIndex >= 0 && episodeIndex < size) {
                        vodRecord.setCrashTime(0L);
                        // With more than one group, the stored episode index is first treated as a
                        // position inside the current group. The last item of a group moves to the
                        // first item of the next group, and the last group wraps to group 0.
                        if (sourceGroup.hasGroups() && sourceGroup.getGroups().size() > 1) {
                            List<EpisodeGroup> groups = sourceGroup.getGroups();
                            int groupIndex = findGroupIndex(sourceGroup, vodRecord);
                            EpisodeGroup group = groups.get(groupIndex);
                            List<EpisodeGroup.Item> items = group.getItems();
                            int itemCount = items != null ? items.size() : 0;
                            if (itemCount > vodRecord.getEpisodeIndex()) {
                                int currentIndex = vodRecord.getEpisodeIndex();
                                int nextIndex;
                                String groupName;
                                if (currentIndex < itemCount - 1) {
                                    nextIndex = toEpisodeIndex(sourceGroup, groupIndex, currentIndex + 1);
                                    groupName = group.getName();
                                } else {
                                    int nextGroupIndex = groupIndex + 1;
                                    EpisodeGroup nextGroup;
                                    if (nextGroupIndex < groups.size()) {
                                        nextGroup = groups.get(nextGroupIndex);
                                        nextIndex = toEpisodeIndex(sourceGroup, nextGroupIndex, 0);
                                    } else {
                                        nextGroup = groups.get(0);
                                        nextIndex = toEpisodeIndex(sourceGroup, 0, 0);
                                    }
                                    groupName = nextGroup.getName();
                                }
                                selectEpisode(nextIndex, groupName);
                                playCurrentEpisode();
                                return;
                            }
                            // The stored index is past the end of the current group. So it is read
                            // as a flat index and mapped back to a group and a position by
                            // locateEpisode.
                            EpisodePosition position = locateEpisode(sourceGroup, episodeIndex);
                            if (position.found) {
                                EpisodeGroup foundGroup = groups.get(position.groupIndex);
                                List<EpisodeGroup.Item> foundItems = foundGroup.getItems();
                                int foundCount = foundItems != null ? foundItems.size() : 0;
                                if (foundCount > 0) {
                                    int positionIndex = position.episodeIndex;
                                    int nextIndex;
                                    String groupName;
                                    if (positionIndex < foundCount - 1) {
                                        nextIndex = toEpisodeIndex(sourceGroup, position.groupIndex, positionIndex + 1);
                                        groupName = foundGroup.getName();
                                    } else {
                                        EpisodeGroup nextGroup;
                                        if (position.groupIndex + 1 < groups.size()) {
                                            nextGroup = groups.get(position.groupIndex + 1);
                                            nextIndex = toEpisodeIndex(sourceGroup, position.groupIndex + 1, 0);
                                        } else {
                                            nextGroup = groups.get(0);
                                            nextIndex = toEpisodeIndex(sourceGroup, 0, 0);
                                        }
                                        groupName = nextGroup.getName();
                                    }
                                    selectEpisode(nextIndex, groupName);
                                    playCurrentEpisode();
                                    return;
                                }
                            }
                        }
                        // Flat fallback used when grouping does not apply: move to the next index,
                        // or wrap to 0.
                        if (hasNextEpisode(sourceGroup, episodeIndex)) {
                            selectEpisode(episodeIndex + 1, null);
                        } else {
                            selectEpisode(0, null);
                        }
                        playCurrentEpisode();
                        return;
                    }
                    vodRecord.setCrashTime(0L);
                    selectEpisode(0, null);
                    playCurrentEpisode();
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
        // Only the result of this fragment's own request is read, and only when an intent came
        // back. The text is taken from the "result" extra.
        if (requestCode == fragmentRequestCode && data != null) {
            resultText = data.getStringExtra("result");
            onResultReceived(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appConfig = MainApp.appConfig;
        currentResolution = PlayerEvent.getSharp(MainApp.sharpness);
        adController3 = ConfigManager2.getInstance(getActivity());
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        layoutParams = params;
        // Overlay placed 50 px from the right and 80 px from the top, sized to its content. The
        // flags keep it from taking focus or touches, so input goes to the window underneath.
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.x = 50;
        params.y = 80;
        params.format = PixelFormat.TRANSPARENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        adTracker = new AdTracker(getActivity());
        screenWidth = MainApp.getScreenWidth();
        screenHeight = MainApp.getScreenHeight();
        hardwareDecoding = MainApp.isHardwareDecoding();
        exitDialog = new SeekBarController(getActivity());
        // Fields such as vodDetail survive a configuration change. onCreateView relies on this to
        // rebind and resume instead of reloading.
        setRetainInstance(true);
        // The handler must exist before any view setup or playback code posts messages to it.
        initHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = rootView = inflater.inflate(R.layout.vod_player_layout, null);
        if (requestFocusOnCreate) {
            view.requestFocus();
        }
        findViews();
        initPlayerView();
        initListeners();
        initControls();
        // On first creation the detail is loaded. After a retained re-creation, the existing
        // detail is bound again and playback resumes.
        if (vodDetail == null) {
            loadVodDetail();
        } else {
            bindDetail();
            resumePlayback();
        }
        return rootView;
    }

}
