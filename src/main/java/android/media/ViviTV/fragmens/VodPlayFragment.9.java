package android.media.ViviTV.fragmens;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.PlayerHelper;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.player.widget.PlayerEventListeners;
import android.net.TrafficStats;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.dolit.DLBT.DLBT_DOWNLOAD_STATE;
import cn.dolit.p2ptrans.P2PTrans;
import cn.dolit.p2ptrans.PPTransUtils;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimerTask;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;
import unnamed.ShareController;
import unnamed.ConfigManager;
import unnamed.AccountApi;
import unnamed.QualityPicker;
import unnamed.AppConfig;
import unnamed.PlaybackControl;
import unnamed.MediaPlayerWrapper;
import unnamed.SessionReporter;
import unnamed.SourceGroup;
import unnamed.EpisodeGroup;
import unnamed.SubtitleController;
import unnamed.AccountDialog;
import unnamed.ResolutionSelector;
import unnamed.ParserClient;
import unnamed.ModeLabels;
import unnamed.VodDetailLoader;
import unnamed.IndexUtils;
import unnamed.SourceGroupList;
import unnamed.AdRepository;
import unnamed.GestureListener;
import unnamed.AdTracker;
import unnamed.ControlBar;
import unnamed.TimeFormat;
import unnamed.LoadingView;
import unnamed.StreamSource;
import unnamed.ConfigManager2;
import unnamed.SourceView;
import unnamed.HeartbeatTimer;
import unnamed.CountdownView;
import unnamed.VolumeController;
import unnamed.VideoSource;
import unnamed.StreamRegistry;

public class VodPlayFragment extends Fragment implements PlayerEventListeners.OnPreparedListener,
	PlayerEventListeners.OnCompletionListener, PlayerEventListeners.OnErrorListener,
	PlayerEventListeners.OnInfoListener, PlayerEventListeners.OnSeekCompleteListener, SessionReporter.Listener,
	PlayerHelper.Listener, PlayerHelper.InfoListener, GestureListener.Callback, ResolutionSelector.Callback,
	QualityPicker.Callback, PlayerEventListeners.OnBufferingUpdateListener, VolumeController.Callback,
	ShareController.Callback {
	public static final int DEFAULT_RETRY_COUNT = 2;
	public static boolean isDebug;
	public static final int MSG_HIDE_MODE_TEXT = 14;
	public static final int MSG_PROGRESS = 16;
	public static int activeMenuId;
	public ArrayList<String> historyList;
	public TextView infoText;
	public RelativeLayout rootLayout;
	public CountdownView controlPanel;
	public VideoSource currentEpisode;
	public AdRepository accountInfo;
	public RatioImageView coverImage;
	public String currentUrl;
	public Map<Integer, StreamSource> episodeMap;
	public AudioManager.OnAudioFocusChangeListener audioFocusListener;
	public TextView hintText;
	public String sourceUrl;
	public AsyncTask urlTask;
	public SourceView bottomBar;
	public View rootView;
	public float downX;
	public DolitVideoView videoView;
	public float downY;
	public ParserClient networkHelper;
	public FragmentManager fragmentManager;
	public MediaPlayerWrapper player;
	public ControlBar controlBar;
	public ImageView iconView;
	public LoadingView brightnessView;
	public SourceGroupList vodDetail;
	public CountDownTimer countDownTimer;
	public VodRecode vodRecord;
	public Animation fadeAnimation;
	public int retryCount;
	public AnimationDrawable loadingAnim;
	public ConfigManager2 adController;
	public long lastClickTime;
	public TextView modeText;
	public long lastDuration;
	public AppConfig appConfig;
	public PositionCheckTask speedTimer;
	public View controlsView;
	public WindowManager.LayoutParams layoutParams;
	public ArrayList<VideoSource> episodeList2;
	public WindowManager windowManager;
	public ImageView pauseIcon;
	public TextView detailText;
	public PlayerHelper playerView2;
	public HeartbeatTimer progressTimer;
	public AdTracker adTracker = null;
	public boolean autoPlayNext = true;
	public SubtitleController currentVideoType = null;
	public VideoSource previousEpisode = null;
	public boolean autoPlay = true;
	public boolean autoResume = true;
	public HeartbeatTimer controlTimer = new HeartbeatTimer();
	public String lastUrl = "";
	public boolean resumeAfterPopup = false;
	public int clickCount = 0;
	public boolean downloading = false;
	public String lastSourceUrl = "";
	public boolean adEnabled = true;

	/**
	 * Several codes share the same message, so val tells them apart.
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

	public interface BackPressHandler {
		boolean canGoBack();
	}

	// Posts message 20 to the handler while it is still alive
	public static class HandlerTimerTask extends TimerTask {
		public WeakReference<Handler> handlerRef;

		public HandlerTimerTask(Handler handler) {
			handlerRef = new WeakReference<Handler>(handler);
		}

		@Override
		public void run() {
			if (handlerRef != null && handlerRef.get() != null) {
				// An exception escaping run would cancel the owning java.util.Timer, so it is
				// caught here.
				try {
					handlerRef.get().sendEmptyMessage(20);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Queued messages and runnables are removed before the fields are nulled, so none of them
	 * fires against cleared state.
	 */
	public void releaseState() {
		handler.removeMessages(787878);
		handler.removeMessages(14);
		handler.removeMessages(13);
		handler.removeMessages(12);
		handler.removeMessages(255);
		handler.removeMessages(7);
		handler.removeMessages(17);
		handler.removeCallbacks(hideRunnable);
		handler.removeCallbacks(loadUrlRunnable);
		handler.removeCallbacks(refreshRunnable);
		controlTimer = null;
		speedTimer = null;
		lastUrl = null;
		currentUrl = null;
		episodeMap = null;
	}

	public final void showControlPopup(boolean notify) {
		PopupWindow window = bottomBar;
		if (window != null && !window.isShowing()) {
			bottomBar.setTorrentMode(currentEpisode != null && currentEpisode.getType() == 7);
			bottomBar.setInitialFocus(notify);
			bottomBar.showAtLocation(rootLayout, Gravity.TOP | Gravity.LEFT, 0, 0);
			// display ad image
			if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getImageUrl())) {
				bottomBar.showAdImage(accountInfo.getImageUrl(), accountInfo);
			}
		}
	}

	public boolean canSeek() {
		PlaybackControl control = player;
		if (control == null) {
			return false;
		}
		// Java precedence reads this as (forward and backward) or a known duration, so a positive
		// duration alone allows seeking.
		return control.canSeekForward() && player.canSeekBackward() || player.getDuration() > 0;
	}

	public final void hideCoverAndStart() {
		coverImage.setVisibility(View.GONE);
		coverImage.setImageResource(R.drawable.drawable_transparent);
		player.start();
	}

	public void requestRootFocus() {
		rootView.requestFocus();
	}

	public final void refreshControlPopup() {
		bottomBar.reset();
		showControlPopup(false);
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public final void startWithAd(Runnable runnable) {
		// With no ad data, the given runnable runs directly, or else the detail load does.
		if (accountInfo == null) {
			if (runnable != null) {
				runnable.run();
			} else {
				loadVodDetail();
			}
			return;
		}
		BackPressHandler activity;
		if (getActivity() instanceof BackPressHandler) {
			activity = (BackPressHandler) getActivity();
		} else {
			activity = null;
		}
		// The video ad is used only when ads are enabled, the host activity is a BackPressHandler
		// that can go back, and the ad is a video. Otherwise the image ad path runs the runnable.
		if (adEnabled && activity != null && activity.canGoBack() && accountInfo.isVideoAd()) {
			showAdVideo();
			return;
		}
		showAdThenRun(runnable);
	}

	public final void focusSeekBar() {
		SourceView bar = bottomBar;
		if (bar != null) {
			bar.focusItem(SourceView.FocusTarget.SEEK_BAR);
		}
		showControls();
	}

	public final void startCountDown(int seconds) {
		// Any running timer is cancelled first, so at most one countdown exists. A count of zero
		// or less only cancels.
		cancelSleepTimer();
		if (seconds <= 0) {
			return;
		}
		(countDownTimer = new CountDownTimer(seconds * 1000, 1000L) {
			@Override
			public void onFinish() {
				VodPlayFragment.onCountDownFinished(VodPlayFragment.this);
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// The text shows whole seconds left, rounded down.
				VodPlayFragment.getPictureAdView(VodPlayFragment.this)
						.setCountDownText(TimeFormat.formatSeconds((int) (millisUntilFinished / 1000L)));
			}
		}).start();
	}

	public boolean isAutoResume() {
		return autoResume;
	}

	// Index of the episode group whose name is part of the recorded quarterly name
	public final int findEpisodeGroupIndex(SourceGroup group, VodRecode recode) {
		List<EpisodeGroup> list;
		if (group != null) {
			list = group.getEpisodeGroups();
		} else {
			list = null;
		}
		int index = 0;
		if (list != null && !list.isEmpty()) {
			int found = 0;
			for (int i = 0; i < list.size(); i++) {
				if (recode == null || recode.getQuarterlyName() == null) {
					return index;
				}
				if (recode.getQuarterlyName().contains(list.get(i).getName())) {
					found = i;
				}
			}
			index = found;
		}
		return index;
	}

	public final void startTorrentStream(final String magnetUrl, final boolean queryOnly) {
		// Any earlier lookup is cancelled first so that only one stream start is in flight. The
		// poll loop checks isCancelled.
		AsyncTask task = urlTask;
		if (task != null) {
			task.cancel(true);
			urlTask = null;
		}

		// only torrent sources are streamed here
		if (currentEpisode.getType() != 7) {
			return;
		}

		final int time = ConfigManager.getInstance().getSetting(2);

		final String trackServer = joinEpisodeUrls(episodeList2);
		urlTask = new AsyncTask<Void, Integer, Boolean>() {
			public int resultCode = 0;

			@Override
			protected Boolean doInBackground(Void... voids) {
				try {
					PPTransUtils.StartStreamResult result = PPTransUtils.startStreamFromTorrentUrl(magnetUrl,
							trackServer, time, queryOnly, MainApp.torrentTitle);

					String resultStr;
					// A null result gives an empty message, which passes the next two checks and
					// then fails the stream check with -100.
					if (result != null) {
						resultStr = result.getMessage();
					} else {
						resultStr = "";
					}

					if (resultStr == null) {
						SystemClock.sleep(2000L);
						resultCode = -100;
						return Boolean.FALSE;
					}
					if (resultStr.startsWith("unknown error")) {
						resultCode = -500;
						return Boolean.FALSE;
					}
					if (result == null || result.getStream() == null || TextUtils.isEmpty(result.getStream().getId())) {
						SystemClock.sleep(2000L);
						resultCode = -100;
						return Boolean.FALSE;
					}

					String streamId = result.getStream().getId();
					StreamRegistry.setCurrentStreamId(streamId);

					// poll the stream for a download error or a full storage
					for (int timeout = 6; timeout > 0 && !isCancelled(); timeout--) {
						try {
							PPTransUtils.StreamsResult streamsResult = PPTransUtils.getStreams();
							if (streamsResult == null || streamsResult.getStreamsMap() == null
									|| streamsResult.getStreamsMap().isEmpty()) {
								continue;
							}
							PPTransUtils.StreamInfo streamInfo =
									(PPTransUtils.StreamInfo) streamsResult.getStreamsMap().get(streamId);
							if (streamInfo == null) {
								continue;
							}
							int dlState = streamInfo.getBtStatus();
							long fileSize = streamInfo.getSelectedFileSize();
							if (dlState != DLBT_DOWNLOAD_STATE.BTDS_ERROR.intValue()
									&& fileSize <= P2PTrans.getSDCardAvailableSize()) {
								continue;
							}
							PPTransUtils.stopAll();

							VodPlayFragment.handleStreamStopped(VodPlayFragment.this, true, streamId);

							// Each poll costs about one second because this finally block sleeps
							// even on continue, so the six rounds cover roughly six seconds. Only
							// an error or full storage reaches the break below, after the streams
							// are stopped and reported.
							resultCode = fileSize > P2PTrans.getSDCardAvailableSize() ? -400 : -200;
						} finally {
							SystemClock.sleep(1000L);
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					resultCode = -300;
				}

				// TRUE is returned even after a failure. onPostExecute decides from resultCode,
				// not from this value.
				return Boolean.TRUE;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (resultCode < 0 && VodPlayFragment.getEpisodeList(VodPlayFragment.this) != null) {
					// Once the activity is finishing or destroyed, the views are left alone.
					if (getActivity() != null && (getActivity().isFinishing() ||
							getActivity().isDestroyed())) {
						return;
					}

					videoView.stopPlayback();

					// Storage-full and unknown-error results unmark duplicate torrents and refresh
					// the stream list. Every other failure posts message 12 with the current
					// episode.
					if (resultCode != -400 && resultCode != -500) {
						handler.sendMessage(handler.obtainMessage(
								12, currentEpisode));
					} else {
						unmarkDuplicateTorrents();
						updateStreams(episodeList2);
					}
				}
			}
		}.executeOnExecutor(MainApp.taskExecutor);
	}

	public String switchEpisode(int when) {
		String label;
		if (player.isPlaying()) {
			// 1 selects the next mode and 2 the previous one. Any other value reapplies the
			// current mode. When nothing is playing, the method returns null and changes nothing.
			if (when == 1) {
				appConfig = AppConfig.next(appConfig);
			} else if (when == 2) {
				appConfig = AppConfig.previous(appConfig);
			}
			label = ModeLabels.getLabel(getActivity(), appConfig);
			modeText.setText(label);
			player.setVideoLayout(appConfig.intVal());
			if (isTimerEnabledFlag()) {
				// The first time, the mode text is added to the window. Later calls relayout it at
				// one pixel taller.
				if (modeText.getParent() == null) {
					windowManager.addView(modeText, layoutParams);
				} else {
					layoutParams.height = modeText.getHeight() + 1;
					windowManager.updateViewLayout(modeText, layoutParams);
				}
				// A pending hide is dropped so the text stays up a full 3 seconds after each
				// change.
				handler.removeMessages(14);
				handler.sendEmptyMessageDelayed(14, 3000);
			}
		} else {
			label = null;
		}
		return label;
	}

	public void initControlPopup() {
		controlBar = new ControlBar(getActivity(), player, handler, true, loadingListener);
		controlBar.setTouchable(true);

		bottomBar = new SourceView(getActivity(), player, controlsListener);

		// The recorded source title is used only when its index is within the source list.
		if (vodDetail != null && vodDetail.hasSources() && vodRecord != null && vodRecord.getSourceIndex() >= 0
				&& vodRecord.getSourceIndex() < vodDetail.sources.size()) {
			bottomBar.setEpisodeTitle(buildEpisodeTitle(vodDetail.sources
					.get(vodRecord.getSourceIndex())));
		} else {
			bottomBar.setTitles((vodDetail == null ? "" : vodDetail.getName()), "");
		}

		// auto jump to the next episode
		bottomBar.setAutoNext((vodDetail != null && "y".equals((vodDetail.getAutoNextFlag() != null ? vodDetail.getAutoNextFlag() : ""))));
		bottomBar.selectTab(bottomBar.getCurrentTab());
		bottomBar.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (getActivity() == null) {
					return;
				}
				// Playback resumes on dismiss only when resuming was asked for and no download is
				// running.
				if (resumeAfterPopup && !downloading) {
					if (MainApp.autoResumePlayback && !player.isPlaying()) {
						player.start();
					}
					bottomBar.restoreState();
				}
			}
		});
		bottomBar.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				return VodPlayFragment.getKeyListener(VodPlayFragment.this).onKey(view, keyCode, event);
			}
		});
		networkHelper = new ParserClient(getActivity());
	}

	public int getEpisodeCount() {
		// Needs vodDetail and vodRecord set and a source index within range.
		return vodDetail.sources.get(vodRecord.getSourceIndex()).episodes.size();
	}

	public final void testDownloadSpeed(final String url) {
		// Only http and https URLs are measured. Any other value is ignored.
		if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
			new AsyncTask<Void, Integer, Boolean>() {
				@Override
				protected Boolean doInBackground(Void... voids) {
					try {
						// Reads at most 2 MiB (2,097,152 bytes) in 8 KiB chunks. The speed uses
						// this fixed size, with kb as 1000 bytes. 2,097,152 bytes in 4000 ms logs
						// 524.29 kb/s.
						final int readSize = 1024 * 1024 * 2;
						int bufferSize = 8 * 1024;
						byte[] readBuffer = new byte[bufferSize];
						long tbegin = System.currentTimeMillis();
						URL urlObj = new URL(url);
						URLConnection conn = urlObj.openConnection();
						final long tend = System.currentTimeMillis();
						Log.e("speed_debug", "Opened: " + (tend - tbegin));

						conn.addRequestProperty("connection", "close");
						conn.setDoOutput(false);
						InputStream is = conn.getInputStream();
						final long tend2 = System.currentTimeMillis();
						Log.e("speed_debug", "Got Stream: " + (tend2 - tend));

						long lastLogStep = System.currentTimeMillis();
						int remaining = readSize;

						while (true) {
							int readLen = is.read(readBuffer);
							if (readLen <= 0 || remaining <= 0) {
								break;
							}

							remaining -= readLen;

							if (System.currentTimeMillis() - lastLogStep > 2000) {
								lastLogStep = System.currentTimeMillis();
								Log.e("speed_debug", "Readed: " + (readSize - remaining));
							}
						}

						long elapsed = System.currentTimeMillis() - tend2;
						Log.e("speed_debug", String.format(Locale.CHINA,
								"Fully Readed: %dms, Speed: %.02fkb/s",
								elapsed, (readSize * 1.0f / 1000 / (elapsed * 1.0f / 1000))));
						return null;
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("speed_debug", "exception " + e.getClass() + ", " + e.getMessage());
					}
					return null;
				}
			}.execute();
		}
	}

	public final void setAudioFocus(boolean request) {
		// The listener is built once and reused, so abandonAudioFocus gets the same instance that
		// requested focus.
		if (audioFocusListener == null) {
			audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
				@Override
				public void onAudioFocusChange(int focusChange) {
					switch (focusChange) {
						case AudioManager.AUDIOFOCUS_LOSS:
						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
							if (VodPlayFragment.getMediaPlayer(VodPlayFragment.this) instanceof DolitVideoView)
								player.pause();
							break;
						case AudioManager.AUDIOFOCUS_GAIN:
						case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
						case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
							if (VodPlayFragment.getMediaPlayer(VodPlayFragment.this) instanceof DolitVideoView)
								player.start();
							break;
						default:
							break;
					}
				}
			};
		}
		AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		// Focus is requested only for a DolitVideoView player, but it is abandoned for any player.
		if (request) {
			if (player instanceof DolitVideoView)
				am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN);
		} else {
			am.abandonAudioFocus(audioFocusListener);
		}
	}

	public String getTitle() {
		return vodDetail.title;
	}

	public final void startTrafficMonitor() {
		if (!MainApp.debugMode) {
			return;
		}
		// Debug builds only. The received-byte total and the time are kept as a baseline for the
		// sample taken one second later.
		handler.removeCallbacks(refreshRunnable);
		lastClickTime = TrafficStats.getTotalRxBytes();
		lastDuration = System.currentTimeMillis();
		handler.postDelayed(refreshRunnable, 1000);
	}

	public final void resetPlayer() {
		activeMenuId = 0;
		if (historyList != null) {
			historyList.clear();
		}
		PlayerHelper.showDebugInfo(false, "");
		// The timer, text and map are cleared only when an episode map exists.
		if (episodeMap != null) {
			isDebug = true;
			TimerTask task = speedTimer;
			if (task != null)
				task.cancel();
			infoText.setText("");
			episodeMap = null;
			System.gc();
		}
	}

	/**
	 * Open the on-demand page.
	 */
	public final void loadVodDetail() {
		// Cached detail skips the network load.
		if (vodDetail != null) {
			updateSourceInfo();
			checkPasswordThenPlay();
			return;
		}
		if (vodRecord == null) {
			return;
		}
		VodDetailLoader.load(getActivity(), vodRecord.getVodId(), null, new VodDetailLoader.Callback() {

			@Override
			public void onLoaded(SourceGroupList series) {
				VodPlayFragment.setVodDetail(VodPlayFragment.this, series);
				VodPlayFragment.refreshControls(VodPlayFragment.this);
				VodPlayFragment.this.checkPasswordThenPlay();
			}

			@Override
			public void onError(int errorCode) {
				// Account errors show their own dialog unless it is suppressed, and they skip the
				// generic error.
				if (AccountApi.isAccountError(errorCode)
						&& !MainApp.suppressAccountDialog) {
					AccountDialog errDialog = new AccountDialog(
							getActivity());
					errDialog.show(
							errorCode, true);
					return;
				}
				VodPlayFragment.showError(VodPlayFragment.this, ErrorCode.LOAD_VOD_DETAIL, errorCode);
			}
		});
	}

	public void seekToPosition(int position) {
		PlaybackControl control = player;
		if (control == null) {
			return;
		}
		int seconds1 = control.getDuration();
		if (seconds1 > 0 && position > 0) {
			// A target at or past the end is pulled back 5 seconds. With duration 120000 and
			// position 130000 the seek goes to 115000. With a duration of 5000 or less the clamped
			// value is not positive, so no seek happens.
			if (position >= seconds1) {
				position = seconds1 - 5000;
			}
			if (position > 0) {
				player.seekTo(position);
			}
		}
	}

	public final void cancelSleepTimer() {
		CountDownTimer timer = countDownTimer;
		if (timer != null) {
			timer.cancel();
			countDownTimer = null;
		}
	}

	public final void stopStreamsAsync(boolean waitForStop) {
		AsyncTask<Void, Integer, Boolean> task = new AsyncTask<Void, Integer, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... voids) {
				PPTransUtils.stopAll();
				return Boolean.TRUE;
			}
		}.executeOnExecutor(MainApp.taskExecutor);

		// With waitForStop, the calling thread blocks until stopAll returns. Failures are only
		// logged.
		if (waitForStop) {
			try {
				task.get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	@Override
	public void onSeekStep(int i) {
		// move episode
		if (episodeList2 != null && episodeList2.size() > 1) {
			int index = findCurrentEpisodeIndex();
			if (index == -1) {
				return;
			}
			int newIndex;
			// A positive step moves by -1 and a negative step by +1. A zero step, a single
			// episode, or a current episode that cannot be found changes nothing.
			if (i > 0) {
				newIndex = IndexUtils.cycle(0, episodeList2.size() - 1,
						index, -1);
			} else {
				if (i >= 0) {
					return;
				}
				newIndex = IndexUtils.cycle(0, episodeList2.size() - 1,
						index, 1);
			}

			VideoSource choice = episodeList2.get(newIndex);
			handler.sendMessage(handler.obtainMessage(12, choice));
		}
	}
}
