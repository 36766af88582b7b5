/*
 * Runs live playback around one DolitVideoView. onCreate builds the views, loads categories
 * through LiveDbHelper, picks a start channel and plays it. playChannel is the single path for
 * every channel change: it resets the failure count, records the last played id, fills the
 * programme lines and shows the info overlay. Errors go to playNextSource, which walks the
 * channel's sources round-robin until each one has failed once. onKeyDown routes keys to hooks
 * that subclasses override. The channels field and the channel adapter are always replaced
 * together, and Up/Down step through that list.
 */
package android.media.ViviTV.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.BaseActivity;
import android.media.ViviTV.databinding.FragmentLayoutLivePlayerBinding;
import android.media.ViviTV.fragmens.PasswordVerifyFragment;
import android.media.ViviTV.model.persistent.EpgItemInfo;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.EpgManager;
import unnamed.ErrorReporter;
import unnamed.LiveCategoryAdapter;
import unnamed.LiveChannelAdapter;
import unnamed.LiveDbHelper;
import unnamed.LiveSource;
import unnamed.ScreenUtils;
import unnamed.ToastUtil;

/**
 * The full-screen live player: plays a channel (from the intent, else the last one played) and,
 * on a play error, its next source; Up/Down change channel, OK opens the channel panel of
 * categories and channels, Back closes what is open before leaving. Subclasses give another
 * layout and override the key hooks.
 */
public class LivePlayer extends BaseActivity {
    /**
     * Read as a string and parsed with Integer.parseInt. A non-numeric value falls back to the
     * first stored channel.
     */
    public static final String EXTRA_CHANNEL_ID = "channelId";
    /**
     * The only message playerHandler acts on, and only when obj is a LiveChannelInfo. Posting it
     * from any thread plays that channel on the UI thread.
     */
    public static final int MSG_PLAY_CHANNEL = 0;
    public static final int ARG_FROM_LIST = 3456;

    public FragmentLayoutLivePlayerBinding binding;
    public DolitVideoView videoView;
    public LiveMediaController controller;
    public List<LiveTypeInfo> types = new ArrayList<>();
    public LiveTypeInfo currentType;
    public List<LiveChannelInfo> channels = new ArrayList<>();
    public LiveChannelInfo currentChannel;
    /**
     * Errors since the last playChannel. When it reaches the channel's source count, every source
     * has failed once and playback stops.
     */
    public int failedSources;
    public int displayMode;
    /**
     * Recorded before any hook runs, so onUpDownKey can tell Up from Down without receiving the
     * key.
     */
    public int lastKeyCode;
    public LiveCategoryAdapter categoryAdapter;
    public LiveChannelAdapter channelAdapter;
    public final Handler playerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PLAY_CHANNEL && msg.obj instanceof LiveChannelInfo) {
                playChannel((LiveChannelInfo) msg.obj);
            }
        }
    };

    /** Opens the player on the last channel played: the portrait one on a portrait screen. */
    public static void launch(Context context) {
        // Chooses the player class by screen orientation. startWithChannelId below always opens
        // the landscape player.
        Class<?> player = ScreenUtils.isLandscape(context) ? LivePlayer.class : LivePlayerVertical.class;
        Intent intent = new Intent(context, player);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithChannelId(Context context, String channelId) {
        Intent intent = new Intent(context, LivePlayer.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks for the category's password; the listener hears when it was right. */
    public static void showPasswordVerify(Activity activity, LiveTypeInfo info,
                                          PasswordVerifyFragment.OnVerifiedListener listener) {
        // With a plain Activity nothing is shown and the listener never runs, so the category
        // stays locked.
        if (!(activity instanceof FragmentActivity)) return;
        PasswordVerifyFragment.show((FragmentActivity) activity, "password_verify", info.getPassword(),
                new PasswordVerifyFragment.Callback() {
                    // Cancelling or closing does nothing, so the current category and list stay as
                    // they were.
                    @Override
                    public void onClosed(boolean canceled) {
                    }

                    @Override
                    public void onVerified(PasswordVerifyFragment fragment) {
                        listener.onVerified(fragment);
                    }
                });
    }

    /**
     * Subclasses return another layout. It must still contain rl_live_player with the same child
     * ids, because the binding below binds to that view.
     */
    public int getLayoutResId() {
        return R.layout.fragment_layout_live_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        binding = FragmentLayoutLivePlayerBinding.bind(findViewById(R.id.rl_live_player));
        // The overlay hides the parent of the channel title, so everything inside that group
        // appears and disappears together.
        controller = new LiveMediaController((View) binding.tvHomeLiveChannelTitle.getParent(), binding.llBack);
        videoView = new DolitVideoView(this, true);
        // With auto-play off, start() builds the player at once instead of waiting for
        // surfaceCreated.
        videoView.setAutoPlayAfterSurfaceCreated(false);
        videoView.setFocusable(true);
        videoView.setOnPreparedListener((player, a, b) -> binding.llProgressBar.setVisibility(View.GONE));
        // Every playback error moves to the next source. Returning true marks the error as
        // handled.
        videoView.setOnErrorListener((player, what, extra, startedAt) -> {
            playNextSource();
            return true;
        });
        binding.flVideoViewWrapper.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        types = LiveDbHelper.getInstance(this).getCategories(this);
        categoryAdapter = new LiveCategoryAdapter(this, types);
        binding.homeLiveItemCategoryLv.setAdapter(categoryAdapter);
        // pos indexes the types list that the category adapter also shows, so both must keep the
        // same order.
        binding.homeLiveItemCategoryLv.setOnItemClickListener((a, v, pos, id) -> handleTypeClick(types.get(pos).gettId()));
        channelAdapter = new LiveChannelAdapter(this, channels, R.layout.live_channel_list_item_home);
        binding.homeLiveItemChannelLv.setAdapter(channelAdapter);
        binding.homeLiveItemChannelLv.setOnItemClickListener((a, v, pos, id) -> {
            playChannel(channelAdapter.getItem(pos));
            hideChannelPanel();
        });
        // Starts with the panel closed; hiding it also gives focus to the video view, where the
        // player's keys are handled.
        hideChannelPanel();
        ErrorReporter.getInstance().start();
        LiveChannelInfo channel = findStartChannel();
        if (channel == null) {
            // Without any channel the activity stays open with nothing playing, and no category or
            // list is set up.
            ToastUtil.makeTextRes(this, R.string.toast_live_list_unexsit, Toast.LENGTH_LONG).show();
            return;
        }
        // Picks the category matching the channel's first category id. A channel with no ids gives
        // null, nothing matches, and the list stays empty, so Up/Down find no channel to step to.
        for (LiveTypeInfo type : types) {
            if (type.gettId().equals(channel.gettId(0))) setCurrentType(type);
        }
        // The list is loaded before playChannel, so playChannel's indexOf can find the channel and
        // mark it as playing.
        refreshChannelList(false);
        playChannel(channel);
    }

    /** The channel of the intent's id, else the last played, else the first one stored. */
    public LiveChannelInfo findStartChannel() {
        LiveDbHelper db = LiveDbHelper.getInstance(this);
        String id = getIntent().getStringExtra(EXTRA_CHANNEL_ID);
        LiveChannelInfo channel = null;
        try {
            // An intent id wins over the stored last id. For "abc", parseInt throws, channel stays
            // null, and the loop below takes the first channel of the first category that has any.
            channel = db.getChannel(Integer.parseInt(id != null ? id : String.valueOf(MainApp.getLastPlayChannelId())));
        } catch (NumberFormatException ignored) {
        }
        for (int i = 0; channel == null && i < types.size(); i++) {
            List<LiveChannelInfo> list = db.getChannels(types.get(i).gettId());
            if (!list.isEmpty()) channel = list.get(0);
        }
        return channel;
    }

    public void playChannel(LiveChannelInfo channel) {
        // Null is ignored, so onRestart before any channel played does nothing.
        if (channel == null) return;
        currentChannel = channel;
        // indexOf matches by vId and gives -1 when the channel is not in the shown category, so no
        // row is marked.
        channelAdapter.setPlayingIndex(channels.indexOf(channel));
        failedSources = 0;
        MainApp.setLastPlayChannelId(channel.getvId());
        binding.tvHomeLiveChannelTitle.setText(channel.getName());
        showEpg(String.valueOf(channel.getvId()));
        // Clamps a stale index. For example, a stored 3 on a channel that now has 2 sources plays
        // source 0.
        if (channel.getLastSource() >= channel.getLiveSources().length) channel.setLastSource(0);
        // When there is no such source, playSource returns at once and nothing starts.
        playSource(channel.getSourceUrl(channel.getLastSource()));
        onChannelChanged(channel.getName(), channel.getvId());
        showPlayInfo();
    }

    /** The programme on air and the next two. */
    public void showEpg(String vId) {
        EpgManager epg = EpgManager.getInstance(this);
        List<EpgItemInfo> lines = new ArrayList<>();
        lines.add(epg.getCurrentProgram(vId));
        lines.addAll(epg.getNextPrograms(vId));
        android.widget.TextView[] views = {binding.tvCurrentEpg, binding.tvNextFirstEpg, binding.tvNextSecondEpg};
        for (int i = 0; i < views.length; i++) {
            EpgItemInfo item = i < lines.size() ? lines.get(i) : null;
            views[i].setText(item == null ? "" : String.format(Locale.CHINA, "%s   %s", item.getPlayTime(), item.getProgramName()));
        }
    }

    public void playSource(LiveSource source) {
        // Checks url but plays playUrl(). Without a url the progress bar is never shown.
        if (source == null || TextUtils.isEmpty(source.url)) return;
        // The onPrepared listener set in onCreate hides the progress bar again.
        binding.llProgressBar.setVisibility(View.VISIBLE);
        // setVideoURI releases the previous player, so start() below opens a new stream rather
        // than resuming.
        videoView.setVideoURI(Uri.parse(source.playUrl()));
        videoView.start();
    }

    /** After an error: the channel's next source, round the list once, then a tip. */
    public void playNextSource() {
        LiveChannelInfo channel = currentChannel;
        if (channel == null) return;
        // With 3 sources and lastSource 1: the first error makes the count 1 and plays source 2,
        // the second makes it 2 and plays source 0, the third makes it 3 and shows the tip. A
        // channel with one source shows the tip on its first error. With no sources the tip comes
        // before the modulo, so the division never sees zero.
        if (++failedSources >= channel.getLiveSources().length) {
            binding.llProgressBar.setVisibility(View.GONE);
            ToastUtil.makeTextRes(this, R.string.tip_channel_can_not_play, Toast.LENGTH_LONG).show();
            return;
        }
        channel.setLastSource((channel.getLastSource() + 1) % channel.getLiveSources().length);
        playSource(channel.getSourceUrl(channel.getLastSource()));
    }

    /** Called when the playing channel changes. */
    public void onChannelChanged(String title, int channelId) {
    }

    /** Up/Down: the channel above or below in the current list. */
    public boolean onUpDownKey() {
        // Any key other than Up counts as Down.
        return changeChannel(lastKeyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1);
    }

    /**
     * Steps with wrap-around. With 5 channels, index 0 and step -1 gives (0 - 1 + 5) % 5 = 4. A
     * channel not in the list counts as index 0, so Down then plays the second entry. An empty
     * list returns false, and the key goes on to default handling.
     */
    public boolean changeChannel(int step) {
        int index = channels.indexOf(currentChannel);
        if (channels.isEmpty()) return false;
        playChannel(channels.get(((index < 0 ? 0 : index) + step + channels.size()) % channels.size()));
        return true;
    }

    public boolean onOkKey() {
        showChannelPanel();
        return true;
    }

    public boolean onRightKey() {
        showMenuPanel();
        return true;
    }

    public boolean onLeftKey(DisplayMetrics displayMetrics) {
        if (isChannelPanelShowing()) {
            focusChannelPanel();
            return true;
        }
        return false;
    }

    /** Closes the channel panel or the play info first; false lets the player close. */
    public boolean onBackKey() {
        // Closes the innermost layer first: the panel, then the info overlay, and only then lets
        // the player close.
        if (isChannelPanelShowing()) {
            hideChannelPanel();
            return true;
        }
        if (isControllerShowing()) {
            hideController(0);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        lastKeyCode = keyCode;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // While the panel is open these keys are not handled here. They go to default
            // handling, so focus moves within the lists.
            handled = !isChannelPanelShowing() && onUpDownKey();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            handled = !isChannelPanelShowing() && onOkKey();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            handled = !isChannelPanelShowing() && onRightKey();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            handled = onLeftKey(getResources().getDisplayMetrics());
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here; the player finishes only when no hook closed anything.
            if (!onBackKey()) exitPlayer();
            return true;
        }
        return handled || super.onKeyDown(keyCode, event);
    }

    public void showPlayInfo() {
        controller.show();
        // Five seconds after each show. Every channel change restarts the countdown.
        hideController(5000);
    }

    public void showMenuPanel() {
        showChannelPanel();
        // Focus goes to the category list instead of the channel list that showChannelPanel
        // focused.
        binding.homeLiveItemCategoryLv.requestFocus();
    }

    public void showChannelPanel() {
        binding.homeLivePanelRl.setVisibility(View.VISIBLE);
        binding.homeLiveItemChannelLv.requestFocus();
    }

    public boolean isChannelPanelShowing() {
        return binding.homeLivePanelRl.getVisibility() == View.VISIBLE;
    }

    public void hideChannelPanel() {
        binding.homeLivePanelRl.setVisibility(View.GONE);
        // Gives focus back to the video view, so the next keys come to this activity rather than
        // to the hidden lists.
        videoView.requestFocus();
    }

    public void focusChannelPanel() {
        binding.homeLiveItemChannelLv.requestFocus();
    }

    public boolean isControllerShowing() {
        return controller.isShowing();
    }

    public void hideController(int delayMs) {
        controller.hide(delayMs);
    }

    public LiveMediaController getPlayerController() {
        return controller;
    }

    public boolean canExit() {
        return true;
    }

    public void exitPlayer() {
        finish();
    }

    public View getRootLayout() {
        // The first child of the content frame, that is, the root of the layout given by
        // getLayoutResId.
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    public DolitVideoView getVideoView() {
        return videoView;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public Handler getPlayerHandler() {
        return playerHandler;
    }

    public void setCurrentType(LiveTypeInfo type) {
        currentType = type;
    }

    /** Shows the channels of the current category in the channel panel. */
    public void refreshChannelList(boolean focus) {
        // A null category leaves the list and adapter as they are.
        if (currentType != null) loadTypeChannels(currentType.gettId());
        if (focus) focusChannelPanel();
    }

    public void loadTypeChannels(String tId) {
        // Replaces the list Up/Down step through. If the playing channel is not in the new
        // category, indexOf gives -1, no row is marked, and Up/Down start from the top of the new
        // list.
        channels = LiveDbHelper.getInstance(this).getChannels(tId);
        channelAdapter.updateData(channels);
        channelAdapter.setPlayingIndex(channels.indexOf(currentChannel));
    }

    /** Opens a category; a locked one first asks for its password. */
    public boolean handleTypeClick(String tId) {
        // The first category with a matching id wins and the click counts as handled; an unknown
        // id returns false.
        for (LiveTypeInfo type : types) {
            if (!type.gettId().equals(tId)) continue;
            if (TextUtils.isEmpty(type.getPassword())) {
                setCurrentType(type);
                refreshChannelList(true);
            } else {
                // The list changes only after the right password. A cancel leaves the current
                // category as it is.
                showPasswordVerify(this, type, fragment -> {
                    setCurrentType(type);
                    refreshChannelList(true);
                });
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player whenever the activity is hidden; onRestart then opens the stream
        // again.
        videoView.stopPlayback();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Replays from the channel's stored source index with a fresh failure count.
        playChannel(currentChannel);
    }

    @Override
    protected void onDestroy() {
        // Stops the reporter's timer that onCreate started, before the activity is torn down.
        ErrorReporter.getInstance().stopTimer();
        super.onDestroy();
    }
}
