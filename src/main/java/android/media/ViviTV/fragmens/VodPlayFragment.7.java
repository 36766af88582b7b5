package android.media.ViviTV.fragmens;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.ad.model.MultimediaAdInfo;
import android.media.ViviTV.ad.view.PictureVideoAdView;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.PlayerListeners;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.player.widget.PlayerEventListeners;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import cn.dolit.baselibrary.utils.SafePopupWindow;
import cn.dolit.p2ptrans.PPTransUtils;

import com.alibaba.fastjson.JSON;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import unnamed.AdCache;
import unnamed.AdPlaybackManager;
import unnamed.AdRepository;
import unnamed.AdTracker;
import unnamed.ConfirmDialog;
import unnamed.EpisodeGroup;
import unnamed.EpisodeItem;
import unnamed.ErrorReporter;
import unnamed.ErrorTextResolver;
import unnamed.ImageLoadHelper;
import unnamed.PlayPermission;
import unnamed.PlaybackControl;
import unnamed.PlaybackHost;
import unnamed.PlaybackUiHelper;
import unnamed.PlayerBottomBar;
import unnamed.PlayerEvent;
import unnamed.PlayerSettings;
import unnamed.PlayerState;
import unnamed.QualityPicker;
import unnamed.ResolutionSelector;
import unnamed.SeekBarController;
import unnamed.ShareController;
import unnamed.SourceGroup;
import unnamed.SourceGroupList;
import unnamed.SourceView;
import unnamed.SpeedSelector;
import unnamed.StringHelper;
import unnamed.SubtitleController;
import unnamed.SubtitleSelector;
import unnamed.ToastUtil;
import unnamed.VideoPlayerView;
import unnamed.VideoSource;

/*
 * Fragment that drives video-on-demand playback: episode selection, play and pause
 * handling, remote key routing, error display and playlist helpers.
 */
public class VodPlayFragment extends Fragment implements PlayerEventListeners.OnPreparedListener,
        PlayerEventListeners.OnBufferingUpdateListener, PlayerEventListeners.OnCompletionListener,
        PlayerEventListeners.OnErrorListener, PlayerEventListeners.OnInfoListener, PlaybackHost.Callback,
        PlayerListeners.OnStateListener, PlayerListeners.OnSourceListener, SpeedSelector.Callback,
        ResolutionSelector.Callback, QualityPicker.Callback, PlayerEventListeners.OnSeekCompleteListener,
        SubtitleSelector.Callback, ShareController.Callback
{
    public static final int MSG_PROGRESS = 16;

    /**
     * 4000 ms, which is four seconds.
     */
    public static final int CONTROLS_HIDE_DELAY_MS = 4000;

    /**
     * Mutable and static. fetchPlayUrlAsync overwrites it with the latest stream id.
     */
    public static String DEFAULT_VALUE = "0";

    public VideoPlayerView mVideoView;
    public RelativeLayout mLayoutView;
    public ImageView coverImage;
    public View controlsView;
    public View loadingOverlay;
    public TextView loadingTitle;
    public TextView infoText;
    public TextView bufferingTitle;
    public AnimationDrawable loadingAnimation;

    public Animation mAnimationFadeLinear;

    public int currentPlayerType = 2;

    public PlayerBottomBar bottomBar;

    public boolean mActive = true;

    public SeekBarController exitDialog;

    public float downX;
    public float mFirstVolume;

    public ConfirmDialog confirmDialog = null;

    public ResolutionSelector episodeListDialog;

    public GestureDetector gestureDetector;

    public Dialog mLoadingDlg = null;

    public AdTracker adPlayer = null;

    public AdTracker.Result urlResult;

    public boolean showControls = true;
    public boolean controlsVisible = true;

    public boolean autoPlayNext = false;
    public long lastClickTime;
    public long lastDuration;

    public boolean canFetchUrl = true;

    public String pendingUrl;

    public String lastUrl = "";

    public boolean isFrozen;

    public FragmentManager fragmentManager;

    public SourceGroupList vodDetail;

    public VodRecode vodRecord;

    public PictureVideoAdView adView;

    public AdPlaybackManager adManager;

    public PlayerSettings playerSettings;

    public SubtitleController subtitleController;

    public PlayerState playerState = null;

    public PositionCheckTask speedTimer;

    public SafePopupWindow mQuanttyPopup;

    public enum ErrorCode
    {
        LOAD_VOD_DETAIL(101, R.string.vod_detail_failed),
        VIDEO_PLAYER(102, R.string.vod_play_failed),
        RETRIEVE_URL(103, R.string.vod_fetch_url_faild),
        LOCAL_PARSE(104, R.string.vod_parse_url_faild),
        NO_URL(105, R.string.vod_no_url),
        VIDEO_PLAYER_TIMEOUT_ERROR(106, R.string.vod_play_failed),
        VIDEO_PLAYER_ONLY_SOURCE_ERROR(107, R.string.vod_play_failed);

        /**
         * val is the numeric code. resId is the message shown; several codes share one message.
         */
        int val;
        int resId;

        private ErrorCode(int val, int resId)
        {
            this.val = val;
            this.resId = resId;
        }
    }

    public RatioImageView coverImage2;

    public ArrayList<VideoSource> sourceList;

    public ImageView coverImage3;

    /**
     * Resolves the recorded episode and starts it from its source list, or fetches URLs in the
     * background when that list is empty.
     */
    public final void playCurrentEpisode()
    {
        // The list is cleared before the lookup, so an unknown episode leaves it empty when the
        // method returns early.
        setEpisodeList(null);

        int episodeListIndex = vodDetail.indexOfEpisode(vodRecord.getEpisodeIndex());
        if(episodeListIndex < 0) {
            return;
        }

        // An out-of-range source index is written back to the record as 0 before it is used.
        if(vodRecord.getSourceIndex() >= vodDetail.sources.size())
        {
            // reset source index
            vodRecord.setSourceIndex(0);
        }

        updateSourceInfo();

        // reset current index
        currentIndex = defaultIndex;
        setEpisodeList(vodDetail.sources.get(vodRecord.getSourceIndex()).episodes.get(episodeListIndex).sources);

        pendingUrl = "b";
        ArrayList<VideoSource> lst = copyPlaylist();

        // copyPlaylist returns null when there is no source list. Null and empty both go to the
        // background URL loader.
        if(lst != null && lst.size() > 0) {
            //update sharpness menu
            updateSharpness(lst);

            selectPlayableSource(lst);
        } else {
            MainApp.threadPool.execute(loadUrlRunnable);
        }
    }

    public int defaultIndex = 2;
    public int currentIndex = defaultIndex;

    /**
     * Pauses at most once until isFrozen is cleared elsewhere, and only when something is playing.
     */
    public final void showOverlayFor(int delayMillis) {
        if(!isFrozen) {
            isFrozen = true;

            if(mVideoView.isPlaying()) {
                mVideoView.pause();

                coverImage.setImageResource(R.drawable.osd_pause);
                mQuanttyPopup.showAtLocation(mLayoutView, 17, 0, 0);
            }
        }

        Message msg = handler.obtainMessage(301);

        // With a delay of 0, message 301 is obtained but never sent. Otherwise any pending 301 is
        // removed first, so only one stays queued.
        if(delayMillis != 0) {
            handler.removeMessages(301);
            handler.sendMessageDelayed(msg, delayMillis);
        }
    }

    /**
     * Helper method to check play permission and then start playing
     */
    public final void checkAndPlay() {

        if (!vodDetail.isDetailReady() || !PlayPermission.canPlay(vodDetail)) {
            showPurchaseDialog();
            return;
        }

        // Only a local copy is clamped here. The record keeps its own index, which
        // playCurrentEpisode resets later.
        int srcIndex = vodRecord.getSourceIndex();
        if (srcIndex < 0 || srcIndex >= vodDetail.sources.size()) {
            srcIndex = 0;
        }

        EpisodeItem ei = this.vodDetail.getEpisode(srcIndex, vodRecord.getEpisodeIndex());
        if (ei == null) {
            ToastUtil.makeText(getActivity(), "Not Video Set Found", Toast.LENGTH_SHORT).show();
            return;
        }

        // An episode whose free type is not 1 needs to be purchased before it plays.
        if (ei.getFreeType() != 1 && !ei.isPurchased()) {
            showPurchaseDialog();
        } else {
            playCurrentEpisode();
        }
    }

    public AdRepository accountInfo;

    public final void showPausedPoster()
    {
        // Without an image URL the method returns before pausing, so playback continues.
        if(accountInfo == null || accountInfo.getImageUrl() == null ||
                TextUtils.isEmpty(accountInfo.getImageUrl())) {
            return;
        }

        mVideoView.pause();

        if (accountInfo.isLocal()) {
            showAdImage(coverImage2);
        } else {
            int w = getResources().getDimensionPixelOffset(R.dimen.dimen_371dp_sw_320_dp);
            int h = getResources().getDimensionPixelOffset(R.dimen.dimen_273dp_sw_320_dp);

            // The compound assignment truncates to int, so 371 px becomes 278 (371 × 0.75 =
            // 278.25).
            w *= 0.75f;
            h *= 0.75f;
            ImageLoadHelper.loadImage(coverImage2, getActivity(), accountInfo.getImageUrl(), 1.0F, w, h);

        }

        coverImage2.setVisibility(View.VISIBLE);
    }

    //获取集数标题
    public final String buildEpisodeTitle(boolean flag)
    {
        String title = SourceView
                .getString(this, R.string.loading_tv);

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
            // A named season selects its group by name. Without one, the first group is used.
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

        // A purely numeric title gets the show name in front, so "3" becomes the show name, two
        // spaces, then "3".
        if (TextUtils.isDigitsOnly(title)) {
            title = String.format("%s  %s", vodDetail.name, title);
        } else if (flag){
            String status = getSourceGroupTitle(srcGroup);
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
    public boolean onPlayerInfo(Object mp, int what, int extra)
    {
        // Buffering start is reported before message 5 is posted. Buffering end posts message 6
        // before it is reported.
        if (what == -700001) {
            ErrorReporter.getInstance().onBufferingStart(mp);
            handler.sendEmptyMessage(5);
        } else if (what == -700002) {
            handler.sendEmptyMessage(6);
            ErrorReporter.getInstance().onBufferingEnd(mp);
        }

        if (what == -700005) {
            handler.sendEmptyMessage(6);
        }

        // Always reports the info event as handled.
        return true;
    }

    public boolean handleRemoteKey(int keyCode, KeyEvent event)
    {
        final int code = keyCode;

        // These keys return false so the system still gets back, volume and call handling.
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
                if (mVideoView != null)
                {
                    mVideoView.pause();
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
            if (!mVideoView.isPlaying())
            {
                mVideoView.start();
                PlaybackUiHelper.onPlaybackResumed(bottomBar);
            }

            return true;
        }
        else if (code == KeyEvent.KEYCODE_MEDIA_PAUSE ||
                code == KeyEvent.KEYCODE_MEDIA_STOP)
        {
            if (mVideoView.isPlaying())
            {
                mVideoView.pause();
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
            // This branch never returns true, so the key still reaches later handlers. A failed
            // lookup is only logged.
            try {
                if (!autoPlayNext &&
                        vodDetail.sources.get(vodRecord.getEpisodeIndex()).episodes.size() > vodRecord.getEpisodeIndex() + 1) {
                    showNextEpisodeHint();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if(code == KeyEvent.KEYCODE_DPAD_LEFT)
        {
            // When the seek bar option is on, left and right only show the bar. Otherwise they
            // seek directly, but only while no overlay is visible.
            if(MainApp.dpadShowsSeekBar) {
                showSeekBar();
            } else if (!isOverlayVisible()){
                onSeekPositionChanged(2);
            }

            return  true;
        }
        else if(code == KeyEvent.KEYCODE_DPAD_RIGHT)
        {
            if(MainApp.dpadShowsSeekBar) {
                showSeekBar();
            } else if (!isOverlayVisible()){
                onSeekPositionChanged(1);
            }

            return  true;
        }
        else if(code == KeyEvent.KEYCODE_PROG_YELLOW)
        {
            switchEpisode(1);

            return true;
        }
        else if(code == KeyEvent.KEYCODE_MENU)
        {
            showSettingsMenu();
            return true;
        }
        else if(code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                showControlPopup(false);
            } else {
                mVideoView.start();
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
            // Index 0 is the first episode in sort order 0. In any other order it is reported as
            // the last episode.
            int tips = vodDetail.getSortOrder() == 0 ? R.string.is_first_episode
                    : R.string.is_last_episode;
            ToastUtil.makeTextRes(getActivity(), tips,
                    Toast.LENGTH_SHORT).show();
        } else {

            // The target index is captured now, but the record is only changed after the pre-roll
            // ads finish.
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
                .setNegativeText(R.string.play_next_cancel)
                .setPositiveText(R.string.play_next_ok)
                .setTitle(R.string.title_dialog_default)
                .setPositiveListener(new ConfirmDialog.ButtonClickListener(){
                    @Override
                    public void onClick(ConfirmDialog dialog, View v) {
                        dialog.cancel();

                        // In sort order 1 the next episode sits at the lower index, so "play next"
                        // moves backwards.
                        if (getSeriesInfo(VodPlayFragment.this).getSortOrder() == 1) {
                            VodPlayFragment.this.playPreviousEpisode();
                        } else {
                            VodPlayFragment.this.playNextEpisode();
                        }
                    }
                })
                .setNegativeListener(new ConfirmDialog.ButtonClickListener(){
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
        // The two steps are guarded separately, so a failing toast still lets the activity finish.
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
        // arg2 carries the failure reason and arg1 an optional extra code.
        int playFailedReason = msg.arg2;
        int extra = msg.arg1;
        ErrorCode errorCode = null;
        if (msg.obj instanceof ErrorCode) {
            errorCode = (ErrorCode)msg.obj;
        }

        // A zero reason, or an object that is not an ErrorCode, shows the generic message without
        // a code.
        if (playFailedReason == 0 || errorCode == null) {
            this.confirmDialog.setMessage(getString(R.string.traffic_jam));

            this.confirmDialog.show();
            return;
        }

        // Display error message
        try {
            // The extra code wins when it is non-zero. With extra 0 and reason 102 the dialog ends
            // with "(102)". Any failure while formatting or showing is ignored.
            int showReason = extra != 0 ? extra : playFailedReason;
            this.confirmDialog.setMessageFormat("%s (%d)", new Object[] {
                    getString(errorCode.resId), Integer.valueOf(showReason)
            });
            this.confirmDialog.show();
        } catch (Exception ex) {
        }
    }

    /**
     * Maps a group index and a position inside that group to a position in the flat episode list.
     * A null or empty list gives 0.
     */
    public final int findEpisodeIndex(SourceGroup srcGrp, int idxeTerm, int idxeSide)
    {
        if (srcGrp == null || srcGrp.getEpisodeList() == null || srcGrp.getEpisodeList().isEmpty()) {
            return 0;
        }

        int rv = 0;

        if (srcGrp.isGrouped()) {
            if (idxeTerm >= 0 && idxeTerm < srcGrp
                    .getGroups().size()) {
                EpisodeGroup epiGrp = (EpisodeGroup)srcGrp
                        .getGroups().get(idxeTerm);
                List<EpisodeGroup.Entry> epis = epiGrp
                        .getItems();
                if (epis == null || idxeSide < 0
                        || idxeSide >= epis.size()) {
                    return rv;
                }
                // The group entry is first matched to the flat list by episode id, which holds
                // even when the group order differs from the flat order.
                String episID = String.valueOf(epis.get(idxeSide).getEpisodeId());
                ArrayList<EpisodeItem> epiGrpWhole = srcGrp.getEpisodeList();

                for (int i = 0; i < epiGrpWhole.size(); i++) {
                    EpisodeItem episodeItem = epiGrpWhole.get(i);
                    if (episID.equals(episodeItem.id)) {
                        return i;
                    }
                }

                // If no id matches, the sizes of the earlier groups are added up instead. With
                // sizes [10, 8], group 1 and position 3 give 10 + 3 = 13, clamped to the last flat
                // index.
                rv = 0;
                for (int i = 0; i < idxeTerm; i++) {
                    EpisodeGroup epGroup = (EpisodeGroup)srcGrp
                            .getGroups().get(i);
                    List<EpisodeGroup.Entry> episodeItemList = epGroup
                            .getItems();
                    if (episodeItemList != null) {
                        rv += episodeItemList.size();
                    }
                }

                rv = Math.min(rv + idxeSide, epiGrpWhole.size() - 1);
            } else {
                // An out-of-range group index falls back to the in-group position alone, clamped
                // to the list.
                rv = Math.min(idxeSide, srcGrp.getEpisodeList()
                        .size() - 1);
            }
        } else {
            rv = Math.min(idxeSide, srcGrp.getEpisodeList()
                    .size() - 1);
        }

        // Keeps a negative position from escaping. For example, -1 in the ungrouped branch becomes
        // 0.
        return Math.max(0, rv);
    }

    public final void fetchPlayUrlAsync()
    {
        if (vodDetail == null || !vodDetail.hasDetail()) {
            return;
        }

        if (vodRecord == null) {
            this.vodRecord = createVodRecode();
        }

        // With no result yet and an empty episode list, a placeholder result is built locally and
        // nothing is fetched.
        if (this.urlResult == null && this.episodeList != null && this.episodeList.isEmpty()) {
            this.urlResult = new AdTracker.Result("0");
            this.urlResult.setSources(this.episodeList);
            return;
        }

        if (!canFetchUrl) {
            return;
        }

        new AsyncTask<Void, Integer, AdTracker.Result>()
        {
            @Override
            public AdTracker.Result doInBackground(Void... arg0)
            {
                try
                {
                    // The stream id is also stored in the static DEFAULT_VALUE, which is shared by
                    // every instance.
                    String pp_stream_id = VodPlayFragment.DEFAULT_VALUE = getStatusText(VodPlayFragment.this);

                    // Any exception becomes a null result, which onPostExecute reports with a
                    // toast.
                    return VodPlayFragment.this.adPlayer.fetchResult(pp_stream_id);
                } catch (Exception e) {
                }

                return null;
            }

            @Override
            public void onPostExecute(AdTracker.Result result)
            {
                // Results that arrive after the detail is gone, or when it has no sources, are
                // dropped.
                if (getSeriesInfo(VodPlayFragment.this) == null || VodPlayFragment.this.vodDetail.getSourceCount() == 0) {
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
                .executeOnExecutor(MainApp.threadPool,
                        new Void[0]);
    }

    /**
     * Expects an attached activity. The dialog is built only on the first call, so later calls
     * keep the first call's arguments.
     */
    public final void showLoadingDialog(String type, int p1, boolean cancelable, int p2) {
        if (getActivity().isFinishing()) {
            return;
        }

        if(episodeListDialog == null) {
            episodeListDialog = new ResolutionSelector(getActivity(), mLayoutView, type, p1, cancelable, p2, this);
        }

        // Showing is posted to the layout's message queue instead of happening inline.
        mLayoutView.post(new Runnable() {
            @Override
            public void run() {
                getSettingsDialog(VodPlayFragment.this).show();
            }
        });
    }

    public final String resolvePlayUrl(VideoSource source)
    {
        String url = source.url;
        // m3u8 URLs are returned unchanged, ahead of the P2P check.
        if (url != null && url.contains(".m3u8")) {
            return source.url;
        }

        return hasPlayableUrl(source) ? MainApp.buildP2pUrl(source.p2pHash, source.p2pParams)
                : MainApp.buildPlayUrl(source.url, source.urlParams);
    }

    public final void dismissControllerAndStop()
    {
        bottomBar.dismiss();

        // Only a DolitVideoView gets the sorted source list when the controller closes.
        if(mVideoView instanceof DolitVideoView) {
            submitSortedPlaylist();
        }
    }

    public final ArrayList<VideoSource> copyPlaylist() {
        ArrayList<VideoSource> lst = new ArrayList<>();

        // Copies under the lock on this fragment. Every copy is marked selected, whatever the
        // original's state.
        synchronized (this) {
            if(sourceList == null) {
                return null;
            }

            for(int i = 0; i < sourceList.size(); i++) {
                VideoSource item = sourceList.get(i);
                VideoSource item2 = new VideoSource();
                item2.quality = item.quality;
                item2.url = item.url;
                item2.name = item.name;
                item2.urlParams = item.urlParams;
                item2.p2pParams = item.p2pParams;
                item2.p2pHash = item.p2pHash;
                item2.selected = true;
                lst.add(item2);
            }
        }

        return lst;
    }

    public final void saveAndStop()
    {
        mVideoView.stopPlayback();
        // The position is reset before saving, so the stored record restarts at 0. Nothing is
        // saved while autoPlayNext is set.
        vodRecord.setPositon(0);

        if(!autoPlayNext) {
            errorText.saveRecord(vodRecord, Boolean.FALSE);
        }
    }

    public ErrorTextResolver errorText;

    public void dismissOverlays()
    {
        // An existing loading overlay takes precedence; the exit dialog is only dealt with when
        // there is no overlay.
        if(loadingOverlay != null) {
            hideLoadingView();
        } else if (isActivityCreated()) {
            if(!exitDialog.isShowing())
            {
                try {
                    exitDialog.dismiss();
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
                // Each later run starts one past the last number of the run before it, so runs
                // never overlap.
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
            // A run matches when its JSON text contains the drawn number as a substring. Runs are
            // tried in order, the first match wins, and a draw no run contains falls back to 0.
            if (JSON.toJSONString(groups.get(i)).contains(String.valueOf(nextInt))) {
                return i;
            }
        }

        return 0;
    }

    public ArrayList<VideoSource> episodeList = new ArrayList<>();

    public final void cacheAdResources(List<MultimediaAdInfo> mediaList)
    {
        if(mediaList == null || mediaList.size() == 0) return;

        for(MultimediaAdInfo adInfo : mediaList)
        {
            // Only MP4 content is cached. Its cache URL is read right after the download call.
            if(!isMp4Url(adInfo.getContent())){
                continue;
            }

            AdCache.getInstance(getActivity()).download(adInfo.getContent());
            adInfo.setCacheUrl(AdCache.getInstance(getActivity()).getCachedUrl(adInfo.getContent()));
        }
    }

    public final void submitSortedPlaylist()
    {
        // Runs only while playing. Entries are sorted by ascending index before the menu is shown.
        if (sourceList != null && mVideoView.isPlaying()) {
            ArrayList<PlayerEvent> list = new ArrayList<>();
            for (VideoSource source : sourceList) {
                list.add(source.toPlayerEvent());
            }

            Collections.sort(list, new Comparator<PlayerEvent>() {
                @Override
                public int compare(PlayerEvent event, PlayerEvent event1) {
                    return event.getIndex() - event1.getIndex();
                }
            });

            showSharpnessMenu(list);
        }
    }

    public final void togglePlayPause()
    {
        // Play and pause are ignored while the ad view is on screen.
        if(adView != null && adView.getVisibility() == View.VISIBLE) {
            return;
        }

        if (mVideoView.isPlaying()) {
            mVideoView.pause();

            coverImage.setImageResource(R.drawable.osd_pause);
            mQuanttyPopup.showAtLocation(mLayoutView, 17, 0, 0);
            showPausedPoster();
        } else {
            // resumePlayback runs before start.
            resumePlayback();
            mVideoView.start();
            try {
                mQuanttyPopup.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void notifyCurrentItem()
    {
        // Nothing is sent with one source or none. With several, the first selected one is posted
        // in message 12.
        if(this.sourceList == null || this.sourceList.size() <= 1) return;

        VideoSource episodeItem = null;
        for(int i = 0; i < sourceList.size(); i++)
        {
            if(this.sourceList.get(i).isSelected())
            {
                episodeItem = sourceList.get(i);
                break;
            }
        }

        if(episodeItem != null) {
            handler.sendMessage(handler
                    .obtainMessage(12,
                            episodeItem));
        }

    }
}
