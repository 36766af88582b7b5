/*
 * Runs the live-TV tile of the home screen: a small preview player with a category list and a
 * sliding channel list, fed by MainApp's online channel map and the channel database. On start it
 * either loads live data in the background or reads stored data, locates the last played channel,
 * selects its category and plays it. Play requests go through playSource, which throttles them and
 * posts message 7 to the shared static handler; that handler builds a fresh video view, chooses
 * hard or soft decoding, resolves the stream URL with buildPlayUrl and starts it. Player callbacks
 * show and hide the loading and speed indicator through messages 53 and 54, while errors or a 10 s
 * buffering stall move the channel on to its next source. Both lists, the preview button and the
 * video area handle D-pad keys, and a click on the playing channel or the centre key opens the
 * full player.
 */
package android.media.ViviTV.fragmens;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.media.HttpSrv.MediaEncHelper;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.FragmentHomeLiveItemBinding;
import android.media.ViviTV.model.persistent.EpgItemInfo;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.media.ViviTV.player.LivePlayer;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.player.widget.PlayerEventListeners;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.dolit.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

import com.p2pengine.sdk.P2pEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppSettings;
import unnamed.BufferStatReporter;
import unnamed.BufferStint;
import unnamed.ConfigManager;
import unnamed.EpgManager;
import unnamed.ErrorReporter;
import unnamed.InputDialog;
import unnamed.KeyHelper;
import unnamed.LiveCategoryAdapter;
import unnamed.LiveChannelAdapter;
import unnamed.LiveDataLoader;
import unnamed.LiveDbHelper;
import unnamed.LiveSource;
import unnamed.MessageHelper;
import unnamed.NetSpeedMonitor;
import unnamed.PlayErrorReporter;
import unnamed.PlayStatReporter;
import unnamed.PlayUrl;
import unnamed.PlayerConfig;
import unnamed.RecordStore;
import unnamed.SelectableListAdapter;
import unnamed.ToastUtil;
import unnamed.TraceLog;

/**
 * Implements the EPG, player-event, error, speed and click listener interfaces itself, so one
 * instance receives program updates, player errors, speed readings and reload clicks. Most state
 * is held in public fields that the instance methods and the static handler both read and write.
 */
public class HomeLiveItemFragment extends BaseHomeItemFragment
    implements EpgManager.EpgListener,
        PlayerEventListeners.OnPlayerEventListener,
        PlayerEventListeners.OnErrorListener,
        NetSpeedMonitor.SpeedListener,
        View.OnClickListener {
  public static String dayEndTime = "23:59";
  public static final boolean DEBUG = false;
  public static final String TAG_PLAY_LIVE = "MSG_LV";
  /**
   * Codes stored in errorCode by getChannelsByType when a non-favorites lookup finds nothing: 101
   * when the cache is still empty, 103 for a null list and 102 for an empty list.
   * showCategoryChannels appends the code to its "no channels" message.
   */
  public static int errorNoData = 101;
  public static int errorEmptyList = 102;
  public static int errorNullList = 103;
  /**
   * Static, so a single handler is shared by every instance; it acts only on the fragment last
   * passed to bindFragment. Messages: 0 switches to the channel in msg.obj, 7 plays the LiveSource
   * in msg.obj, 13 runs MainApp's scheduled task, 53 shows the loading indicator and 54 hides it.
   */
  public static FragmentHandler handler =
      new FragmentHandler() {
        // True when the bound fragment or its view binding is gone. Messages can arrive after
        // onDestroy or before the view exists, so views are checked before they are touched.
        private boolean isUnavailable() {
          return fragmentRef == null
              || fragmentRef.get() == null
              || fragmentRef.get().binding == null
              || fragmentRef.get().binding.rootView == null;
        }

        // Checks again because it runs later from a posted Runnable, and by then the view may have
        // been destroyed.
        private void resizeCoverSafely() {
          if (isUnavailable()) return;
          HomeLiveItemFragment.applyFixedCoverHeight(fragmentRef.get().binding);
        }

        @Override
        public void handleMessage(Message msg) {
          // After onDestroy the reference wraps null, so every queued message is dropped here.
          if (fragmentRef == null || fragmentRef.get() == null) return;
          switch (msg.what) {
            // Reports "end" for the channel that was playing, before locateChannel moves the
            // selection.
            case 0:
              if (fragmentRef.get().hasSelectedChannel())
                PlayStatReporter.getInstance()
                    .report(
                        fragmentRef.get().channels.get(fragmentRef.get().selectedChannelIndex).getvId(),
                        "end");
              fragmentRef.get().retryCount = 0;
              LiveChannelInfo channel = (LiveChannelInfo) msg.obj;
              if (channel == null) return;
              fragmentRef.get().binding.tvHomeLiveChannelTitle.setText(channel.getName());
              updateEpgInfo(fragmentRef.get().binding, channel);
              // lastId holds the vId that was selected before locateChannel, so a change can be
              // detected afterward. It stays 0 when nothing was selected.
              int lastId = 0;
              LiveChannelInfo current = null;
              if (fragmentRef.get().hasSelectedChannel())
                current = fragmentRef.get().channels.get(fragmentRef.get().selectedChannelIndex);
              if (current != null) {
                lastId = current.getvId();
              }
              // Points channels and selectedChannelIndex at the requested channel, using the first
              // of its tIds as the category.
              fragmentRef.get().locateChannel(channel.gettId(0), channel.getvId());
              // Playback restarts only when the selection moved to another vId, or when the
              // category marked as playing differs from the one last focused in the category list.
              // Repeating the channel already playing in the same category does nothing here.
              if ((fragmentRef.get().hasSelectedChannel()
                      && fragmentRef.get().channels.get(fragmentRef.get().selectedChannelIndex).getvId()
                          != lastId)
                  || (fragmentRef.get().hasSelectedChannel()
                      && fragmentRef.get().currentCategoryIndex
                          != fragmentRef.get().selectedCategoryIndex)) {
                fragmentRef.get().lastChannelId =
                    fragmentRef.get().channels.get(fragmentRef.get().selectedChannelIndex).getvId();
                // Uses msg.obj's channel at the selected channel's lastSource position, so the
                // source last used for that channel is tried first.
                LiveSource source =
                    channel.getSourceUrl(
                        fragmentRef
                            .get()
                            .channels
                            .get(fragmentRef.get().selectedChannelIndex)
                            .getLastSource());
                fragmentRef.get().playSource(source);
              }
              break;
            case 2:
              Bundle bundle = msg.getData();
              String tid = bundle.getString("tid");
              int vId = bundle.getInt("index");
              if (tid == null && fragmentRef.get().hasSelectedChannel())
                tid = fragmentRef.get().channels.get(fragmentRef.get().selectedChannelIndex).gettId(0);
              if (vId == -1) {
                vId = fragmentRef.get().selectedChannelIndex;
              }
              break;
            case 7:
              {
                if (isUnavailable()) return;
                // Posted so the fixed cover height is applied after the current layout pass.
                // wrapCoverHeight later switches to wrap content once the player reports a video
                // size.
                fragmentRef.get().binding.rootView.post(() -> resizeCoverSafely());
                // Stops and discards any previous view. If the activity is missing, finishing or
                // destroyed, no new view is made; with no view present the request is dropped.
                fragmentRef.get().createVideoView(TAG_PLAY_LIVE);
                if (fragmentRef.get().videoView == null) {
                  TraceLog.mark("PLV_NOVV");
                  return;
                }
                LiveSource source = (LiveSource) msg.obj;
                fragmentRef.get().currentUrl = source.url;
                ErrorReporter.getInstance().log("homeLive " + source.url);
                // In decode mode 0, hard decoding is chosen again only when the source differs
                // from the one playing: it is on by default and off for sources of type 1. Playing
                // the same source again keeps whatever MainApp.hardDecodeEnabled already holds.
                if (MainApp.getDecodeMode() == 0
                    && (fragmentRef.get().currentSource == null
                        || !fragmentRef.get().currentSource.equals(source))) {
                  MainApp.hardDecodeEnabled = true;
                  fragmentRef.get().videoView.setIsHardDecode(MainApp.hardDecodeEnabled);
                  if (source.type == 1) {
                    MainApp.hardDecodeEnabled = false;
                    fragmentRef.get().videoView.setIsHardDecode(MainApp.hardDecodeEnabled);
                  }
                }
                // A per-URL "soft" or "hard" value from ConfigManager overrides the choice above.
                // Any other value leaves that choice in place.
                String urlDecodeMode = ConfigManager.getInstance().getDecodeMode(source.url);
                if ("soft".equals(urlDecodeMode)) {
                  MainApp.hardDecodeEnabled = false;
                  fragmentRef.get().videoView.setIsHardDecode(MainApp.hardDecodeEnabled);
                } else if ("hard".equals(urlDecodeMode)) {
                  MainApp.hardDecodeEnabled = true;
                  fragmentRef.get().videoView.setIsHardDecode(MainApp.hardDecodeEnabled);
                }
                // The analyze duration defaults to 1,000,000 when ConfigManager has no value for
                // this URL.
                long analyzeDuration =
                    ConfigManager.getInstance().getAnalyzeDuration(source.url, 1000000L);
                fragmentRef.get().videoView.setAnalyzeDuration(analyzeDuration);
                // Soft decoding also turns MediaCodec off; hard decoding leaves the view's own
                // MediaCodec setting unchanged.
                if (!MainApp.hardDecodeEnabled)
                  fragmentRef.get().videoView.setMediaCodecEnabled(false);
                Log.e("VodPlayFragment", "MSG_PLAY_LIVE hard:" + MainApp.hardDecodeEnabled);

                // The player timeout defaults to 30,000 ms when AppSettings holds no value.
                fragmentRef
                    .get()
                    .videoView
                    .setTimeoutDuration(AppSettings.getInstance().getPlayerTimeout(30 * 1000));
                fragmentRef.get().videoView.setExoExtEnabled(MainApp.exoExtEnabled);
                // Counts play attempts. Message 0, onStart and a multi-source switch reset it to
                // 0.
                fragmentRef.get().retryCount++;
                // playState is 1 only before this fragment's first play, so the first request
                // always starts at once and records lastPlayStartTime.
                if (fragmentRef.get().playState == 1) {
                  // first playback
                  fragmentRef.get().videoView.stopPlayback();
                  PlayUrl playUrl = fragmentRef.get().buildPlayUrl(source);
                  Log.d("info", "play live url:" + playUrl.getUrl());
                  Uri uri = Uri.parse(playUrl.getUrl());
                  fragmentRef.get().videoView.setVideoURI(uri, fragmentRef.get().getHeaders(uri.toString()));
                  fragmentRef.get().videoView.start();

                  fragmentRef.get().playState = 2;
                  fragmentRef.get().lastPlayStartTime = System.currentTimeMillis();
                } else {
                  // lastPlayStartTime is set only on the first play. This check therefore holds
                  // back requests that arrive within 400 ms of that first start, and every later
                  // request plays at once.
                  if (System.currentTimeMillis() - fragmentRef.get().lastPlayStartTime > 400) {
                    fragmentRef.get().videoView.stopPlayback();
                    // buildPlayUrl runs after the decode settings above. In decode mode 3 its
                    // per-type choice therefore wins for sources that are neither .m3u8 nor sent
                    // through the local proxy.
                    PlayUrl playUrl = fragmentRef.get().buildPlayUrl(source);
                    Log.d("info", "play live url:" + playUrl.getUrl());
                    Uri uri = Uri.parse(playUrl.getUrl());
                    fragmentRef.get().videoView.setVideoURI(uri, fragmentRef.get().getHeaders(uri.toString()));
                    fragmentRef.get().videoView.start();
                  } else {
                    // switched too quickly, play again later
                    long elapsed = System.currentTimeMillis() - fragmentRef.get().lastPlayStartTime;
                    // Re-queues a copy with the same what and obj, delayed by the time already
                    // elapsed, or by 300 ms if that is zero or less. Example: a request 150 ms
                    // after the first start is retried 150 ms later; at 300 ms it is retried after
                    // another 300 ms, and at 600 ms it passes.
                    Message dmsg = HomeLiveItemFragment.handler.obtainMessage(msg.what);
                    dmsg.copyFrom(msg);
                    HomeLiveItemFragment.handler.sendMessageDelayed(dmsg, elapsed <= 0 ? 300L : elapsed);
                    return;
                  }
                }
                // currentSource is recorded only after playback starts, so a deferred request does
                // not yet count as current in the mode 0 comparison.
                fragmentRef.get().currentSource = source;
                if (fragmentRef.get().hasSelectedChannel()) {
                  // Stores the vId so that initChannelData and the full player resume on this
                  // channel.
                  MainApp.setLastPlayChannelId(
                      fragmentRef.get().channels.get(fragmentRef.get().selectedChannelIndex).getvId());
                }
                // Shows the loading indicator at once for the new stream.
                HomeLiveItemFragment.handler.sendEmptyMessage(53);
              }
              break;
            case 13:
              MainApp.runScheduledTask();
              break;
            // Shows the loading indicator and speed text and starts the speed monitor. Any pending
            // 54 is replaced, so the indicator hides itself 30 s after the latest show even if the
            // player never reports.
            case 53:
              fragmentRef.get().binding.homeLiveLoading.setVisibility(View.VISIBLE);
              fragmentRef.get().binding.tvSpeed.setVisibility(View.VISIBLE);
              HomeLiveItemFragment.handler.removeMessages(54);
              HomeLiveItemFragment.handler.sendEmptyMessageDelayed(54, 30 * 1000);
              fragmentRef.get().speedMonitor.start();
              break;
            // Hides the indicator and stops the speed monitor. It is sent on prepare, buffering
            // end, the first rendered frame and the 30 s fallback.
            case 54:
              fragmentRef.get().binding.homeLiveLoading.setVisibility(View.GONE);
              fragmentRef.get().binding.tvSpeed.setVisibility(View.GONE);
              fragmentRef.get().speedMonitor.stop();
              break;
          }
        }
      };

  public LiveChannelAdapter channelAdapter;
  public LiveDbHelper liveDbHelper;
  /**
   * Index into channels of the channel being played or about to be played. Its range is checked
   * only through hasSelectedChannel.
   */
  public int selectedChannelIndex;
  /**
   * The source last started by message 7. It is compared with equals in decode mode 0 and its URL
   * is passed on by onError for reporting.
   */
  public LiveSource currentSource;
  public float videoAspectRatio;
  /**
   * URL of the source being played, passed to ErrorReporter on player errors.
   */
  public String currentUrl;
  /**
   * Created by initBufferTimeout. It is armed for 10 s when buffering starts and cancelled on
   * buffering end, the first frame and onDestroy.
   */
  public Runnable bufferTimeoutRunnable;
  public ToastUtil cannotPlayToast;
  /**
   * Time of the first play handled by message 7, used for the 400 ms hold-back.
   */
  public long lastPlayStartTime;
  public Button reloadButton;
  public FragmentHomeLiveItemBinding binding;
  public DolitVideoView videoView;
  public ListView categoryListView;
  public ListView channelListView;
  public TextView categoryTitleView;
  public FrameLayout videoContainer;
  public ImageView previewButton;
  /**
   * Channels of the category being played; selectedChannelIndex indexes this list.
   */
  public List<LiveChannelInfo> channels;
  /**
   * Channels shown in the channel list for the category last opened. This list can differ from
   * channels while the user browses.
   */
  public List<LiveChannelInfo> browsedChannels;
  /**
   * Every category's channels joined together in category order by loadAllChannels.
   */
  public List<LiveChannelInfo> allChannels;
  public List<LiveTypeInfo> categories;
  public LiveCategoryAdapter categoryAdapter;
  /**
   * Category marked as playing in the category list, set by setPlayingIndex. Message 0 compares it
   * with selectedCategoryIndex, the category last focused.
   */
  public int currentCategoryIndex = 0;
  public int selectedCategoryIndex = 0;
  /**
   * vId of the channel last located or played. It is used to highlight that channel in the lists
   * and to detect a click on the channel already playing.
   */
  public int lastChannelId = 0;
  /**
   * 1 until message 7 first plays a stream, then 2.
   */
  public int playState = 1;
  public int retryCount = 0;
  /**
   * Last update time read from the database. A value of 0 makes createContentView load live data
   * in the background instead of reading stored data.
   */
  public long dbUpdateTime = 0;
  /**
   * Channel lists per tId read from the database. getChannelsByType stores only non-empty lists,
   * and the favorites entry is removed whenever a favorite changes.
   */
  public HashMap<String, List<LiveChannelInfo>> channelCache = new HashMap<>();
  /**
   * Shared empty list that loadChannels uses when a category has no list, so the adapter never
   * receives null.
   */
  public List<LiveChannelInfo> emptyChannels = new ArrayList<>(0);
  /**
   * Time of the last accepted playSource call, used for its 500 ms throttle.
   */
  public long lastSwitchTime = 0;
  /**
   * Maps a category tId to its position in the category list; built by indexCategories.
   */
  public HashMap<String, Integer> categoryIndexMap = new HashMap<>();
  /**
   * Time of the last click on the video area; 0 until the first click.
   */
  public long lastClickTime = 0;
  /**
   * Whether the tab is visible; playCurrentChannel does nothing while this is false.
   */
  public boolean userVisible = false;
  public NetSpeedMonitor speedMonitor = new NetSpeedMonitor();
  /**
   * Last reason code found while looking up channels, shown in the "no channels" message.
   */
  public int errorCode = 0;
  public BufferStatReporter bufferReporter = new BufferStatReporter();
  /**
   * Once the player is prepared, the loading indicator is hidden.
   */
  public PlayerEventListeners.OnPreparedListener preparedListener =
      new PlayerEventListeners.OnPreparedListener() {
        @Override
        public void onPrepared(Object player, int arg1, int arg2) {
          ErrorReporter.getInstance().onPrepared(player);
          handler.sendEmptyMessage(54);
        }
      };
  public PlayerEventListeners.OnInfoListener infoListener =
      new PlayerEventListeners.OnInfoListener() {
        @Override
        public boolean onInfo(Object player, int what, int extra) {
          // The indicator appears only if buffering lasts more than 1 s, because buffering end
          // removes the pending 53. The 10 s timeout is re-armed on every buffering start.
          if (what == PlayerEventListeners.INFO_BUFFERING_START) {
            ErrorReporter.getInstance().onBufferStart(player);
            handler.sendEmptyMessageDelayed(53, 1000);
            handler.removeCallbacks(bufferTimeoutRunnable);
            handler.postDelayed(bufferTimeoutRunnable, 10000);
          } else if (what == PlayerEventListeners.INFO_BUFFERING_END) {
            ErrorReporter.getInstance().onBufferEnd(player);
            handler.sendEmptyMessage(54);
            handler.removeMessages(53);
            handler.removeCallbacks(bufferTimeoutRunnable);
          }
          // The first rendered frame also hides the indicator and cancels the buffering timeout.
          if (what == PlayerEventListeners.INFO_RENDERING_START) {
            handler.sendEmptyMessage(54);
            handler.removeCallbacks(bufferTimeoutRunnable);
          }
          return false;
        }
      };
  public PlayerEventListeners.OnCompletionListener completionListener =
      new PlayerEventListeners.OnCompletionListener() {
        @Override
        public void onCompletion(Object obj) {}
      };

  /**
   * Each size report switches the cover from the fixed height set by message 7 to wrap content, so
   * the video view decides the height.
   */
  public PlayerEventListeners.OnVideoSizeChangedListener videoSizeChangedListener =
      new PlayerEventListeners.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(
            Object player, int width, int height, int aspectWidth, int aspectHeight, int displayWidth, int displayHeight) {
          // Float division: an aspectHeight of 0 gives Infinity or NaN rather than throwing.
          videoAspectRatio = aspectWidth * 1.0f / aspectHeight;
          wrapCoverHeight();
        }
      };

  public PlayerEventListeners.OnSeekCompleteListener seekCompleteListener =
      new PlayerEventListeners.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(Object obj) {
          Log.d("debug", "onSeekComplete");
        }
      };
  /**
   * Key handling shared by both lists, routed through handleListKey.
   */
  public View.OnKeyListener listKeyListener =
      (view, keyCode, event) -> handleListKey(view, keyCode, event);

  /**
   * Runs switchToNextSource when onError posts it.
   */
  public Runnable switchSourceRunnable = () -> switchToNextSource();

  /**
   * Per-URL request headers, passed with the stream URI to setVideoURI.
   */
  public final Map<String, String> getHeaders(String url) {
    return MediaEncHelper.get(getActivity()).getHeaders(url);
  }

  /**
   * Shows the current program and up to two following ones from EpgManager, each as "time   name".
   * The two "next" lines are cleared first, so a channel with fewer entries does not keep the
   * previous channel's text. Without a current program the current line is also cleared and the
   * method stops.
   */
  public static void updateEpgInfo(FragmentHomeLiveItemBinding binding, LiveChannelInfo info) {
    TextView currentView = binding.tvCurrentEpg;
    if (currentView == null || info == null) return;
    binding.tvNextFirstEpg.setText("");
    binding.tvNextSecondEpg.setText("");
    String vId = String.valueOf(info.getvId());
    EpgItemInfo currentItem = EpgManager.getInstance(MainApp.getInstance()).getCurrentProgram(vId);
    if (currentItem == null) {
      currentView.setText("");
      return;
    }
    Locale locale = Locale.CHINA;
    currentView.setText(
        String.format(locale, "%s   %s", currentItem.getPlayTime(), currentItem.getProgramName()));
    List<EpgItemInfo> nextItems = EpgManager.getInstance(MainApp.instance).getNextPrograms(vId);
    if (nextItems != null && nextItems.size() > 0) {
      EpgItemInfo next = nextItems.get(0);
      binding.tvNextFirstEpg.setText(
          String.format(locale, "%s   %s", next.getPlayTime(), next.getProgramName()));
      if (nextItems.size() >= 2) {
        EpgItemInfo later = nextItems.get(1);
        binding.tvNextSecondEpg.setText(
            String.format(locale, "%s   %s", later.getPlayTime(), later.getProgramName()));
      }
    }
  }

  /**
   * Scrolls only to an index inside the adapter's range; a missing adapter or an out-of-range
   * index leaves the list unchanged.
   */
  public static void selectListPosition(ListView lv, int index) {
    ListAdapter adapter = lv.getAdapter();
    if (adapter == null) return;
    int itemCount = adapter.getCount();
    if (index >= 0 && index < itemCount) {
      lv.setSelection(index);
    }
  }

  /**
   * Moves focus to topFocusView on an up key when the first item is selected, and returns true to
   * consume the key. In every other case it returns false, so the list handles the key itself.
   * While the channel list has focus, up is never redirected.
   */
  public final boolean handleListKey(final View v, final int keyCode, final KeyEvent event) {
    if (v instanceof ListView) {
      boolean bResult = false;
      if (KeyHelper.isUpKey(keyCode, event)) {
        if (binding.homeLiveItemChannelLv.hasFocus()) return false;
        ListView lv = (ListView) v;
        if (lv.getChildCount() == 0) return false;
        if (topFocusView != null && lv.getSelectedItemPosition() == 0) {
          topFocusView.requestFocus();
          bResult = true;
        }
      }
      return bResult;
    } else return false;
  }

  /**
   * Passes the index to the adapter even when it is out of range, such as -1, but scrolls only for
   * a valid index. The scroll is posted so it runs after the list has laid out its new data.
   */
  public final void selectItem(ListView lv, final int index) {
    ListAdapter adapter = lv.getAdapter();
    SelectableListAdapter selectableAdapter =
        adapter instanceof SelectableListAdapter ? (SelectableListAdapter) adapter : null;
    if (selectableAdapter == null) return;
    selectableAdapter.setSelectedIndex(index, lv);
    if (index >= 0 && index < selectableAdapter.getCount()) {
      lv.post(() -> selectListPosition(lv, index));
    }
  }

  /**
   * Also stores the index in currentCategoryIndex, which message 0 compares to detect a category
   * change.
   */
  public final void setPlayingIndex(ListView lv, final int index) {
    ListAdapter adapter = lv.getAdapter();
    SelectableListAdapter selectableAdapter =
        adapter instanceof SelectableListAdapter ? (SelectableListAdapter) adapter : null;
    if (selectableAdapter == null) return;
    currentCategoryIndex = index;
    selectableAdapter.setPlayingIndex(index);
  }

  /**
   * Shows the category list and the channel panel in turn: true shows the channel list and its
   * panel and hides the category list, and false does the reverse. INVISIBLE keeps their layout
   * space, so the panel's position does not jump.
   */
  public final void showChannelList(boolean visible) {
    binding.homeLiveItemChannelLv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    binding.homeLiveItemChannelRl.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    binding.homeLiveItemCategoryLv.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
  }

  /**
   * A category with a password opens only after verification, through either the password fragment
   * or an input dialog; a category without one opens at once. In the dialog, empty input does
   * nothing, and a wrong password shows a toast while the dialog stays open.
   */
  public void openCategory(final LiveTypeInfo info, final int position, final boolean showList) {
    if (!TextUtils.isEmpty(info.getPassword()))
      if (MainApp.useFragmentPasswordDialog) {
        LivePlayer.showPasswordVerify(
            getActivity(),
            info,
            new PasswordVerifyFragment.OnVerifiedListener() {
              @Override
              public void onVerified(PasswordVerifyFragment fragment) {
                showCategoryChannels(info, position, showList);
              }
            });
      } else {
        InputDialog.OnConfirmListener listener =
            (dialog, view) -> {
              EditText et = dialog.getEditText();
              String password = "";
              if (et != null) {
                password = et.getText().toString();
              }

              if (et != null && !TextUtils.isEmpty(password)) {
                if (info.getPassword().equals(password)) {
                  showCategoryChannels(info, position, showList);
                  dialog.cancel();
                } else {
                  ToastUtil.fromText(
                          getContext(), getString(R.string.loginValid_passwordError), Toast.LENGTH_SHORT)
                      .show();
                }
              }
            };
        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder
            .setTitle(R.string.user_accountPasswordHint)
            .setInput(true, "vod", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.setNegativeButton(R.string.confirm_dialog_return).setPositiveButton(R.string.confirm_dialog_ok);
        builder.params.confirmListener = listener;
        builder.create().show();
      }
    else showCategoryChannels(info, position, showList);
  }

  /**
   * Called by speedMonitor with the formatted speed text; ignored once the view binding is gone.
   */
  @Override
  public void onSpeedChanged(float kbPerSecond, String text) {
    if (binding != null)
      if (binding.tvSpeed != null) binding.tvSpeed.setText(text);
  }

  /**
   * Animates translationX from 0 to move. Example: a move of -300 slides the view 300 px left, and
   * a move of 0 sets it back to 0 with no visible motion.
   */
  public void translateX(View view, float move) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, move);
    AnimatorSet set = new AnimatorSet();
    set.playTogether(animator);
    set.start();
  }

  /**
   * Starts the selected channel only while the tab is visible and a video view exists. A stale
   * lastSource is reset first: with 2 sources and lastSource 2, playback uses source 0. Playback
   * goes through playSource, so calls in quick succession are throttled.
   */
  public final void playCurrentChannel() {
    if (!userVisible || videoView == null) {
      return;
    }

    LiveChannelInfo item = hasSelectedChannel() ? channels.get(selectedChannelIndex) : null;
    if (item == null) {
      return;
    }
    binding.tvHomeLiveChannelTitle.setText(item.getName());
    updateEpgInfo(binding, item);
    if (lastChannelId != item.getvId()) {
      lastChannelId = item.getvId();
    }
    if (item.getLastSource() >= item.getLiveSources().length) {
      item.setLastSource(0);
    }
    LiveSource source = item.getSourceUrl(item.getLastSource());
    videoView.destroyDrawingCache();

    playSource(source);
  }

  public void stopPreview() {
    if (videoView != null) {
      videoView.stopPlayback();
    }
  }

  /**
   * In normal mode, focus goes to the preview button if it is visible and accepts focus.
   * Otherwise, when only one of the channel panel and the category list is visible, that one gets
   * focus. When both are visible, the panel's translation decides: a slid panel means the channel
   * list is open.
   */
  @Override
  public void requestContentFocus() {
    if (binding == null) {
      return;
    }
    if (!MainApp.isSimpleMode) {
      View button = binding.homeLiveItemBt;
      if (button != null
          && button.getVisibility() == View.VISIBLE
          && binding.homeLiveItemBt.requestFocus()) {
        return;
      }
    }
    View toHost;
    if (binding.homeLiveItemChannelRl.getVisibility() != View.VISIBLE
        || categoryListView.getVisibility() != View.VISIBLE)
      toHost = binding.homeLiveItemChannelRl.getVisibility() == View.VISIBLE ? binding.homeLiveItemChannelRl : categoryListView;
    else
      toHost = ((int) binding.homeLivePanelRl.getTranslationX()) != 0 ? binding.homeLiveItemChannelRl : categoryListView;

    toHost.requestFocus();
  }

  public void resumePreview() {
    playCurrentChannel();
  }

  /**
   * Sets channels to tId's list and selectedChannelIndex to the position of vId in it; a vId of -1
   * means the first channel. If tId has no channels, the first category in database order that has
   * channels is used, with its first channel. When vId is not found, selectedChannelIndex keeps
   * its previous value.
   */
  public final void locateChannel(String tId, int vId) {
    channels = getChannelsByType(tId);
    if (channels == null || channels.isEmpty() || channels.get(0) == null) {
      List<LiveTypeInfo> typeList = LiveDbHelper.getInstance(getActivity()).getCategories(getActivity());
      if (typeList == null) return;

      for (LiveTypeInfo category : typeList) {
        List<LiveChannelInfo> list = getChannelsByType(category.gettId());
        if (list != null && !list.isEmpty()) {
          channels = list;
          vId = list.get(0).getvId();
          break;
        }
      }
      // No category has channels, so the selection is left as it is.
      if (channels == null || channels.isEmpty() || channels.get(0) == null) return;

    } else {
      if (vId == -1) {
        vId = channels.get(0).getvId();
      }
    }
    for (int i = 0; i < channels.size(); i++) {
      if (channels.get(i).getvId() == vId) {
        selectedChannelIndex = i;
        lastChannelId = vId;
        break;
      }
    }
  }

  /**
   * Clears any previous user agent first, so a non-P2P URL does not keep the P2P value.
   */
  public final void applyUserAgent(PlayUrl playUrl) {
    if (playUrl != null && videoView != null) {
      videoView.setUserAgent(null);
      if (playUrl.isP2pEnabled()) {
        videoView.setUserAgent("p2p-engine");
      }
    }
  }

  /**
   * Resolves the URL to play for a source; a null or empty source URL gives a PlayUrl with no URL.
   * Sources that need the local proxy get a proxy URL and return at once. .m3u8 URLs are used
   * unchanged. Any other URL is replaced by an encrypted URL, an HLS conversion or an alternate
   * URL, in that order of preference.
   */
  public final PlayUrl buildPlayUrl(LiveSource source) {
    PlayUrl playUrl = new PlayUrl();
    String url = null;

    if (source == null || TextUtils.isEmpty(source.url)) {
      return playUrl;
    }
    url = source.url;
    // A failure in the P2P engine is printed, and url then keeps whatever it held, at first the
    // source URL.
    if (playUrl.isP2pEnabled()) {
      try {
        P2pEngine.getInstance().stopP2p();
        url = P2pEngine.getInstance().parseStreamUrl(source.url);
        if (!TextUtils.isEmpty(url)) {
          Log.e("debug", "live acc enabled");
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // The proxy check uses the original source URL, while the proxy is given the possibly
    // P2P-parsed url.
    if (ConfigManager.getInstance().needsLocalProxy(source.url)) {
      playUrl.url =
          MediaEncHelper.get(getActivity())
              .getLocalDownUrlWithParallelForVod(url, 1, false, false);
      return playUrl;
    }

    // A URL containing ".m3u8" anywhere, the query string included, skips all the rewriting below.
    boolean isM3U8 = false;
    if (source.url != null && source.url.contains(".m3u8")) {
      isM3U8 = true;
      playUrl.url = url;
    }

    if (!isM3U8) {
      // When both sourceId and sourceKey are non-empty, the encrypted URL takes precedence over
      // the type-based rewrites.
      if (!source.sourceId.isEmpty() && !source.sourceKey.isEmpty()) {
        url = MainApp.buildEncryptedUrl(source.sourceId, source.sourceKey);
      } else {
        // URLs of type 1 and type 2 go through convertHlsUrl, with a second argument of 1 and 0
        // respectively. Other types use alternateUrl only when useAlternateUrl returns true and
        // the alternate URL is non-empty.
        if (source.type == 1) {
          url = MainApp.convertHlsUrl(url, 1);
        } else if (source.type == 2) {
          url = MainApp.convertHlsUrl(url, 0);
        } else if (source.useAlternateUrl()) {
          String alternateUrl = source.alternateUrl;
          if (alternateUrl != null && alternateUrl.length() > 0) {
            url = source.alternateUrl;
          }
        }
      }

      // In decode mode 3, hard decoding is used only for sources of type 21 and soft decoding for
      // every other type, which overrides message 7's earlier choice.
      if (MainApp.getDecodeMode() == 3 && videoView != null) {
        if (source.type == 21) {
          MainApp.hardDecodeEnabled = true;
          videoView.setIsHardDecode(true);
        } else {
          MainApp.hardDecodeEnabled = false;
          videoView.setIsHardDecode(false);
        }
      }

      playUrl.url = url;
    }

    return playUrl;
  }

  /**
   * Flips the favorite flag in the database and on the channel object on MainApp.executor. It then
   * shows the result toast on the UI thread and drops the cached favorites list in both this
   * fragment and MainApp, so the list is read again next time.
   */
  public void toggleFavorite(final LiveChannelInfo info) {
    if (info == null) {
      return;
    }
    new AsyncTask<Void, Integer, Boolean>() {
      String resultMessage = "";

      @Override
      protected Boolean doInBackground(Void... params) {
        String chName = info.getName();
        if (info.isFavorite()) {
          liveDbHelper.setFavorite(info.getvId(), false);
          info.setFavorite(false);
          resultMessage =
              String.format(Locale.CHINA, "%s %s", chName, getString(R.string.collect_cancel));
        } else {
          liveDbHelper.setFavorite(info.getvId(), true);
          info.setFavorite(true);
          resultMessage =
              String.format(Locale.CHINA, "%s %s", chName, getString(R.string.collect_add));
        }

        return true;
      }

      @Override
      protected void onPostExecute(final Boolean success) {
        ToastUtil toast = new ToastUtil(getActivity());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setIcon(R.drawable.toast_smile);
        toast.setMessage(resultMessage);
        toast.show();
        if (channelCache != null) {
          channelCache.remove(LiveDbHelper.FAVORITE_TID);
          MainApp.getInstance().removeChannelCache(LiveDbHelper.FAVORITE_TID);
        }
      }
    }.executeOnExecutor(MainApp.executor);
  }

  /**
   * Maps each category's tId to its position, skipping null entries and null tIds. For a duplicate
   * tId, the later position wins.
   */
  public final void indexCategories(List<LiveTypeInfo> typeList) {
    for (int index = 0; index < typeList.size(); index++) {
      LiveTypeInfo category = typeList.get(index);
      if (category == null || category.gettId() == null) continue;
      String tId = category.gettId();
      categoryIndexMap.put(tId, index);
    }
  }

  /**
   * True when selectedChannelIndex is a valid index into a non-empty channels list. It guards
   * every channels.get(selectedChannelIndex).
   */
  public final boolean hasSelectedChannel() {
    return channels != null
        && channels.size() != 0
        && selectedChannelIndex >= 0
        && selectedChannelIndex < channels.size();
  }

  /**
   * Sets the title and loads the category's channels into the channel list, leaving playback
   * unchanged.
   */
  public final void showCategory(LiveTypeInfo category) {
    categoryTitleView.setText(category.getTname());
    String tId = category.gettId();

    boolean initByPlayActivity = false;
    loadChannels(tId, 0, false, initByPlayActivity);
  }

  /**
   * Replaces the preview player: any old view is stopped and dropped, the container is emptied,
   * and a new live-mode DolitVideoView is configured and added to fill the container. Nothing is
   * created when there is no activity, or when it is finishing or destroyed. The player type
   * defaults to MainApp's unless the config gives one of 0 or more, and Exo buffer limits come
   * from ConfigManager with the listener defaults.
   */
  public final void createVideoView(String from) {
    DolitVideoView.setEnabledLogs(MainApp.getConfig().isPlayerLogEnabled(false));
    TraceLog.record("FRM:" + from + "-HM_LV_CVV_USE_CTX", getActivity());
    if (getActivity() == null) {
      TraceLog.record("HM_LV_NOCTX_IAM", this);
      return;
    }
    if (getActivity().isFinishing() || getActivity().isDestroyed()) {
      TraceLog.mark("HM_LV_CTX_FIN_OR_DS");
      return;
    }
    if (videoView != null) {
      videoView.stopPlayback();
      videoView = null;
    }
    videoContainer.removeAllViews();
    TraceLog.record("HM_LV_VV_INS", videoView = new DolitVideoView(getActivity(), false));
    videoView.setLive(true);
    int playerType = MainApp.defaultPlayerType.intVal();
    PlayerConfig config = ConfigManager.getInstance().getPlayerConfig();
    if (config != null && config.playerType >= 0) {
      playerType = config.playerType;
    }
    videoView.setPlayerType(playerType);
    videoView.setLiveKey(MainApp.getLiveKey());
    videoView.setOnPreparedListener(preparedListener);
    videoView.setOnInfoListener(infoListener);
    videoView.setOnErrorListener(this);
    videoView.setOnCompletionListener(completionListener);
    videoView.setOnSeekCompleteListener(seekCompleteListener);
    videoView.setOnVideoSizeChangedListener(videoSizeChangedListener);
    videoView.setLayoutUseParentSize(true);
    videoView.setIsHardDecode(false);
    videoView.setExoMaxBufferMs(
        ConfigManager.getInstance().getExoMaxBufferMs(PlayerEventListeners.DEFAULT_MAX_BUFFER_MS));
    videoView.setExoMinBufferMs(
        ConfigManager.getInstance().getExoMinBufferMs(PlayerEventListeners.DEFAULT_MIN_BUFFER_MS));
    videoView.setExoBufferForPlayBackMs(
        ConfigManager.getInstance()
            .getExoBufferForPlaybackMs(PlayerEventListeners.DEFAULT_BUFFER_FOR_PLAYBACK_MS));
    videoView.setExoBufferForPlayBackAfterReBufferMs(
        ConfigManager.getInstance()
            .getExoBufferForPlaybackAfterRebufferMs(
                PlayerEventListeners.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS));
    videoView.setExoExtRenderMode(ConfigManager.getInstance().getExoExtRenderMode());
    videoView.setOnPlayerEventListener(this);
    videoView.setAutoPlayAfterSurfaceCreated(false);
    FrameLayout.LayoutParams params =
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    params.gravity = Gravity.CENTER;
    videoContainer.addView(videoView, params);
    // The view starts with soft decoding, and applyDecoderMode then applies the configured mode.
    applyDecoderMode();
  }

  /**
   * Same toggle as toggleFavorite, but run synchronously for the selected channel with a long
   * toast. Only this fragment's favorites cache is cleared.
   */
  public void toggleCurrentFavorite() {
    if (!hasSelectedChannel()) {
      return;
    }
    String chName = channels.get(selectedChannelIndex).getName();
    ToastUtil toast;
    String message;
    if (channels.get(selectedChannelIndex).isFavorite()) {
      liveDbHelper.setFavorite(channels.get(selectedChannelIndex).getvId(), false);
      channels.get(selectedChannelIndex).setFavorite(false);
      toast = new ToastUtil(getActivity());
      toast.setDuration(Toast.LENGTH_LONG);
      toast.setIcon(R.drawable.toast_err);
      message = String.format(Locale.CHINA, "%s %s", chName, getString(R.string.collect_cancel));
    } else {
      liveDbHelper.setFavorite(channels.get(selectedChannelIndex).getvId(), true);
      channels.get(selectedChannelIndex).setFavorite(true);
      toast = new ToastUtil(getActivity());
      toast.setDuration(Toast.LENGTH_LONG);
      toast.setIcon(R.drawable.toast_smile);
      message = String.format(Locale.CHINA, "%s %s", chName, getString(R.string.collect_add));
    }
    toast.setMessage(message);
    toast.show();
    if (channelCache != null) {
      channelCache.remove(LiveDbHelper.FAVORITE_TID);
    }
  }

  /**
   * Focuses the channel list only when its selected item is a channel with a non-empty tId array;
   * otherwise focus stays where it is.
   */
  public final void focusChannelList() {
    Object obj = channelListView.getSelectedItem();
    LiveChannelInfo channel = obj instanceof LiveChannelInfo ? (LiveChannelInfo) obj : null;
    if (channel == null || channel.gettId() == null || channel.gettId().length == 0) {
      return;
    }

    channelListView.requestFocus();
  }

  /**
   * True when categories exist and their first entry is not null.
   */
  public final boolean hasCategories() {
    return categories != null && !categories.isEmpty() && categories.get(0) != null;
  }

  /**
   * Builds the category adapter and selects the category that holds lastChannelId. The search does
   * not stop at the first match, so a channel in several categories selects the last one: a
   * channel in categories 0 and 3 selects 3. Without a match, category 0 is selected.
   */
  public final void initCategoryList() {
    categoryAdapter = new LiveCategoryAdapter(getActivity(), categories);
    categoryListView.setAdapter(categoryAdapter);
    int index = 0;
    for (int j = 0; j < categories.size(); j++) {
      List<LiveChannelInfo> typeChannels = getChannelsByType(categories.get(j).gettId());
      if (typeChannels == null) continue;
      for (int i = 0; i < typeChannels.size(); i++) {
        if (typeChannels.get(i).getvId() == lastChannelId) {
          index = j;
        }
      }
    }

    selectItem(categoryListView, index);
    setPlayingIndex(categoryListView, index);
  }

  @Override
  public void bindAdapter(BaseSpannableRecyclerViewAdapter adapter) {}

  /**
   * The timeout reports through onError, so 10 s of buffering without an end is handled like a
   * player error and leads to a source switch.
   */
  public final void initBufferTimeout() {
    bufferTimeoutRunnable =
        new Runnable() {
          @Override
          public void run() {
            // report buffering that did not end in time as an error
            onError(videoView.getPlayer(), -700006, 0, 0L);
          }
        };
  }

  /**
   * Joins every category's channels in category order and shows them in the channel list, reusing
   * the existing adapter if there is one.
   */
  public final void loadAllChannels() {
    allChannels = new ArrayList<>();
    for (int i = 0; i < categories.size(); i++) {
      List<LiveChannelInfo> list = getChannelsByType(categories.get(i).gettId());
      allChannels.addAll(list);
    }

    if (channelListView.getAdapter() == null) {
      LiveChannelAdapter adapter =
          channelAdapter =
              new LiveChannelAdapter(getActivity(), allChannels, R.layout.live_channel_list_item_home);
      channelListView.setAdapter(adapter);
    } else {
      LiveChannelAdapter adapter = (LiveChannelAdapter) channelListView.getAdapter();
      adapter.updateData(allChannels);
    }
  }

  /**
   * Reads and indexes the categories, then locates the last played channel through the first of
   * its tIds. With no stored channel, the first category's first channel is located; with no
   * categories, a toast is posted instead. Nothing is played here.
   */
  public final void initChannelData() {
    if (liveDbHelper == null) liveDbHelper = LiveDbHelper.getInstance(getActivity());
    List<LiveTypeInfo> typeList = liveDbHelper.getCategories(getActivity());
    categories = typeList;
    indexCategories(typeList);
    LiveChannelInfo lastPlayChannelInfo =
        LiveDbHelper.getInstance(getActivity()).getChannel(MainApp.getLastPlayChannelId());

    if (lastPlayChannelInfo != null) {
      int vId = lastPlayChannelInfo.getvId();
      locateChannel(String.valueOf(lastPlayChannelInfo.gettId(0)), vId);

    } else {
      if (hasCategories()) locateChannel(categories.get(0).gettId(), -1);
      else handler.post(() -> showNoChannelsToast());
    }
  }

  /**
   * Builds the view and starts loading data. The handler is bound first so that messages reach
   * this instance, and the video view is created before any play request. If the database was
   * never updated, live data loads in the background and playback starts when it is done;
   * otherwise stored data is read, the category list built and playback started at once.
   */
  @Override
  public View createContentView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    handler.bindFragment(this);
    TraceLog.record("HM_LV", this);
    binding = FragmentHomeLiveItemBinding.inflate(inflater, null, false);
    videoContainer = binding.homeLiveItemVideoViewWrapper;
    categoryListView = binding.homeLiveItemCategoryLv;
    channelListView = binding.homeLiveItemChannelLv;
    categoryTitleView = binding.homeLiveItemCategoryTv;
    binding.homeLiveLoading.setVisibility(View.GONE);
    previewButton = binding.homeLiveItemBt;
    previewButton.setVisibility(!MainApp.isSimpleMode ? View.VISIBLE : View.GONE);
    reloadButton = binding.reloadLayout.reloadButton;
    reloadButton.setText(R.string.reload_live_data);
    reloadButton.setOnClickListener(this);
    createVideoView("FRG_CRT");
    showChannelList(false);
    initListeners();

    EpgManager.getInstance(MainApp.instance).addListener(this);
    initBufferTimeout();
    liveDbHelper = LiveDbHelper.getInstance(getActivity());
    dbUpdateTime = liveDbHelper.getLastUpdateTime();
    // An empty list keeps categories non-null until loading finishes; initChannelData then
    // replaces it.
    categories = new ArrayList<>();
    if (dbUpdateTime == 0) {
      loadLiveData();
    } else {
      initChannelData();
      initCategoryList();
      playCurrentChannel();
    }
    return binding.rootView;
  }

  /**
   * Wires clicks, selection and D-pad keys for both lists, the preview button, the channel panel
   * and the video area, and registers this instance as the speed listener.
   */
  private void initListeners() {
    AdapterView.OnItemClickListener categoryItemClickListener =
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> a, View v, int index, long id) {
            Object obj = a.getItemAtPosition(index);
            LiveTypeInfo category = obj instanceof LiveTypeInfo ? (LiveTypeInfo) obj : null;
            if (category == null) return;

            boolean showList = true;
            openCategory(category, index, showList);
          }
        };

    categoryListView.setOnItemClickListener(categoryItemClickListener);
    // Moving focus in the category list only records selectedCategoryIndex and highlights the row;
    // opening a category needs a click.
    AdapterView.OnItemSelectedListener categorySelectListener =
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> a, View v, int index, long id) {
            Object obj = a.getItemAtPosition(index);
            LiveTypeInfo category = obj instanceof LiveTypeInfo ? (LiveTypeInfo) obj : null;
            if (category == null) return;
            selectedCategoryIndex = index;
            ((LiveCategoryAdapter) categoryListView.getAdapter()).setFocusedIndex(index, categoryListView);
          }

          @Override
          public void onNothingSelected(AdapterView<?> a) {}
        };
    categoryListView.setOnItemSelectedListener(categorySelectListener);
    // Right moves focus to the preview button. Left slides the panel back and focuses the category
    // list, but returns false so the list still receives the key.
    categoryListView.setOnKeyListener(
        (v, keyCode, event) -> {
          if (listKeyListener.onKey(v, keyCode, event)) return true;
          else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
              && event.getAction() == KeyEvent.ACTION_DOWN) {
            focusPreviewButton();
            return true;
          } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
              && event.getAction() == KeyEvent.ACTION_DOWN) {
            translateX(binding.homeLivePanelRl, 0.0f);
            focusCategoryList();
          }
          return false;
        });
    // Highlights a channel row only while the channel list has focus, so a selection set in code
    // does not move the highlight.
    AdapterView.OnItemSelectedListener channelSelectListener =
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> a, View v, int index, long id) {
            if (channelListView.hasFocus() == false) {
              return;
            }
            ((LiveChannelAdapter) channelListView.getAdapter()).setFocusedIndex(index, channelListView);
          }

          @Override
          public void onNothingSelected(AdapterView<?> a) {}
        };
    channelListView.setOnItemSelectedListener(channelSelectListener);

    // A click on the channel already playing opens the full player. Any other click sends message
    // 0 with the clicked item, marks its row, and moves the category list's selection and playing
    // mark to the item's first tId.
    channelListView.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> a, View v, int pos, long id) {
            LiveChannelInfo item = (LiveChannelInfo) channelListView.getSelectedItem();
            if (hasSelectedChannel() && (item != null && item.getvId() == lastChannelId)) {
              openFullPlayer();
              return;
            }

            Message msg = handler.obtainMessage();
            msg.what = 0;

            item = channelAdapter.getItem(pos);
            msg.obj = item;
            msg.arg1 = 1234 + 2222;

            handler.sendMessage(msg);

            selectItem(channelListView, pos);

            // keep the category list in step with the clicked channel
            String tId = item.gettId(0);

            Integer categoryPosition = categoryIndexMap.get(tId);
            if (categories != null && categoryPosition != null) {
              if (categoryPosition >= 0 && categoryPosition < categories.size()) {
                selectItem(categoryListView, categoryPosition);
                setPlayingIndex(categoryListView, categoryPosition);
              }
            }
          }
        });
    // Left closes the channel list and right moves to the preview button; both keys are consumed.
    channelListView.setOnKeyListener(
        (v, keyCode, event) -> {
          if (listKeyListener.onKey(v, keyCode, event)) return true;
          else if (event.getAction() == KeyEvent.ACTION_DOWN
              && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            closeChannelList();
            return true;
          } else if (event.getAction() == KeyEvent.ACTION_DOWN
              && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            focusPreviewButton();
            return true;
          } else return false;
        });

    // A long press toggles the channel's favorite state in the background. It is always consumed,
    // so no click follows.
    channelListView.setOnItemLongClickListener(
        (parent, view, pos, id) -> {
          Object obj = parent.getItemAtPosition(pos);
          LiveChannelInfo item = obj instanceof LiveChannelInfo ? (LiveChannelInfo) obj : null;
          if (item == null) return true;
          toggleFavorite(item);
          return true;
        });

    previewButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            stopPreview();
            LivePlayer.launch(getContext());
          }
        });
    // The centre key stops the preview, clears the preview flag, stores the selected vId and opens
    // the full player. Every other key-down moves focus back to whichever list is visible and is
    // consumed.
    previewButton.setOnKeyListener(
        new View.OnKeyListener() {
          @Override
          public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
              if (videoView != null) {
                videoView.stopPlayback();
              }
              MainApp.setPreviewPlaying(false);
              if (hasSelectedChannel()) {
                int vId = channels.get(selectedChannelIndex).getvId();
                MainApp.setLastPlayChannelId(vId);
              }
              LivePlayer.launch(getContext());
              return true;
            } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
              if (binding.homeLiveItemCategoryLv.getVisibility() == View.VISIBLE) {
                focusCategoryList();
              } else {
                focusChannelList();
              }
              return true;
            }
            return false;
          }
        });

    binding.homeLiveItemChannelRl.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            closeChannelList();
          }
        });

    // Up goes to topFocusView only when one exists; right and left act as they do in the channel
    // list, and other keys pass through.
    binding.homeLiveItemChannelRl.setOnKeyListener(
        (v, keyCode, event) -> {
          if (topFocusView != null && (v == binding.homeLiveItemChannelRl) && KeyHelper.isUpKey(keyCode, event)) {
            topFocusView.requestFocus();
            return true;
          } else if (KeyHelper.isRightKey(keyCode, event)) {
            focusPreviewButton();
            return true;
          } else if (KeyHelper.isLeftKey(keyCode, event)) {
            closeChannelList();
            return true;
          } else {
            return false;
          }
        });

    // Two clicks within 800 ms open the full player; for example, clicks at 1000 ms and 1500 ms
    // differ by 500 ms. The first click after a longer pause only records its time.
    videoContainer.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // a second click within 800 ms opens the full player
            if (lastClickTime != 0) {
              long currentTimeMillis = System.currentTimeMillis();
              if (currentTimeMillis - lastClickTime < 800) {
                lastClickTime = System.currentTimeMillis();
                stopPreview();
                LivePlayer.launch(getContext());
              }
            }
            lastClickTime = System.currentTimeMillis();
          }
        });
    // Left moves to the visible list, up moves to topFocusView and Enter opens the full player.
    // Every other key is consumed, and so is up when topFocusView exists, so focus cannot leave
    // the video area in other directions.
    videoContainer.setOnKeyListener(
        (v, keyCode, event) -> {
          if (KeyHelper.isLeftKey(keyCode, event)) {
            if (binding.homeLiveItemCategoryLv.getVisibility() == View.VISIBLE) {
              focusCategoryList();
            } else {
              focusChannelList();
            }
            return true;
          } else if (KeyHelper.isUpKey(keyCode, event)) {
            if (topFocusView != null) {
              topFocusView.requestFocus();
              return true;
            }
            return false;
          } else if (KeyHelper.isEnterKey(event)) {
            stopPreview();
            LivePlayer.launch(getContext());
          }
          return true;
        });

    speedMonitor.setListener(this);
  }

  /**
   * userVisible is set before resuming, because playCurrentChannel returns early while it is
   * false.
   */
  @Override
  public void onVisibilityChanged(boolean isVisibleToUser) {
    userVisible = isVisibleToUser;
    if (isVisibleToUser) {
      resumePreview();
    } else {
      stopPreview();
    }
  }

  /**
   * Shown only while the fragment is visible, because this runs from a posted Runnable and may run
   * later.
   */
  public final void showNoChannelsToast() {
    if (!isVisible()) {
      return;
    }
    ToastUtil toast = new ToastUtil(getActivity());
    toast.setDuration(Toast.LENGTH_LONG);
    toast.setText(R.string.toast_live_list_unexsit);
    toast.show();
  }

  /**
   * Handles player errors, including the buffering timeout. The next source is scheduled 800 ms
   * later, replacing any pending switch, so several errors in a row cause one switch. When the
   * channel is already on its last source, a "cannot play" toast is also shown. The method always
   * returns true.
   */
  @Override
  public boolean onError(Object obj, int what, int extra, long playStartedTimeMS) {
    if (isReleased) {
      return true;
    }

    ErrorReporter.getInstance().onPlayerError(obj, what, extra, currentUrl);

    binding.rootView.removeCallbacks(switchSourceRunnable);
    binding.rootView.postDelayed(switchSourceRunnable, 800);

    LiveChannelInfo liveChannel = getCurrentChannel();
    String source = currentSource != null ? currentSource.url : "";

    PlayErrorReporter.report(source, obj, what, liveChannel);

    // Checked before the pending switch runs, while the last source is still the one marked as
    // current.
    if (liveChannel != null && liveChannel.isPlayingLastSource()) {
      handler.post(() -> showCannotPlayToast());
    }

    return true;
  }

  /**
   * A single toast is created on first use and reused afterwards.
   */
  public final void showCannotPlayToast() {
    if (cannotPlayToast == null) {
      cannotPlayToast =
          ToastUtil.fromRes(getActivity(), R.string.tip_channel_can_not_play, Toast.LENGTH_LONG);
    }
    cannotPlayToast.show();
  }

  /**
   * Returns true when the item at position is not a category, and false after showing it.
   */
  public final boolean showCategoryAt(AdapterView<?> view, int position) {
    Object obj = view.getItemAtPosition(position);
    LiveTypeInfo category = obj instanceof LiveTypeInfo ? (LiveTypeInfo) obj : null;
    if (category == null) return true;
    showCategory(category);
    return false;
  }

  /**
   * Focuses the category list on the selected category, found by tId in categoryIndexMap. Nothing
   * happens when no category with a non-empty tId is selected, or when its tId was never indexed.
   */
  public final void focusCategoryList() {
    Object obj = categoryListView.getSelectedItem();
    LiveTypeInfo category = obj instanceof LiveTypeInfo ? (LiveTypeInfo) obj : null;

    if (category == null || category.gettId() == null || category.gettId().length() == 0) {
      return;
    }
    String tId = category.gettId();
    if (!categoryIndexMap.containsKey(tId)) return;
    Integer categoryPosition = categoryIndexMap.get(tId);
    categoryListView.setSelection(categoryPosition);
    categoryListView.requestFocus();
  }

  public final void focusPreviewButton() {
    if (previewButton != null && previewButton.getVisibility() == View.VISIBLE) {
      previewButton.requestFocus();
    }
  }

  /**
   * Slides the panel back, shows the category list and moves focus to it.
   */
  public final void closeChannelList() {
    translateX(binding.homeLivePanelRl, 0.0f);
    showChannelList(false);
    focusCategoryList();
  }

  /**
   * Stores the selected vId before launching, as the preview button does, so the full player opens
   * on this channel.
   */
  public final void openFullPlayer() {
    if (!hasSelectedChannel()) {
      return;
    }

    if (videoView != null) {
      videoView.stopPlayback();
    }
    MainApp.setPreviewPlaying(false);
    MainApp.setLastPlayChannelId(channels.get(selectedChannelIndex).getvId());
    LivePlayer.launch(getContext());
  }

  /**
   * Loads the category's channels. With showList, an empty result shows a "no channels" message,
   * with a non-zero error code appended in brackets, such as "(102)" after an empty list. A
   * non-empty result shows the channel list and slides the panel left by the category list's
   * width.
   */
  public void showCategoryChannels(LiveTypeInfo category, int position, boolean showList) {
    if (category == null) return;
    showCategory(category);

    if (showList) {
      if (browsedChannels == null || browsedChannels.isEmpty()) {
        // A non-zero server error code replaces errorCode with LiveDbHelper.lastErrorCode;
        // otherwise the code from the last lookup stays.
        errorCode = LiveDbHelper.getServerErrorCode() != 0 ? LiveDbHelper.lastErrorCode : errorCode;
        StringBuilder message = new StringBuilder(getString(R.string.live_no_channels));
        message.append(errorCode == 0 ? "" : "(" + errorCode + ")");
        MessageHelper.showMessage(getActivity(), message.toString());
        return;
      }

      showChannelList(true);
      translateX(binding.homeLivePanelRl, -binding.homeLiveItemCategoryLv.getWidth());
      channelListView.requestFocus();
    }
  }

  @Override
  public void onClick(View v) {
    if (v == binding.reloadLayout.reloadButton) {
      loadLiveData();
    }
  }

  /**
   * Moves a multi-source channel to its next source, wrapping to 0: with 3 sources and lastSource
   * 2, it plays source 0. A single-source channel replays source 0 and counts a retry. The new
   * lastSource is stored on the channel object, so the channel's next play starts from it.
   */
  public void switchToNextSource() {
    if (!hasSelectedChannel()) return;
    LiveChannelInfo item = channels.get(selectedChannelIndex);

    LiveSource source = null;

    if (item.getLiveSources().length > 1) {
      retryCount = 0;

      int nextSourceIndex = -1;
      if (item.getLastSource() < item.getLiveSources().length - 1) {
        nextSourceIndex = item.getLastSource() + 1;
        item.setLastSource(nextSourceIndex);
      } else {
        item.setLastSource(0);
        nextSourceIndex = item.getLastSource();
      }

      source = item.getSourceUrl(nextSourceIndex);
    } else {
      retryCount++;
      source = item.getSourceUrl(0);
    }
    playSource(source);
  }

  /**
   * Fetches live data on MainApp.executor unless categories and channels are already stored. On
   * success it builds the channel data and category list and starts playback if nothing is
   * playing. On failure it shows and focuses the reload button with a toast, using a separate
   * message for ERR_CODE_NO_DATA.
   */
  public final void loadLiveData() {
    new AsyncTask<Void, Integer, Integer>() {
      public static final int ERR_CODE_NO_DATA = -1009;

      @Override
      protected void onPreExecute() {
        binding.homeLiveLoading.setVisibility(View.VISIBLE);
        binding.homeLiveLoading.postDelayed(
            new Runnable() {
              @Override
              public void run() {
                hideProgress();
              }
            },
            30 * 1000);
      }

      @Override
      protected Integer doInBackground(Void... voids) {
        long typeCount = RecordStore.count(LiveTypeInfo.class);
        long channelCount = RecordStore.count(LiveChannelInfo.class);
        // Records that are already stored count as success without reloading.
        if (typeCount > 0 && channelCount > 0) {
          return 0;
        }
        int errCode = LiveDataLoader.load(getActivity());

        // errorCode is written here on the background thread and read later on the UI thread.
        errorCode = MainApp.getInstance().getLiveErrorCode(true);
        return errCode;
      }

      private void hideProgress() {
        binding.homeLiveLoading.setVisibility(View.GONE);
      }

      @Override
      protected void onPostExecute(Integer nErrCode) {
        binding.homeLiveLoading.setVisibility(View.GONE);
        if (nErrCode != null && nErrCode == 0) {
          initChannelData();
          initCategoryList();
          if (videoView != null && !videoView.isPlaying()) {
            playCurrentChannel();
          }
          reloadButton.setVisibility(View.GONE);
          reloadButton.clearFocus();
        } else {
          ToastUtil toast;

          if (nErrCode == ERR_CODE_NO_DATA) {
            reloadButton.setVisibility(View.VISIBLE);
            reloadButton.requestFocus();
            toast = ToastUtil.errorOf(getActivity(), getString(R.string.no_live_data));
          } else {
            reloadButton.setVisibility(View.VISIBLE);
            reloadButton.requestFocus();
            String msg = getString(R.string.load_live_data_failed_ec) + nErrCode;
            toast = ToastUtil.errorOf(getActivity(), msg);
          }
          toast.show();
        }
      }
    }.executeOnExecutor(MainApp.executor);
  }

  /**
   * Shows tId's channels in the channel list and selects the row of lastChannelId. When that
   * channel is not in the list, -1 is passed, so no row is scrolled to. Playback is not changed.
   */
  public void loadChannels(String tId, int lastPlayId, boolean focus, boolean initByPlayActivity) {
    if (tId == null) return;

    browsedChannels = getChannelsByType(tId);
    if (browsedChannels == null) browsedChannels = emptyChannels;
    if (channelListView.getAdapter() == null) {
      LiveChannelAdapter adapter =
          channelAdapter =
              new LiveChannelAdapter(getActivity(), browsedChannels, R.layout.live_channel_list_item_home);
      channelListView.setAdapter(adapter);
    } else {
      LiveChannelAdapter adapter = (LiveChannelAdapter) channelListView.getAdapter();
      adapter.updateData(browsedChannels);
    }
    int index = LiveDbHelper.indexOfChannel(tId, browsedChannels, lastChannelId);
    TraceLog.record("HM_LV", "index =" + index);

    if (index >= 0 && index < browsedChannels.size()) {
      selectItem(channelListView, index);
    } else {
      selectItem(channelListView, -1);
    }
  }

  /**
   * Each start clears the retry count and resumes playback, which only happens while the tab is
   * visible.
   */
  @Override
  public void onStart() {
    super.onStart();
    retryCount = 0;
    playCurrentChannel();
  }

  /**
   * Unbinding the handler turns pending messages into no-ops. The buffering timeout and the speed
   * monitor are also stopped, so they do not act after destruction.
   */
  @Override
  public void onDestroy() {
    TraceLog.record("HM_LV_DS", this);
    handler.bindFragment(null);
    handler.removeCallbacks(bufferTimeoutRunnable);
    speedMonitor.stop();
    super.onDestroy();
  }

  /**
   * Stops playback and unregisters the EPG listener together with the view.
   */
  @Override
  public void onDestroyView() {
    stopPreview();
    EpgManager.getInstance(MainApp.getInstance()).removeListener(this);
    super.onDestroyView();
  }

  /**
   * Gives the video container a fixed height from a dimension resource. Layouts other than
   * RelativeLayout are left alone, and a missing resource leaves the old height.
   */
  public static void applyFixedCoverHeight(FragmentHomeLiveItemBinding binding) {
    if (binding == null) return;
    if (!(binding.homeLiveItemVideoViewWrapper.getLayoutParams() instanceof RelativeLayout.LayoutParams)) return;
    try {
      RelativeLayout.LayoutParams coverParams =
          (RelativeLayout.LayoutParams) binding.homeLiveItemVideoViewWrapper.getLayoutParams();
      coverParams.height =
          binding.homeLiveItemVideoViewWrapper.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_195dp_sw_320_dp);
      binding.homeLiveItemVideoViewWrapper.setLayoutParams(coverParams);

    } catch (Resources.NotFoundException e) {
    }
  }

  /**
   * Lets the video container take its content's height once the player knows the video size.
   */
  public final void wrapCoverHeight() {
    if (binding == null) {
      return;
    }
    ViewGroup coverView = binding.homeLiveItemVideoViewWrapper;
    if (coverView == null || !(coverView.getLayoutParams() instanceof RelativeLayout.LayoutParams))
      return;

    try {
      RelativeLayout.LayoutParams coverParams =
          (RelativeLayout.LayoutParams) binding.homeLiveItemVideoViewWrapper.getLayoutParams();
      coverParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      binding.homeLiveItemVideoViewWrapper.setLayoutParams(coverParams);

    } catch (Resources.NotFoundException e) {
    }
  }

  /**
   * The end of a buffer stint is reported with the channel selected at that moment; every other
   * event goes to ErrorReporter.
   */
  @Override
  public void onPlayerEvent(PlayerEventListeners player, String method, String message, Object obj) {
    if ("LiveBufStintEnd".equals(method) && obj instanceof BufferStint) {
      LiveChannelInfo liveChannel = hasSelectedChannel() ? channels.get(selectedChannelIndex) : null;
      bufferReporter.setChannel(liveChannel);
      bufferReporter.onBufferStintEnd((BufferStint) obj);
    } else ErrorReporter.getInstance().onPlayerEvent(player, method, message, obj);
  }

  /**
   * Refreshes the EPG lines, then unregisters in finally, so only the first update after
   * registration is shown.
   */
  @Override
  public void onEpgUpdated() {
    try {
      if (hasSelectedChannel()) {
        LiveChannelInfo info = channels.get(selectedChannelIndex);
        updateEpgInfo(binding, info);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        EpgManager.getInstance(MainApp.getInstance()).removeListener(this);
      } catch (Exception e) {
      }
    }
  }

  @Override
  public void onEpgLoadFailed() {}

  public static HomeLiveItemFragment newInstance(String displayerId, String tag) {
    HomeLiveItemFragment fragment = new HomeLiveItemFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  /**
   * Mode 0 keeps the shared MainApp.hardDecodeEnabled flag, modes 1 and 3 force hard decoding and
   * mode 2 forces soft, updating the flag. Any other value leaves the view as it is.
   */
  public final void applyDecoderMode() {
    if (videoView == null) {
      return;
    }
    int decoderMode = MainApp.getDecodeMode();
    if (decoderMode == 0) {
      videoView.setIsHardDecode(MainApp.hardDecodeEnabled);
    } else if (decoderMode == 1 || decoderMode == 3) {
      MainApp.hardDecodeEnabled = true;
      videoView.setIsHardDecode(true);
    } else if (decoderMode == 2) {
      MainApp.hardDecodeEnabled = false;
      videoView.setIsHardDecode(false);
    }
  }

  public void setChannels(List<LiveChannelInfo> list) {
    channels = list;
  }

  public LiveChannelInfo getCurrentChannel() {
    return hasSelectedChannel() ? channels.get(selectedChannelIndex) : null;
  }

  /**
   * Throttles switching: a call at least 500 ms after the previous one plays at once, and a closer
   * one cancels any queued play and queues its own 500 ms later. Example: calls at 1000 ms and
   * 1300 ms play the first at once and the second at about 1800 ms. Null or empty URLs are ignored
   * and do not update the time.
   */
  public final void playSource(LiveSource source) {
    if (source == null || TextUtils.isEmpty(source.url)) return;
    long time = System.currentTimeMillis();
    // throttle fast channel switching
    if (time - lastSwitchTime >= 500) {
      handler.sendMessage(handler.obtainMessage(7, source));
    } else {
      handler.removeMessages(7);
      handler.sendMessageDelayed(handler.obtainMessage(7, source), 500);
    }
    lastSwitchTime = time;
  }

  /**
   * Looks up a category's channels in MainApp's online channels, then in channelCache, then in the
   * database, caching non-empty database results. For tIds other than favorites, errorCode records
   * why nothing was found: 101 if the cache is still empty, 103 for a null list, 102 for an empty
   * one. A found list leaves errorCode unchanged, and the result may be null.
   */
  public final List<LiveChannelInfo> getChannelsByType(String tId) {
    Map<String, List<LiveChannelInfo>> onlineChannels = MainApp.getInstance().getOnlineChannels();
    List<LiveChannelInfo> list = null;
    if (onlineChannels != null) {
      list = onlineChannels.get(tId);
      if (list != null && !list.isEmpty()) {
        return list;
      }
    }

    if (channelCache == null) {
      channelCache = new HashMap<String, List<LiveChannelInfo>>();
    } else {
      list = channelCache.get(tId);
      if (list != null && !list.isEmpty()) {
        return list;
      }
    }

    list = liveDbHelper.getChannels(tId);
    if (list != null && !list.isEmpty()) {
      channelCache.put(tId, list);
    }
    if (!tId.equals(LiveDbHelper.FAVORITE_TID)) {
      if (channelCache.isEmpty()) {
        errorCode = errorNoData;
      } else if (list == null) {
        errorCode = errorNullList;
      } else if (list.isEmpty()) {
        errorCode = errorEmptyList;
      }
    }

    return list;
  }

  public HomeLiveItemFragment() {}

  /**
   * bindFragment replaces the reference. Binding null leaves a reference whose get() returns null,
   * which handleMessage treats as having no fragment.
   */
  public static class FragmentHandler extends Handler {
    public WeakReference<HomeLiveItemFragment> fragmentRef;

    public void bindFragment(HomeLiveItemFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }
  }

  /**
   * Plain pair of an enabled flag and an int value, with getters and setters.
   */
  public static final class PlayerSetting {
    public boolean enabled;
    public int value;

    public int getValue() {
      return value;
    }

    public boolean isEnabled() {
      return enabled;
    }

    public void setValue(int value) {
      this.value = value;
    }

    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }

    public PlayerSetting(boolean enabled, int value) {
      this.enabled = enabled;
      this.value = value;
    }
  }
}
