package android.media.ViviTV.fragmens;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.ad.model.SubtitleAdInfo;
import android.media.ViviTV.ad.view.PictureVideoAdView;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.PlayerController;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.player.widget.PlayerEventListeners;
import android.media.ViviTV.widget.EnhancedMarqueeTextView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import cn.dolit.baselibrary.utils.SafePopupWindow;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoSize;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;
import unnamed.AdItem;
import unnamed.AdRepository;
import unnamed.AdScheduler;
import unnamed.AdTracker;
import unnamed.ConfirmDialog;
import unnamed.ControlBar;
import unnamed.CountdownView;
import unnamed.EpisodeGroup;
import unnamed.EpisodeItem;
import unnamed.ErrorReporter;
import unnamed.EventListenerDefaults;
import unnamed.FontLoader;
import unnamed.GestureListener;
import unnamed.LoadingView;
import unnamed.MediaPlayerControl;
import unnamed.MediaPlayerWrapper;
import unnamed.PlayInfo;
import unnamed.PlayReporter;
import unnamed.PlaybackSpeed;
import unnamed.PlayerListenerDefaults;
import unnamed.PlayerPanel;
import unnamed.PlayerTimer;
import unnamed.QualityPicker;
import unnamed.ResolutionSelector;
import unnamed.SessionListener;
import unnamed.ShareController;
import unnamed.SourceGroup;
import unnamed.SourceGroupList;
import unnamed.SourceView;
import unnamed.StreamSource;
import unnamed.StringBuilders;
import unnamed.SubtitleLoader;
import unnamed.Terminal;
import unnamed.VideoListenerDefaults;
import unnamed.VideoResolution;
import unnamed.VideoSource;
import unnamed.VolumeController;

public class VodPlayFragment extends Fragment
        implements PlayerEventListeners.OnPreparedListener,
        PlayerEventListeners.OnCompletionListener,
        PlayerEventListeners.OnErrorListener,
        PlayerEventListeners.OnBufferingUpdateListener,
        PlayerEventListeners.OnSeekCompleteListener,
        AdScheduler.Listener,
        PlayerController.Callback,
        PlayerController.StateCallback,
        GestureListener.Callback,
        ResolutionSelector.Callback,
        QualityPicker.Callback, PlayerEventListeners.OnInfoListener,
        VolumeController.Callback,
        ShareController.Callback {

    public static final String SDK_TAG = "sdk";
    public static final int MSG_PROGRESS = 0x10;
    public ImageView pauseIcon;
    public SafePopupWindow popupWindow;
    public TextView bufferText;
    public TextView speedUnitView;
    public TextView currentTimeText;
    public TextView infoText;
    public EnhancedMarqueeTextView marqueeTitle;
    public CountdownView controlPanel;
    public PictureVideoAdView pictureAdView;
    public VideoSource currentEpisode;
    public AdRepository accountInfo;
    public RatioImageView coverImage2;
    public ImageView adImage;
    public Map<Integer, StreamSource> episodeMap;
    public AdTracker.Result urlResult;
    public ConfirmDialog forbiddenDialog;
    public String playState;
    public TextView floatingView;
    public SourceView bottomBar;
    public View rootView;
    public float downX;
    public DolitVideoView videoView;
    public FragmentManager fragmentManager;
    public QualityPicker qualityPicker;
    public MediaPlayerWrapper player;
    public ControlBar controlBar;
    public ImageView adImageView;
    public LoadingView loadingController;
    public SourceGroupList vodDetail;
    public VodRecode vodRecord;
    public ResolutionSelector episodeListDialog;
    public VideoResolution currentResolution;
    public Animation fadeAnimation;
    public int retryCount;
    public AnimationDrawable loadingAnim;
    public PlayerPanel playerPanel;
    public long lastClickTime;
    public TextView infoText1;
    public PlayInfo playInfo;
    public View loadingView;
    public WindowManager.LayoutParams layoutParams;
    public int brightnessLevel;
    public ArrayList<VideoSource> episodeList2;
    public PlayerView playerView;
    public SubtitleLoader subtitleLoader;
    public WindowManager windowManager;
    public int skipHeadPosition;
    public ImageView noAdImageView;
    public int selectedIndex;
    public TextView titleText;
    public PlayerController playerController;
    public PlayerTimer playerTimer;
    public View controlsView;
    public PlaybackSpeed playbackSpeed = PlaybackSpeed.SPEED_ONE;
    public ConfirmDialog alertDialog = null;
    public AdTracker adPlayer = null;
    public int bufferState = 2;
    public int defaultIndex = 2;
    public int currentIndex = 2;
    public int playMode = 2;
    public boolean errorHandled = false;
    public boolean isFullScreen = false;
    public boolean layoutUseParentSize = false;
    public Dialog loadingDialog = null;
    public boolean autoHideEnabled = true;
    public int clickCount = 0;
    public long durationMs = 0L;
    public String lastUrl = "";
    public boolean isReleased = false;
    public ArrayList<VideoSource> episodeList = new ArrayList<>();
    public boolean canFetchUrl = true;
    public final Map<Player, Player.Listener> playerListeners = new HashMap<>();

    /**
     * VOD播放错误类型
     */
    public enum ErrorCode {
        LOAD_VOD_DETAIL(101, R.string.vod_detail_failed),// 获取vod详情错误
        VIDEO_PLAYER(102, R.string.vod_play_failed),// 播放器错误
        RETRIEVE_URL(103, R.string.vod_fetch_url_faild),// 点播视频地址获取失败
        LOCAL_PARSE(104, R.string.vod_parse_url_faild),// 点播视频解析失败
        NO_URL(105, R.string.vod_no_url),// 播放源地址为空
        VIDEO_PLAYER_TIMEOUT_ERROR(106, R.string.vod_play_failed),// 播放超时
        VIDEO_PLAYER_ONLY_SOURCE_ERROR(107, R.string.vod_play_failed),// 唯一播放源出错
        ;
        int val;
        int resId;

        ErrorCode(int val, int resId) {
            this.val = val;
            this.resId = resId;
        }
    }

    /**
     * 剧集在分组中的位置
     */
    public static final class EpisodeLocation {
        public int groupIndex;
        public int duration;
        public boolean found;

        public EpisodeLocation() {}
    }

    public void setPlayFinished(boolean finished) {
        this.isReleased = finished;
    }

    /**
     * 在主线程显示字幕
     */
    public final void showSubtitleCues(List<Cue> cues) {
        // Without a PlayerView the cues are dropped instead of posted to the UI thread.
        if (playerView == null) {
            return;
        }
        getActivity().runOnUiThread(() -> setSubtitleCues(cues));
    }

    public final void removeFloatingView() {
        // Removal is tried only while the view is attached; a failure is printed and otherwise
        // ignored.
        if (windowManager != null && floatingView != null && floatingView.getParent() != null) {
            try {
                windowManager.removeView(floatingView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void bindBackKeyListener() {
        // Does nothing until the alert dialog and its inner Dialog both exist, so call it after
        // the dialog has been built.
        if (alertDialog != null && alertDialog.getDialog() != null) {
            alertDialog.getDialog().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Key code 4 is KEYCODE_BACK. Acting only on ACTION_DOWN keeps the matching
                    // key-up from running this twice. The play record is saved before the activity
                    // finishes, and returning true consumes the key.
                    if (keyCode == 4 && event.getAction() == KeyEvent.ACTION_DOWN) {
                        savePlayRecord(Boolean.TRUE);
                        getActivity().finish();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * The flag is stored even when videoView is not yet created.
     */
    public void setLayoutUseParentSize(boolean isLayoutUseParentSize) {
        if (videoView != null) {
            videoView.setLayoutUseParentSize(isLayoutUseParentSize);
        }
        layoutUseParentSize = isLayoutUseParentSize;
    }

    /**
     * Walks the groups with a running offset. Example: group sizes 3, 0, 4 and i = 5 give offset 3
     * at group 2, so groupIndex 2 and duration 2. The empty group is skipped without moving the
     * offset. An index past the last group returns group 0, the index unchanged and found false.
     */
    public final EpisodeLocation locateEpisode(SourceGroup vodSource, int i) {
        EpisodeLocation result = new EpisodeLocation();
        result.found = false;
        result.groupIndex = 0;
        result.duration = i;

        if (vodSource == null || !vodSource.hasGroups() || vodSource.getGroups().size() <= 1) {
            return result;
        }

        List<EpisodeGroup> groups = vodSource.getGroups();
        int offset = 0;
        for (int g = 0; g < groups.size(); g++) {
            List<EpisodeGroup.Episode> episodes = groups.get(g).getEpisodes();
            int count = episodes == null ? 0 : episodes.size();
            if (count == 0) {
                continue;
            }
            if (i >= offset && i < offset + count) {
                result.groupIndex = g;
                result.duration = i - offset;
                result.found = true;
                return result;
            }
            offset += count;
        }

        return result;
    }

    public final void refreshSubtitleAd() {
        // The previous CountdownView is stopped before it is replaced, so two ad schedules never
        // drive the marquee at once.
        if (controlPanel != null) {
            controlPanel.stop();
        }
        if (accountInfo != null && accountInfo.hasSubtitleAds()) {
            ArrayList<AdItem> subtitleAds = new ArrayList<>();
            // The ads are copied into a new list, so the CountdownView does not share the
            // repository's collection.
            subtitleAds.addAll(accountInfo.getSubtitleAds());

            controlPanel = new CountdownView(subtitleAds, new SessionListener() {
                @Override
                public void onAdStart(Terminal st) {
                    // An ad start is ignored when canShowSubtitleAd refuses or the item is not a
                    // subtitle ad. In that case the marquee is not made visible.
                    if (!canShowSubtitleAd(VodPlayFragment.this)) {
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
                    // Text is appended, after a two-space separator, only when it is not already
                    // in the marquee. This keeps a repeated start of the same ad from duplicating
                    // it.
                    if (!value.contains(subtitle.getContent())) {

                        marqueeTitle.setTypeface(FontLoader.getTypeface(getActivity(), subtitle.getTypeface()));
                        marqueeTitle.setTextColor(subtitle.getTextColor());
                        marqueeTitle.setText(StringBuilders.of(value, "  ").append(subtitle.getContent()).toString());
                        marqueeTitle.setSpeed(subtitle.getTextSpeed());
                    }
                }

                @Override
                public void onAdStop(Terminal st) {
                    if (!(st instanceof SubtitleAdInfo)) {
                        return;
                    }
                    // replace removes every occurrence of the ad text but leaves its separator
                    // spaces. A marquee left with only whitespace is cleared to empty.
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
            controlPanel.setListener(this);
            controlPanel.start();
        }
    }

    public void setRelatedEpisodes(ArrayList<VideoSource> episodeList) {
        this.episodeList = episodeList;
    }

    /**
     * Returns the position, within one group, of the episode whose id as a string equals name, or
     * -1. A negative or too large group index, an empty name or a null episode list also give -1,
     * so callers can pass an unresolved group index straight in.
     */
    public final int indexOfQuality(SourceGroup vodSource, int groupIndex, String name) {
        if (vodSource == null || !vodSource.hasGroups() || TextUtils.isEmpty(name) || groupIndex < 0 || groupIndex >= vodSource.getGroups().size()) {
            return -1;
        }

        List<EpisodeGroup.Episode> episodes =
                vodSource.getGroups().get(groupIndex).getEpisodes();
        if (episodes == null) {
            return -1;
        }

        for (int i = 0; i < episodes.size(); i++) {
            if (name.equals(String.valueOf(episodes.get(i).getId()))) {
                return i;
            }
        }

        return -1;
    }

    /**
     * The order is subtitle ads, then the picture ad, then the pre-roll ads. The runnable is
     * handed to playPreRollAdsThen rather than run here.
     */
    public final void resetAndRun(Runnable runnable) {
        refreshSubtitleAd();
        showPictureAd();
        playPreRollAdsThen(runnable);
    }

    /**
     * Negative indexes are ignored. A valid one resets both the default and the current index.
     */
    public void setDefaultSourceIndex(int index) {
        if (index < 0)
            return;
        defaultIndex = index;
        currentIndex = index;
    }

    /**
     * Maps a flat episode index to a group and an index within that group. The result's duration
     * field holds that inner index. On any failed precondition it returns group 0 with the index
     * unchanged and found false. That covers a null source or episode list, an index outside the
     * flat list, and a source with fewer than two groups.
     */
    public final EpisodeLocation resolveEpisodePosition(SourceGroup vodSource, int requestedIndex) {
        EpisodeLocation result = new EpisodeLocation();
        result.found = false;
        result.groupIndex = 0;
        result.duration = requestedIndex;

        if (vodSource == null || vodSource.getEpisodes() == null || requestedIndex < 0 || requestedIndex >= vodSource.getEpisodes().size() || !vodSource.hasGroups() || vodSource.getGroups().size() <= 1) {
            return result;
        }

        // The flat list and the groups can disagree. Positional mapping is trusted only when the
        // flat list has the same length as countEpisodes reports; otherwise the episode is matched
        // by id.
        int requestedTotalCount = vodSource.getEpisodes().size();
        int actualCount = countEpisodes(vodSource);
        if (requestedTotalCount == actualCount) {
            EpisodeLocation location = locateEpisode(vodSource, requestedIndex);
            if (location.found) {
                return location;
            }
        }

        // The flat entry must be an EpisodeItem or this cast throws. An empty id gives up and
        // returns the unfound default.
        String itemId = ((EpisodeItem) vodSource.getEpisodes().get(requestedIndex)).id;
        if (TextUtils.isEmpty(itemId)) {
            return result;
        }

        List<EpisodeGroup> groups = vodSource.getGroups();
        // The group named by the play record's quarterly name is tried first. This way an id that
        // occurs in several groups resolves to the season being watched.
        if (vodRecord != null && !TextUtils.isEmpty(vodRecord.getQuarterlyName())) {
            int groupIndex = findQuarterIndex(vodSource, vodRecord);
            int episodeIndex = indexOfQuality(vodSource, groupIndex, itemId);
            if (episodeIndex >= 0) {
                result.groupIndex = groupIndex;
                result.duration = episodeIndex;
                result.found = true;
                return result;
            }
        }

        // Falls back to a scan of every group in order. The first episode whose id, as a string,
        // equals itemId wins, and groups with a null list are skipped.
        for (int i = 0; i < groups.size(); i++) {
            List<EpisodeGroup.Episode> episodes = groups.get(i).getEpisodes();
            if (episodes == null) {
                continue;
            }
            for (int j = 0; j < episodes.size(); j++) {
                if (itemId.equals(String.valueOf(episodes.get(j).getId()))) {
                    result.groupIndex = i;
                    result.duration = j;
                    result.found = true;
                    return result;
                }
            }
        }

        return result;
    }

    /**
     * colors needs at least two entries. Entry 0 is the text color and entry 1 is the shadow
     * color, drawn with radius 3 and offset 2 right, 2 up.
     */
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
        // ExoPlayer's own PlayerView is attached only when ExoPlayer and its subtitles are both
        // enabled and the media player really is an ExoPlayer Player. Otherwise cues are not
        // routed through it.
        if (MainApp.useExoPlayer && MainApp.showExoSubtitles && videoView.getMediaPlayer() instanceof Player) {
            Player simpleExoPlayer = (Player) videoView.getMediaPlayer();
            playerView.setPlayer(simpleExoPlayer);
            playerView.setVisibility(View.VISIBLE);
            Player.Listener listener = new Player.Listener() {
                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {
                    PlayerListenerDefaults.onVideoSizeChanged(this, videoSize);
                }

                @Override
                public void onCues(List<Cue> list) {
                    applySubtitleCues(VodPlayFragment.this, list);
                }

                @Override
                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
                    PlayerListenerDefaults.onAudioAttributesChanged(this, audioAttributes);
                }

                @Override
                public void onAudioSessionIdChanged(int i) {
                    PlayerListenerDefaults.onAudioSessionIdChanged(this, i);
                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands commands) {
                    PlayerListenerDefaults.onAvailableCommandsChanged(this, commands);
                }

                @Override
                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
                    PlayerListenerDefaults.onDeviceInfoChanged(this, deviceInfo);
                }

                @Override
                public void onDeviceVolumeChanged(int i, boolean z) {
                    PlayerListenerDefaults.onDeviceVolumeChanged(this, i, z);
                }

                @Override
                public void onEvents(Player player, Player.Events events) {
                    PlayerListenerDefaults.onEvents(this, player, events);
                }

                @Override
                public void onIsLoadingChanged(boolean z) {
                    PlayerListenerDefaults.onIsLoadingChanged(this, z);
                }

                @Override
                public void onIsPlayingChanged(boolean z) {
                    PlayerListenerDefaults.onIsPlayingChanged(this, z);
                }

                @Override
                public void onLoadingChanged(boolean z) {
                    EventListenerDefaults.onLoadingChanged(this, z);
                }

                @Override
                public void onMaxSeekToPreviousPositionChanged(int i) {
                    EventListenerDefaults.onMaxSeekToPreviousPositionChanged(this, i);
                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int i) {
                    PlayerListenerDefaults.onMediaItemTransition(this, mediaItem, i);
                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                    PlayerListenerDefaults.onMediaMetadataChanged(this, mediaMetadata);
                }

                @Override
                public void onMetadata(Metadata metadata) {
                    PlayerListenerDefaults.onMetadata(this, metadata);
                }

                @Override
                public void onPlayWhenReadyChanged(boolean z, int i) {
                    PlayerListenerDefaults.onPlayWhenReadyChanged(this, z, i);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    PlayerListenerDefaults.onPlaybackParametersChanged(this, playbackParameters);
                }

                @Override
                public void onPlaybackStateChanged(int i) {
                    PlayerListenerDefaults.onPlaybackStateChanged(this, i);
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int i) {
                    PlayerListenerDefaults.onPlaybackSuppressionReasonChanged(this, i);
                }

                @Override
                public void onPlayerError(PlaybackException playbackException) {
                    PlayerListenerDefaults.onPlayerError(this, playbackException);
                }

                @Override
                public void onPlayerErrorChanged(PlaybackException playbackException) {
                    PlayerListenerDefaults.onPlayerErrorChanged(this, playbackException);
                }

                @Override
                public void onPlayerStateChanged(boolean z, int i) {
                    EventListenerDefaults.onPlayerStateChanged(this, z, i);
                }

                @Override
                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
                    PlayerListenerDefaults.onPlaylistMetadataChanged(this, mediaMetadata);
                }

                @Override
                public void onPositionDiscontinuity(int i) {
                    EventListenerDefaults.onPositionDiscontinuity(this, i);
                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
                    PlayerListenerDefaults.onPositionDiscontinuity(this, positionInfo, positionInfo2, i);
                }

                @Override
                public void onRenderedFirstFrame() {
                    PlayerListenerDefaults.onRenderedFirstFrame(this);
                }

                @Override
                public void onRepeatModeChanged(int i) {
                    PlayerListenerDefaults.onRepeatModeChanged(this, i);
                }

                @Override
                public void onSeekBackIncrementChanged(long j) {
                    PlayerListenerDefaults.onSeekBackIncrementChanged(this, j);
                }

                @Override
                public void onSeekForwardIncrementChanged(long j) {
                    PlayerListenerDefaults.onSeekForwardIncrementChanged(this, j);
                }

                @Override
                public void onSeekProcessed() {
                    EventListenerDefaults.onSeekProcessed(this);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean z) {
                    PlayerListenerDefaults.onShuffleModeEnabledChanged(this, z);
                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean z) {
                    PlayerListenerDefaults.onSkipSilenceEnabledChanged(this, z);
                }

                @Override
                public void onStaticMetadataChanged(List<Metadata> list) {
                    EventListenerDefaults.onStaticMetadataChanged(this, list);
                }

                @Override
                public void onSurfaceSizeChanged(int i, int i2) {
                    PlayerListenerDefaults.onSurfaceSizeChanged(this, i, i2);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int i) {
                    PlayerListenerDefaults.onTimelineChanged(this, timeline, i);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
                    PlayerListenerDefaults.onTracksChanged(this, trackGroupArray, trackSelectionArray);
                }

                @Override
                public void onVideoSizeChanged(int i, int i2, int i3, float f) {
                    VideoListenerDefaults.onVideoSizeChanged(this, i, i2, i3, f);
                }

                @Override
                public void onVolumeChanged(float f) {
                    PlayerListenerDefaults.onVolumeChanged(this, f);
                }
            };
            // The listener is kept in playerListeners keyed by the player instance. A later
            // prepare on the same player replaces the map entry.
            simpleExoPlayer.addListener(listener);
            playerListeners.put(simpleExoPlayer, listener);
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
            if (loadingController != null) {
                loadingController.setResolution(currentResolution);
            }
            // Seeks apply only when player is a DolitVideoView and errorHandled is false. Example:
            // skip-head 90000 and saved position 30000 seek to 90000; a saved position of 120000
            // seeks to 120000.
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
        }
        // Only moves clickCount from 0 to 1. A count already raised elsewhere is left as is.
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
        // Example: position 30000 of duration 120000 reports 25. The division is done in float
        // before the cast, so it is not truncated to zero.
        int percent = (int) ((float) player.getCurrentPosition() / player.getDuration() * 100.0F);
        PlayReporter.getInstance().report(vodDetail.getId(), "start", percent);
    }

    public final View findAdViewById(int i) {
        return rootView.findViewById(i);
    }

    public void setSubtitleBottomMargin(int margin) {
        if (infoText != null) {
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // The bottom margin is in pixels, 40 plus 20 per step. Example: margin 0 gives 40 and
            // margin 2 gives 80. New params are built each time, so rules set in the layout are
            // replaced.
            layoutParams1.setMargins(0, 0, 0, 40 + (margin * 20));
            infoText.setLayoutParams(layoutParams1);
        }
    }

    public void reportPlayStart(int currentPosition) {

        // Locked details show nothing. Type 3 passes an empty name and id 0, type 2 passes its own
        // name and id, and other types only dismiss the episode dialog.
        if (vodDetail.isLocked()) {
            return;
        }

        boolean actualCount = urlResult.getItems().size() < 0;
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
            // The size is taken as raw pixels, not scaled sp.
            infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
    }

    public final boolean isCoverVisible() {
        return coverImage2.getVisibility() == View.VISIBLE;
    }

    public void setQuarterlyName(String quarterlyName) {
        vodRecord.setQuarterlyName(quarterlyName);
    }


    public int getBufferPercentage() {
        MediaPlayerControl control = player;
        // Reports 0 while there is no player.
        return control != null ? control.getBufferPercentage() : 0;
    }

    public void setRetryIndex(int index) {
        brightnessLevel = index;
    }

    @Override
    public void onSpeedChanged(PlaybackSpeed type) {
        // The speed is stored even when its value is empty. An empty value skips applying it to
        // the view and leaves the picker open.
        playbackSpeed = type;
        if (type.getValue().length() == 0) {
            return;
        }

        try {
            videoView.setSpeed(type.getFloatValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (qualityPicker != null && qualityPicker.isShowing()) {
            qualityPicker.dismiss();
        }
    }

    /**
     * Built once on first use and reused afterwards.
     */
    public ConfirmDialog getForbiddenDialog() {
        if (forbiddenDialog != null) {
            return forbiddenDialog;
        }
        forbiddenDialog = new ConfirmDialog.Builder(getActivity()).setMessage(R.string.content_area_forbidden).setPositiveButton(R.string.jump_dialog_ok).build();
        return forbiddenDialog;
    }

    /**
     * True while either the picture ad or the cover image covers the video.
     */
    public final boolean isOverlayVisible() {
        return pictureAdView.getVisibility() == View.VISIBLE || coverImage2.getVisibility() == View.VISIBLE;
    }

    public void setAutoPlayEnabled(boolean enabled) {
        autoHideEnabled = enabled;
    }

    /**
     * Matches the current episode by id, skipping entries with an empty id. Returns -1 when there
     * is no current episode, the list is empty or nothing matches.
     */
    public final int findCurrentEpisodeIndex() {
        if (currentEpisode != null && episodeList2 != null && episodeList2.size() != 0) {
            for (int i = 0; i < episodeList2.size(); i++) {
                VideoSource video = episodeList2.get(i);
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

    public int getCurrentPosition2() {
        return player.getCurrentPosition();
    }

}
