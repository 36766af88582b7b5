/*
 * Tests VodPlayer and its VodPlayFragment against BackendRule's server. There are three ways in.
 * started builds the activity from an intent that carries a VodRecode under "playinfo" in a
 * "VODEXTRA" bundle. fromHome goes through VodLauncher.openDetail and builds the activity from the
 * intent that call recorded. playingFromHome does the same after setting a LoginResult with status
 * 4 and permanent. Loading and playing are asynchronous, so tests wait with await, which advances
 * the main looper until a URI, a dialog or some field change appears. playingAt swaps the
 * fragment's player for a DolitVideoView whose position and playing state the test controls.
 */
package android.media.ViviTV.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.ViviTV.BackendRule;
import android.media.ViviTV.model.persistent.VodRecode;
import android.os.Bundle;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The VOD player through the real VodPlayer and VodPlayFragment, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VodPlayerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Returns the activity after setup, before any play has started.
     */
    static VodPlayer open(int vodId) {
        return started(vodId).get();
    }

    static org.robolectric.android.controller.ActivityController<VodPlayer> started(int vodId) {
        return started(vodId, 0, "");
    }

    /** Starts the player on an episode of a season, as a stored record does. */
    static org.robolectric.android.controller.ActivityController<VodPlayer> started(int vodId, int episode, String season) {
        Bundle extra = new Bundle();
        // The episode index and season name go where the record keeps them, and they are read back
        // later through getEpisodeIndex and getQuarterlyName.
        extra.putSerializable("playinfo", new VodRecode(vodId, "", "", "", 3, 0, episode, 0, season));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodPlayer.class).putExtra("VODEXTRA", extra);
        return Robolectric.buildActivity(VodPlayer.class, intent).setup();
    }

    /** Opens the player as a home row does (unnamed.VodLauncher), and waits until the title plays. */
    static VodPlayFragment fromHome(int vodId) {
        // openDetail only records a started intent. Building VodPlayer from that intent gives the
        // exact extras a home row would send. The wait also ends on the forbidden dialog, so the
        // area test can use this path.
        unnamed.VodLauncher.openDetail(RuntimeEnvironment.getApplication(), 0, vodId);
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VodPlayFragment fragment = Robolectric.buildActivity(VodPlayer.class, intent).setup().get().playFragment;
        await(() -> fragment.videoView.uri != null || fragment.forbiddenDialog != null);
        return fragment;
    }

    /** Opens the title as a home row does (unnamed.VodLauncher), signed in as a VIP. */
    static VodPlayFragment playingFromHome(int vodId, String fileId) {
        // The field is set directly. The wait below is needed because fromHome returns as soon as
        // any URI is set, and this call requires the one naming fileId.
        MainApp.loginResult = new unnamed.LoginResult();
        MainApp.loginResult.status = 4;
        MainApp.loginResult.permanent = true;
        VodPlayFragment fragment = fromHome(vodId);
        await(() -> fragment.videoView.uri != null && fragment.videoView.uri.toString().contains(fileId));
        return fragment;
    }

    static android.view.View operationButton(VodPlayFragment fragment, int id) {
        // The button is looked up in the bottom bar's content view.
        return fragment.bottomBar.getContentView().findViewById(id);
    }

    /** Runs the main looper, its clock moving on, until the condition holds (at most some 600 rounds). */
    static void await(java.util.function.BooleanSupplier condition) {
        // Each round moves the looper clock on by one second and then sleeps 20 ms so background
        // loading can progress. That makes at most about 12 s of real time and 600 s of looper
        // time. The final assert turns a timeout into a "condition not met" failure.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    @After
    public void tearDown() {
        // playingFromHome and the VIP tests set this static, so it is cleared after each test.
        MainApp.loginResult = null;
    }

    static VodPlayFragment playing(int vodId, String fileId) {
        VodPlayer player = open(vodId);
        // This waits for the named file, not just any URI, because a source switch can set an
        // earlier one first.
        await(() -> player.playFragment.videoView.uri != null
                && player.playFragment.videoView.uri.toString().contains(fileId));
        return player.playFragment;
    }

    @Test
    public void nextEpisodePlaysTheFollowingFile() {
        // Episode indexes start at 0: the second file f101_2 is index 1.
        VodPlayFragment fragment = playing(101, "f101_1");
        fragment.playNextEpisode();
        await(() -> fragment.videoView.uri.toString().contains("f101_2"));
        assertEquals(1, fragment.vodRecord.getEpisodeIndex());
    }

    @Test
    public void chosenEpisodeToBuyPassesThePlayCheckThenAsksForPurchase() {
        VodPlayFragment fragment = playing(101, "f101_1");
        // Episode 2 passes the play check, since isAllowed is true, yet it still needs a purchase.
        // The dialog appears and the first file keeps playing.
        fragment.playEpisode(2);
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof unnamed.ConfirmDialog);
        assertTrue(fragment.accountInfo.isAllowed());
        unnamed.ConfirmDialog dialog = (unnamed.ConfirmDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(fragment.getString(android.media.ViviTV.R.string.purchase_or_renew_vip), dialog.messageView.getText().toString());
        assertTrue(fragment.videoView.uri.toString().contains("f101_1"));
    }

    @Test
    public void speedMenuSetsTheVideoSpeed() {
        VodPlayFragment fragment = playing(101, "f101_1");
        // The chosen speed reaches the view as the float 1.5.
        fragment.onSpeedChanged(unnamed.PlaybackSpeed.SPEED_ONE_POINT_FIVE);
        assertEquals(1.5f, fragment.videoView.speed, 0.001f);
    }

    @Test
    public void playRecordIsSavedAndAnnounced() {
        VodPlayFragment fragment = playing(101, "f101_1");
        java.util.List<Intent> sent = new java.util.ArrayList<>();
        // The receiver listens on the package name plus ".PLAY_RECODE_CHANGED". The wait ensures
        // the record is stored before the store is read.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(fragment.getActivity())
                .registerReceiver(new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context c, Intent i) {
                        sent.add(i);
                    }
                }, new android.content.IntentFilter(fragment.getActivity().getPackageName() + ".PLAY_RECODE_CHANGED"));
        fragment.savePlayRecord(false);
        await(() -> !sent.isEmpty());
        assertEquals(101, unnamed.VodRecordStore.getInstance(fragment.getActivity()).getRecords(5).get(0).getVodId());
    }

    @Test
    public void aFreeTitleIsFetchedAndItsBestSourceHandedToTheVideoView() {
        VodPlayer player = open(101);
        await(() -> player.playFragment.videoView.uri != null);
        String url = player.playFragment.videoView.uri.toString();
        // The best source for 101 is its first file served from vod/media, and the loaded detail
        // carries the title.
        assertTrue(url, url.contains("vod/media?fileId=f101_1"));
        assertEquals("River Town", player.playFragment.vodDetail.getTitle());
    }

    @Test
    public void passwordTitleAsksForThePasswordThenForVip() {
        VodPlayer player = open(102);
        // The password prompt is a fragment tagged with "vod_pv_", the MD5 of the vod id and
        // "_lc". After the password it still needs VIP, so nothing is played.
        await(() -> player.getSupportFragmentManager().findFragmentByTag(
                "vod_pv_" + unnamed.HashUtil.md5("102") + "_lc") != null);
        android.media.ViviTV.fragmens.PasswordVerifyFragment verify = (android.media.ViviTV.fragmens.PasswordVerifyFragment)
                player.getSupportFragmentManager().findFragmentByTag("vod_pv_" + unnamed.HashUtil.md5("102") + "_lc");
        android.app.AlertDialog dialog = (android.app.AlertDialog) verify.getDialog();
        ((android.widget.EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText("1234");
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof unnamed.ConfirmDialog);
        assertEquals(player.getString(android.media.ViviTV.R.string.purchase_or_renew_vip),
                ((unnamed.ConfirmDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).messageView.getText().toString());
        assertEquals(null, player.playFragment.videoView.uri);
    }

    @Test
    public void torrentSourcesAreForVipOnly() {
        // Title 103 opened without a login plays its source named a.
        VodPlayFragment fragment = playing(103, "f103_1");
        assertTrue(fragment.videoView.uri.toString().contains("name=a"));
    }

    @Test
    public void chosenOnlineSubtitleIsLoadedIntoTimedCues() {
        VodPlayFragment fragment = playing(101, "f101_1");
        String srt = new java.io.File("stubs/backend/data/vod/f101_1.en.srt").getAbsolutePath();
        // The handler is sent a message carrying the local .srt path as its object. The parsed
        // cues land in subtitleMap, where cue 1 starts at 4000 ms.
        fragment.handler.sendMessage(fragment.handler.obtainMessage(233, 0, 2, srt));
        await(() -> fragment.subtitleMap != null);
        assertEquals(2, fragment.subtitleMap.size());
        assertEquals(4000L, fragment.subtitleMap.get(1).getStart());
        assertEquals("Then we cross at dawn.", fragment.subtitleMap.get(1).getText());
    }

    @Test
    public void errorsOfTheOnlySourceEndInTheRetryDialogAfterTheRetries() {
        VodPlayFragment fragment = playing(101, "f101_1");
        fragment.playNextEpisode();
        await(() -> fragment.videoView.uri.toString().contains("f101_2"));
        int retries = fragment.playRetryCount;
        // The loop raises at most eight errors, idling one second after each, and stops once the
        // confirm dialog shows. By then the retry count, which was positive, has been spent down
        // to 0.
        for (int i = 0; i < 8 && !(fragment.confirmDialog != null && fragment.confirmDialog.isShowing()); i++) {
            fragment.onError(null, 1, 0, 0L);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertTrue(fragment.confirmDialog.isShowing());
        assertEquals(0, fragment.playRetryCount);
        assertTrue(retries > 0);
        assertTrue(fragment.confirmDialog.messageView.getText().toString().endsWith("(107)"));
    }

    @Test
    public void playCheckAdsRunBeforeTheChosenEpisode() {
        VodPlayFragment fragment = playing(101, "f101_1");
        // Choosing episode 1 first runs the pre-roll ad while f101_1 is still the URI, and only
        // afterwards switches to f101_2.
        fragment.playEpisode(1);
        await(() -> fragment.adView.getVisibility() == android.view.View.VISIBLE);
        assertTrue(fragment.videoView.uri.toString().contains("f101_1"));
        await(() -> fragment.videoView.uri.toString().contains("f101_2"));
        assertTrue(fragment.accountInfo.hasPreRollAds());
    }

    @Test
    public void nextEpisodeAfterASeasonsLastOneIsTheNextSeasonsFirst() {
        // Index 1 of Season 1 is f104_2, that season's last episode. Next therefore plays f104_3
        // and moves the record to Season 2.
        VodPlayFragment fragment = started(104, 1, "Season 1").get().playFragment;
        await(() -> fragment.videoView.uri != null && fragment.videoView.uri.toString().contains("f104_2"));
        fragment.playNextEpisode();
        await(() -> fragment.videoView.uri.toString().contains("f104_3"));
        assertEquals("Season 2", fragment.vodRecord.getQuarterlyName());
    }

    @Test
    public void purchaseResultReloadsTheTitle() {
        VodPlayFragment fragment = playing(101, "f101_1");
        unnamed.SourceGroupList before = fragment.vodDetail;
        // A result with the request code and a "paid" extra makes the fragment fetch the title
        // again into a new vodDetail object and keep the text.
        fragment.onActivityResult(VodPlayFragment.fragmentRequestCode, VodPlayFragment.fragmentRequestCode,
                new Intent().putExtra("result", "paid"));
        await(() -> fragment.vodDetail != null && fragment.vodDetail != before);
        assertEquals("paid", fragment.resultText);
    }

    /** Puts a video view in that reports playing at the given position (ExoPlayer does not decode here). */
    static android.media.ViviTV.player.widget.DolitVideoView playingAt(VodPlayFragment fragment, int positionMs) {
        // Only the playing state and the position are faked. Code that reads fragment.player sees
        // this view, while videoView keeps the URI it was given.
        android.media.ViviTV.player.widget.DolitVideoView view = new android.media.ViviTV.player.widget.DolitVideoView(fragment.getActivity()) {
            boolean paused;

            @Override
            public boolean isPlaying() {
                return !paused;
            }

            @Override
            public void pause() {
                paused = true;
            }

            @Override
            public void start() {
                paused = false;
            }

            @Override
            public int getCurrentPosition() {
                return positionMs;
            }
        };
        fragment.player = view;
        return view;
    }

    static void touch(VodPlayFragment fragment, int action, float x, float y) {
        // The event is built with down and event times 0 and sent straight to the fragment's touch
        // listener, bypassing view dispatch.
        fragment.touchListener.onTouch(fragment.rootView, android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void yellowKeyMovesToTheNextDisplayModeAndShowsItsName() {
        VodPlayFragment fragment = playing(101, "f101_1");
        android.media.ViviTV.player.widget.DolitVideoView view = playingAt(fragment, 0);
        // The expected mode is worked out from appConfig before the key press changes it.
        unnamed.DisplayMode next = unnamed.DisplayMode.next(fragment.appConfig);
        fragment.keyListener.onKey(fragment.rootView, KeyEvent.KEYCODE_PROG_YELLOW,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_YELLOW));
        assertEquals(next.intVal(), view.displayMode);
        assertEquals(unnamed.ModeLabels.getLabel(fragment.getActivity(), next), fragment.modeText.getText().toString());
    }

    @Test
    public void swipeUpOnTheRightHalfRaisesTheVolume() {
        VodPlayFragment fragment = playing(101, "f101_1");
        android.media.AudioManager audio = (android.media.AudioManager) fragment.getActivity()
                .getSystemService(android.content.Context.AUDIO_SERVICE);
        // Starting at volume 1, a 300 px upward move at three quarters of the screen width must
        // raise it.
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 1, 0);
        float x = fragment.getResources().getDisplayMetrics().widthPixels * 0.75f;
        touch(fragment, android.view.MotionEvent.ACTION_DOWN, x, 400);
        touch(fragment, android.view.MotionEvent.ACTION_MOVE, x, 100);
        assertTrue(audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) > 1);
    }

    @Test
    public void tapOnTheLeftPausesAndShowsThePauseScreen() {
        VodPlayFragment fragment = playing(101, "f101_1");
        android.media.ViviTV.player.widget.DolitVideoView view = playingAt(fragment, 0);
        // A down and up at (10,10) is a tap on the left side, which pauses and shows the pause
        // popup.
        touch(fragment, android.view.MotionEvent.ACTION_DOWN, 10, 10);
        touch(fragment, android.view.MotionEvent.ACTION_UP, 10, 10);
        assertTrue(fragment.popupWindow.isShowing());
        assertTrue(!view.isPlaying());
    }

    @Test
    public void previewPausesPastSixMinutesAndAsksForPurchase() {
        VodPlayFragment fragment = playing(101, "f101_1");
        fragment.vodDetail.fullPlay = false;
        fragment.vodDetail.type = 2;
        // With fullPlay off and type set to 2, savePlayRecord applies the limit. At exactly 360000
        // ms (six minutes) play goes on, and at 360001 ms it pauses and the episode list dialog is
        // created.
        android.media.ViviTV.player.widget.DolitVideoView atLimit = playingAt(fragment, 360000);
        fragment.savePlayRecord(false);
        assertTrue(atLimit.isPlaying());
        android.media.ViviTV.player.widget.DolitVideoView past = playingAt(fragment, 360001);
        fragment.savePlayRecord(false);
        assertTrue(!past.isPlaying());
        assertNotNull(fragment.episodeListDialog);
    }

    @Test
    public void remoteOkKeyOpensTheOperationWindow() {
        VodPlayFragment fragment = fromHome(101);
        // OK goes through the activity's dispatchKeyEvent, as a remote key would.
        fragment.getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(fragment.bottomBar.isShowing());
    }

    @Test
    public void forbiddenAreaGetsTheAreaDialogInsteadOfThePlay() {
        // The area preference is set before opening, so the forbidden dialog shows and no URI is
        // ever set.
        unnamed.PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "area", "XX");
        VodPlayFragment fragment = fromHome(101);
        assertTrue(fragment.forbiddenDialog.isShowing());
        assertEquals(null, fragment.videoView.uri);
    }

    @Test
    public void nextEpisodeToAPaidOneAsksForPurchase() {
        // Without a login, f101_2 plays, and the next step to the third episode asks for purchase
        // while f101_2 stays.
        VodPlayFragment fragment = fromHome(101);
        fragment.playNextEpisode();
        await(() -> fragment.videoView.uri.toString().contains("f101_2"));
        fragment.playNextEpisode();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof unnamed.ConfirmDialog);
        assertEquals(fragment.getString(android.media.ViviTV.R.string.purchase_or_renew_vip), ((unnamed.ConfirmDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog()).messageView.getText().toString());
        assertTrue(fragment.videoView.uri.toString().contains("f101_2"));
    }

    @Test
    public void nextEpisodeButtonShowsForASeries() {
        VodPlayFragment fragment = fromHome(101);
        assertEquals(android.view.View.VISIBLE,
                operationButton(fragment, android.media.ViviTV.R.id.ib_next_episode).getVisibility());
    }

    @Test
    public void speedButtonOpensTheSpeedMenu() {
        VodPlayFragment fragment = fromHome(101);
        operationButton(fragment, android.media.ViviTV.R.id.btn_speed).performClick();
        assertTrue(fragment.speedMenu.isShowing());
    }

    @Test
    public void menuKeyListsTheLinesAndTheChosenLinePlays() {
        VodPlayFragment fragment = playingFromHome(101, "f101_1");
        fragment.keyListener.onKey(fragment.rootView, KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        android.widget.ListView lines = (android.widget.ListView) fragment.playerController.getContentView();
        assertEquals(2, lines.getAdapter().getCount());
        fragment.videoView.uri = null;
        lines.performItemClick(null, 1, 1);
        await(() -> fragment.videoView.uri != null && fragment.videoView.uri.toString().contains("f101_1"));
        assertEquals(1, fragment.vodRecord.getSourceIndex());
    }

    @Test
    public void aFailedStreamGivesWayToTheEpisodesNextStream() {
        VodPlayFragment fragment = playingFromHome(101, "f101_1");
        assertTrue(fragment.videoView.uri.toString().contains("name=a"));
        // The loop raises at most eight errors until the episode's stream b takes over from a.
        for (int i = 0; i < 8 && !fragment.videoView.uri.toString().contains("name=b"); i++) {
            fragment.onError(null, 1, 0, 0L);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertTrue(fragment.videoView.uri.toString().contains("name=b"));
    }

    @Test
    public void timedSubtitleTextShowsAtItsTime() {
        VodPlayFragment fragment = playingFromHome(101, "f101_1");
        fragment.videoView.setOnErrorListener(null); // the stand-in serves no video data
        fragment.videoView.surfaceCreated(fragment.videoView.getHolder()); // the window shows the video surface
        // At 1500 ms the first cue's text is the one expected on screen.
        fragment.videoView.seekTo(1500);
        String srt = new java.io.File("stubs/backend/data/vod/f101_1.en.srt").getAbsolutePath();
        fragment.handler.sendMessage(fragment.handler.obtainMessage(233, 0, 2, srt));
        await(() -> fragment.infoText.getText().toString().equals("The river is high tonight."));
    }

    @Test
    public void aVipsTorrentSourceReachesTheEngine() {
        // Stopping every stream first means that exactly one stream is counted after the start.
        cn.dolit.p2ptrans.PPTransUtils.stopAll();
        playingFromHome(103, cn.dolit.p2ptrans.PPTransUtils.getDownloadDir());
        // the start waits for the stop queued before it, so the stream it starts stays
        await(() -> cn.dolit.p2ptrans.PPTransUtils.getStreams().getStreams().size() == 1);
    }

    @Test
    public void aTitlePlayedFromHomeIsInHistoryByNameAndItsRecordResumes() {
        VodPlayFragment fragment = playingFromHome(101, "f101_1");
        fragment.playNextEpisode();
        await(() -> fragment.videoView.uri.toString().contains("f101_2"));
        fragment.savePlayRecord(false);
        // The played title must be listed in history by name.
        Intent history = new Intent(fragment.getActivity(), android.media.ViviTV.activity.FavVideoActivity.class).putExtra("favType", 3);
        android.widget.ListView list = Robolectric.buildActivity(android.media.ViviTV.activity.FavVideoActivity.class, history)
                .setup().get().findViewById(android.media.ViviTV.R.id.lv_items);
        assertEquals("River Town", list.getAdapter().getItem(0));
        Robolectric.buildActivity(android.media.ViviTV.activity.FavVideoActivity.class,
                new Intent(history).putExtra("favType", 1)).setup();
        // Reopening the title starts from its saved record, at episode index 1.
        unnamed.VodLauncher.openVod(fragment.getActivity(), 101, "line1");
        Intent row = org.robolectric.Shadows.shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(1, ((VodRecode) row.getBundleExtra("VODEXTRA").getSerializable("playinfo")).getEpisodeIndex());
    }

    @Test
    public void aPictureAdRunThatEndsHidesTheCover() {
        VodPlayFragment fragment = fromHome(101);
        // The player is paused before the picture ad is shown. After 20 s of looper time the ad
        // has ended and the cover is hidden.
        playingAt(fragment, 0).pause();
        fragment.showAdImage(fragment.pauseAdImage);
        assertEquals(android.view.View.VISIBLE, fragment.pauseAdImage.getVisibility());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(android.view.View.INVISIBLE, fragment.pauseAdImage.getVisibility());
    }

    @Test
    public void returningToTheAppResumesOnlyWhatWasPlaying() {
        org.robolectric.android.controller.ActivityController<VodPlayer> app = started(101);
        VodPlayFragment fragment = app.get().playFragment;
        await(() -> fragment.videoView.uri != null);
        android.media.ViviTV.player.widget.DolitVideoView view = playingAt(fragment, 0);
        // Pause and resume restart the view only if it was playing before. A view the user paused
        // stays paused.
        app.pause().resume();
        assertTrue(view.isPlaying());
        view.pause();
        app.pause().resume();
        assertTrue(!view.isPlaying());
    }

    @Test
    public void aMidRollBreakAfterAPassedOneCountsItsOwnAds() throws Exception {
        VodPlayFragment fragment = fromHome(101);
        // A 7-second ad group is put at index 0. The player is prepared at 120 s of 300 s and then
        // moved to 200 s. The new break's timer must count only that break's own ads, 3000 ms, and
        // not the group inserted before it.
        fragment.accountInfo.getAdGroups().add(0, new android.media.ViviTV.ad.model.MultimediaAdInfo[]{
                new android.media.ViviTV.ad.model.MultimediaAdInfo(new org.json.JSONObject("{\"sn\":\"mid0\",\"duration\":7}"))});
        int[] at = {120000};
        fragment.player = new android.media.ViviTV.player.widget.DolitVideoView(fragment.getActivity()) {
            @Override
            public int getCurrentPosition() {
                return at[0];
            }

            @Override
            public int getDuration() {
                return 300000;
            }
        };
        android.os.CountDownTimer before = fragment.countDownTimer;
        fragment.onPrepared(fragment.player, 0, 0);
        at[0] = 200000;
        await(() -> fragment.countDownTimer != before);
        assertEquals(3000L, org.robolectric.Shadows.shadowOf(fragment.countDownTimer).getMillisInFuture());
    }

    @Test
    public void streamsOfType5AreLeftOutOfTheEpisodesSources() {
        // Index 3 of Season 2 is f104_4. Its type 5 streams are dropped, which leaves a single
        // source, a.
        VodPlayFragment fragment = started(104, 3, "Season 2").get().playFragment;
        await(() -> fragment.videoView.uri != null);
        assertTrue(fragment.videoView.uri.toString(), fragment.videoView.uri.toString().contains("f104_4&name=a"));
        assertEquals(1, fragment.videoSources.size());
    }

    @Test
    public void noSourceLeftWhenThePlayerHasClosedShowsNothing() {
        org.robolectric.android.controller.ActivityController<VodPlayer> app = started(101);
        VodPlayFragment fragment = app.get().playFragment;
        await(() -> fragment.videoView.uri != null);
        for (unnamed.VideoSource source : fragment.videoSources) {
            // Every source is disabled before the choice, and the activity is destroyed before the
            // looper runs. The test passes if none of the pending work fails once the player is
            // gone.
            source.setEnabled(false);
        }
        fragment.selectPlayableSource(fragment.videoSources);
        app.pause().stop().destroy();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
