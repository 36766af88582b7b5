package android.media.ViviTV.fragmens;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.PlayerPopup;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.player.widget.PlayerEventListeners;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import cn.dolit.baselibrary.utils.SafePopupWindow;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import unnamed.AdController;
import unnamed.AdPlaybackManager;
import unnamed.AdScheduler;
import unnamed.ArtListAdapter;
import unnamed.BrightnessPopup;
import unnamed.CastController;
import unnamed.ConfirmDialog;
import unnamed.ControlBar;
import unnamed.EpisodeItem;
import unnamed.GestureListener;
import unnamed.HeartbeatTimer;
import unnamed.MediaPlayerWrapper;
import unnamed.OverlayPanel;
import unnamed.PlaybackSpeed;
import unnamed.QualityPicker;
import unnamed.ResolutionSelector;
import unnamed.SessionReporter;
import unnamed.ShareController;
import unnamed.StatsReporter;
import unnamed.StreamSource;
import unnamed.TvGridAdapter;
import unnamed.VideoSource;
import unnamed.VodDetail;
import unnamed.VodHistory;
import unnamed.VolumeController;

public class VodPlayFragment extends Fragment implements
        PlayerEventListeners.PlaybackListener, PlayerEventListeners.BufferingListener,
        PlayerEventListeners.ErrorListener, PlayerEventListeners.CompletionListener,
        PlayerEventListeners.SeekListener, SessionReporter.InfoProvider, PlayerPopup.Listener,
        PlayerPopup.ActionListener, GestureListener.Callback, ResolutionSelector.Listener,
        QualityPicker.Listener, PlayerEventListeners.ProgressListener, VolumeController.Listener,
        ShareController.Listener {


    public static final int MSG_PROGRESS = 16;
    public QualityPicker qualityPicker;
    public CastController episodePopup;
    public VolumeController subtitlePopup;
    public ShareController adController4;

    /**
     * Each listener is stored with the player it was added to, so onDestroy can remove exactly
     * that pair.
     */
    public final Map<Player, Player.Listener> playerListeners = new HashMap<>();
    public boolean autoHideEnabled = true;

    public SafePopupWindow popupWindow;
    public GestureDetector gestureDetector;
    public OverlayPanel controlPanel;
    public AdPlaybackManager controlView;
    public AdScheduler adScheduler;
    public AdPlaybackManager adController;
    public VideoSource videoSource;
    public OverlayPanel brightnessOverlay;
    public Map<Integer, StreamSource> episodeMap;
    public float downX;
    public DolitVideoView videoView;
    public float downY;
    public GestureListener gestureListener;
    public FragmentManager fragmentManager;
    public MediaPlayerWrapper player;
    public ControlBar controlBar;
    public ImageView coverImage;
    public BrightnessPopup brightnessView;
    public VodDetail vodDetail;
    public VodRecode vodRecord;
    public Animation enterAnimation;
    public Animation exitAnimation;
    public int selectedIndex;
    public VodHistory adController3;
    public long lastEventTime;
    public WindowManager.LayoutParams layoutParams;
    public PlayerView playerView;
    public WindowManager windowManager;
    public View loadingOverlay;
    public HideControlsTask hideControlsTask;
    public PlayerPopup playerView2;
    public TextView bufferText;
    public PlaybackSpeed playbackSpeed = PlaybackSpeed.SPEED_ONE;
    public boolean errorHandled = false;
    public String currentSegmentUrl = "";
    public Dialog chooseDialog = null;
    public boolean activityCreated = false;
    public boolean isFirstLoad = true;
    public long lastClickTime = 0L;
    public String currentUrl = "";

    @Override
    public void onDestroy() {
        // Cleared first so that callbacks arriving during teardown can see the fragment is going
        // away.
        activityCreated=false;

        MainApp.releaseResources();
        if( hideTimer!=null) {
            hideTimer.cancel();
        }
        stopStreamsAsync(false);

        // Drops any pending HideControlsTask so it cannot run after the views are released.
        rootLayout.removeCallbacks(hideControlsTask);

        SessionReporter.terminateIfPresent(controlPanel);
        SessionReporter.terminateIfPresent(controlView);
        SessionReporter.terminateIfPresent(pictureAdManager);
        SessionReporter.terminateIfPresent(adScheduler);
        SessionReporter.terminateIfPresent(adController);
        SessionReporter.terminateIfPresent(brightnessOverlay);

        if (gestureListener != null && gestureListener.isShowing()) {
            gestureListener.dismiss();
        }
        if (qualityPicker != null && qualityPicker.isShowing()) {
            qualityPicker.dismiss();
        }
        if (subtitlePopup != null && subtitlePopup.isShowing()) {
            subtitlePopup.dismiss();
        }
        if (adController4 != null && adController4.isShowing()) {
            adController4.dismiss();
        }

        // 清理监听器
        for (Map.Entry<Player, Player.Listener> entry : playerListeners.entrySet()) {
            // Every listener is detached before the map is cleared. Clearing alone would leave the
            // listeners registered on the players.
            entry.getKey().removeListener(entry.getValue());
        }
        playerListeners.clear();


        Log.i("VodPlayFragment", "onDestroy");

        if (speedTimer != null) speedTimer.cancel();
        isDebug = false;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // The play record is saved before releaseState, while player state is still available.
        savePlayRecord(true);

        bufferText.setVisibility(View.INVISIBLE);

        MainApp.setPlaybackActive(false);

        // Removed only when attached, because WindowManager.removeView throws for a view that was
        // never added.
        if (errorText.getParent() != null) {
            windowManager.removeView(errorText);
        }

        if (confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        // activeMenuId and isDebug are static and outlive this instance, so they are reset here
        // for the next fragment.
        activeMenuId = 0;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (playerView2 != null && playerView2.isShowing()) {
            playerView2.dismiss();
        }
        if (brightnessView != null && brightnessView.isShowing()) {
            brightnessView.dismiss();
        }
        if (controlBar != null && controlBar.isShowing()) {
            controlBar.dismiss();
        }
        if (adController2 != null && adController2.isShowing()) {
            adController2.dismiss();
        }
        if (episodePopup != null && episodePopup.isShowing()) {
            episodePopup.dismiss();
        }


        releaseState();

        setAudioFocus(false);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        activityCreated = false;
        super.onDetach();

    }

    @Override
    public void onPause() {

        super.onPause();
        // Position and record are saved only when playback was running at pause time. After an
        // error has been handled, the record is left as it was.
        if(player.isPlaying()){

            player.pause();
            if(!errorHandled){
                vodRecord.setPositon(player.getCurrentPosition());
                vodRecord.setCrashTime(0L);
            }
            try {
                if(!errorHandled){
                adController3.saveRecord(vodRecord,true);
                }

                if( playerView!=null)
                    playerView.setPlayer(null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SessionReporter.applyPaused(controlPanel, true);
        SessionReporter.applyPaused(adController, true);

        // 上报播放结束时的进度
        if (vodDetail != null && player != null && player.getDuration() > 0) {
            // Float math avoids integer division, which would give 0 for any position before the
            // end. Example: 45000 of 90000 ms reports 50. The duration check above avoids dividing
            // by zero.
            int progress = (int)(1.0f * player.getCurrentPosition() / player.getDuration() * 100);
            StatsReporter.getInstance().reportEvent(
                    vodDetail.getId(), "end", progress);
        }

    }

    @Override
    public void onResume() {

        // Playback restarts before super.onResume. The player view is reattached only if the video
        // view reports it is playing.
        player.start();


        super.onResume();
        if(videoView!=null){
            if(videoView.isPlaying()){
                attachPlayerView();
            }
        }

        SessionReporter.applyPaused(controlPanel, false);
        SessionReporter.applyPaused(adController, false);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 禁用 Fragment 的状态保存
        Log.i("VodPlayFragment", "\u7981\u7528 Fragment \u72b6\u6001\u4fdd\u5b58");
        // super is not called and the bundle is emptied, so nothing is restored when the fragment
        // is recreated.
        outState.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showErrorDialog();
    }


    public static final int MODE_NONE = 0;

    public static int activeMenuId;
    public static boolean isDebug;
    public ArrayList<VideoSource> episodeList = new ArrayList<>();
    public HeartbeatTimer hideTimer;
    public AdController adController2;

    public View bufferingView;
    public TextView errorText;
    public RelativeLayout rootLayout;

    public ConfirmDialog confirmDialog = null;
    public AdPlaybackManager pictureAdManager;

    public static class HideControlsTask implements Runnable {
        /**
         * The runnable is posted to rootLayout. Holding the fragment weakly keeps a pending post
         * from keeping a destroyed fragment alive.
         */
        public WeakReference<VodPlayFragment> vodPlayFragmentWeakReference;

        public HideControlsTask(VodPlayFragment vodPlayFragment) {
            this.vodPlayFragmentWeakReference = new WeakReference<>(vodPlayFragment);
        }

        @Override
        public void run() {
            if (this.vodPlayFragmentWeakReference != null&&this.vodPlayFragmentWeakReference.get()!=null) {
                View view = VodPlayFragment.getContentView(this.vodPlayFragmentWeakReference.get());
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                }

                // The loading view is also hidden when loadingOverlay is null, not only when it is
                // visible.
                if(vodPlayFragmentWeakReference.get().loadingOverlay == null|| vodPlayFragmentWeakReference.get().loadingOverlay.getVisibility() == View.VISIBLE)
                    vodPlayFragmentWeakReference.get().hideLoadingView() ;
            }

        }
    }
    public PositionCheckTask speedTimer;

    public HeartbeatTimer progressTimer;

    public static class HandlerTimerTask extends TimerTask {
        /**
         * Held weakly so that a scheduled task does not keep the handler, and whatever it
         * references, alive.
         */
        public WeakReference<Handler> handlerWeakReference;

        public HandlerTimerTask(Handler handler) {
            handlerWeakReference = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            if (handlerWeakReference != null && handlerWeakReference.get() != null) {
                try {
                    handlerWeakReference.get().sendEmptyMessage(20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * val is the numeric error code, 101 to 107. resId is the message shown for it. Three codes
     * share vod_play_failed.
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

    /** 根据当前播放位置查找所在片段，片段变化时通知 handler。 */
    public class PositionCheckTask extends TimerTask {
        public PositionCheckTask() {}

        @Override
        public void run() {
            // Does nothing while playback is inactive, so the timer can keep running between
            // sessions without posting messages.
            if (!VodPlayFragment.isPlaybackActive()) {
                return;
            }
            // Any exception, including a null episodeMap or a missing source, is caught here so it
            // never leaves run.
            try {
                int currentPosition = VodPlayFragment.this.player.getCurrentPosition();
                for (Integer key : VodPlayFragment.this.episodeMap.keySet()) {
                    StreamSource source = VodPlayFragment.this.episodeMap.get(key);
                    Message message = Message.obtain();
                    message.what = 12313;
                    // Both bounds are exclusive. A position exactly equal to a segment's start or
                    // end matches nothing and sends no message on that tick.
                    if (currentPosition > source.getStart() && currentPosition < source.getEnd()) {
                        if (!source.getUrl().equals(VodPlayFragment.this.currentSegmentUrl)) {
                            message.obj = source.getUrl();
                            VodPlayFragment.this.handler.sendMessage(message);
                        }
                        // Stops at the first segment that contains the position, even if its URL
                        // is unchanged, so no later segment is checked.
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface PlaybackCallback {
        void onProgress(int value);

        void onStateChanged(boolean value);

        void onFinished();
    }

    public interface BackPressHandler {
        boolean onBackPressed();
    }

    public static final class SeekInfo {
        public int position;
        public int duration;
        public boolean seeking;

        public SeekInfo() {}
    }

    /** 选集对话框：按页分组显示剧集，综艺类用列表，电视剧类用网格。 */
    public class EpisodeChooseDialog extends Dialog implements View.OnFocusChangeListener {
        public ArrayList<List<EpisodeItem>> pages;
        public ArrayList<String> pageTitles;
        public TvGridAdapter gridAdapter;
        public ArtListAdapter listAdapter;
        public int currentPage;
        public Context context;
        public boolean isArtMode;
        public int selectedIndex;
        public RadioGroup pageGroup;
        public ListView listView;
        public int pageSize;
        public GridView gridView;

        public final void initPageButtons() {
            if (pageTitles != null && !pageTitles.isEmpty()) {
                int rightMargin = context.getResources().getDimensionPixelSize(R.dimen.vodPlayLayout_menurb_right);
                int fontSize = context.getResources().getDimensionPixelSize(R.dimen.vodPlayLayout_menurb_fontSize);
                int size = pageTitles.size();
                for (int i = 0; i < size; i++) {
                    RadioButton button = (RadioButton) LayoutInflater.from(context).inflate(R.layout.vediodetail_rb, null);
                    button.setBackgroundResource(R.drawable.video_details_btn10_selector);
                    button.setFocusable(true);
                    // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16).
                    button.setGravity(17);
                    button.setRight(rightMargin);
                    button.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.color.transparent, 0);
                    button.setText(pageTitles.get(i));
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size read from the
                    // dimension resource is used as-is without being scaled a second time.
                    button.setTextSize(0, fontSize);
                    pageGroup.addView(button);
                }
                // Maps the absolute episode index to a page and a row. Example: selectedIndex 45
                // with pageSize 30 opens page 1 and selects row 15. selectedIndex must be within
                // the list, or getChildAt returns no button.
                currentPage = selectedIndex / pageSize;
                pageGroup.check(pageGroup.getChildAt(currentPage).getId());
                if (isArtMode) {
                    listView.setSelection(selectedIndex % pageSize);
                } else {
                    gridView.setSelection(selectedIndex % pageSize);
                }
            }
        }

        public final void initListeners() {
            View focusView;
            if (gridView != null) {
                // Colour 0 is fully transparent, which hides the grid's default selection
                // highlight.
                gridView.setSelector(new ColorDrawable(0));
                gridAdapter = new TvGridAdapter(context, pages.get(currentPage), currentPage);
                gridView.setAdapter(gridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VodRecode recode = VodPlayFragment.getVodRecord(VodPlayFragment.this);
                        // Turns the row within the page into an absolute episode index. Example:
                        // page 2, row 4, pageSize 30 gives 64.
                        recode.setEpisodeIndex(EpisodeChooseDialog.this.currentPage * EpisodeChooseDialog.this.pageSize + position);
                        Handler handler = VodPlayFragment.this.handler;
                        handler.sendMessage(handler.obtainMessage(7, VodPlayFragment.this.vodRecord.getSourceIndex(),
                                VodPlayFragment.this.vodRecord.getEpisodeIndex()));
                        // The chosen episode's saved position is reset to 0 so it starts from the
                        // beginning.
                        VodPlayFragment.this.vodRecord.setPositon(0);
                        EpisodeChooseDialog.this.dismiss();
                    }
                });
                gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Removing the pending message before re-sending it keeps only one message
                        // 16 queued. Each selection pushes it 30 seconds later, so it fires only
                        // after 30 seconds without interaction.
                        VodPlayFragment.getHandler(VodPlayFragment.this).removeMessages(16);
                        VodPlayFragment.this.handler.sendEmptyMessageDelayed(16, 30000L);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
                focusView = gridView;
            } else {
                listAdapter = new ArtListAdapter(context, pages.get(currentPage), currentPage);
                listView.setAdapter(listAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VodRecode recode = VodPlayFragment.getVodRecord(VodPlayFragment.this);
                        recode.setEpisodeIndex(EpisodeChooseDialog.this.currentPage * EpisodeChooseDialog.this.pageSize + position);
                        Handler handler = VodPlayFragment.this.handler;
                        handler.sendMessage(handler.obtainMessage(7, VodPlayFragment.this.vodRecord.getSourceIndex(),
                                VodPlayFragment.this.vodRecord.getEpisodeIndex()));
                        VodPlayFragment.this.vodRecord.setPositon(0);
                        EpisodeChooseDialog.this.dismiss();
                    }
                });
                listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        VodPlayFragment.getHandler(VodPlayFragment.this).removeMessages(16);
                        VodPlayFragment.this.handler.sendEmptyMessageDelayed(16, 30000L);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
                focusView = listView;
            }
            focusView.setOnFocusChangeListener(this);
            pageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The page is the checked button's child index, which matches the order in
                    // pageTitles and pages.
                    currentPage = pageGroup.indexOfChild(pageGroup.findViewById(checkedId));
                    if (gridView != null) {
                        gridAdapter.updateData(pages.get(currentPage), currentPage);
                    } else {
                        listAdapter.updateData(pages.get(currentPage));
                    }
                }
            });
            pageGroup.setOnFocusChangeListener(this);
        }

        public final void splitPages(List<EpisodeItem> list) {
            // Splits the list into pages of pageSize with a shorter last page. Example: 65 items
            // with pageSize 30 give remainder 5 and 3 pages titled "1 - 30", "31 - 60" and "61 -
            // 65". An empty list gives no pages, and initListeners then needs pages.get(0), so the
            // list must hold at least one item.
            int remainder = list.size() % pageSize;
            int pageCount = list.size() / pageSize;
            if (remainder != 0) {
                pageCount++;
            }
            pages = new ArrayList<>();
            pageTitles = new ArrayList<>();
            for (int page = 0; page < pageCount; page++) {
                List<EpisodeItem> pageItems;
                String title;
                // Only the last page can be short, and only when the size is not a multiple of
                // pageSize.
                if (page >= pageCount - 1 && remainder != 0) {
                    // subList returns views of the caller's list rather than copies, so that list
                    // must not be structurally changed while the dialog is in use.
                    pageItems = list.subList(page * pageSize, pageSize * page + remainder);
                    // The additions run left to right before the string concatenation, so page 1
                    // with pageSize 30 gives "31 - ...", not "301 - ...".
                    title = pageSize * page + 1 + " - " + (pageSize * page + remainder);
                } else {
                    int next = page + 1;
                    pageItems = list.subList(page * pageSize, pageSize * next);
                    title = pageSize * page + 1 + " - " + next * pageSize;
                }
                pageTitles.add(title);
                pages.add(pageItems);
            }
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Focus changes restart the same 30-second message 16 countdown as item selection.
            VodPlayFragment.getHandler(VodPlayFragment.this).removeMessages(16);
            VodPlayFragment.this.handler.sendEmptyMessageDelayed(16, 30000L);
        }

        public EpisodeChooseDialog(Context context, List<EpisodeItem> list, boolean isArtMode, int selectedIndex) {
            super(context, R.style.MyDialog);
            this.context = context;
            this.isArtMode = isArtMode;
            this.selectedIndex = selectedIndex;
            View view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.player_choose_set, null);
            Resources resources = getContext().getResources();
            int minWidth = resources.getDimensionPixelSize(R.dimen.choose_set_width);
            int minHeight = resources.getDimensionPixelSize(R.dimen.choose_set_height);
            view.setMinimumWidth(minWidth);
            view.setMinimumHeight(minHeight);
            setContentView(view);
            pageGroup = (RadioGroup) view.findViewById(R.id.player_choose_table);
            int size;
            if (isArtMode) {
                ViewStub stub = (ViewStub) view.findViewById(R.id.player_choose_art);
                stub.inflate();
                listView = (ListView) stub.findViewById(R.id.player_choose_art_list);
                size = 20;
            } else {
                ViewStub stub = (ViewStub) view.findViewById(R.id.player_choose_tv);
                stub.inflate();
                gridView = (GridView) stub.findViewById(R.id.player_choose_tv_gridView);
                size = 30;
            }
            pageSize = size;
            // After inflate, a ViewStub is no longer in the hierarchy, so the inflated view is
            // looked up again from the root. The view whose stub was not inflated stays null, and
            // initListeners relies on that null to choose between grid and list.
            gridView = (GridView) view.findViewById(R.id.player_choose_tv_gridView);
            listView = (ListView) view.findViewById(R.id.player_choose_art_list);
            splitPages(list);
            initPageButtons();
            initListeners();
        }
    }

}
