/*
 * Exercises MatchPlayActivity end to end against the test server. It covers the countdown before
 * kickoff, and how the play URL is read as a stream or a channel id. It also covers the fullscreen
 * and notify buttons, error codes from failed match requests, the detail tabs with their focus
 * handling, and the layout setting that hides them. Matches are built from JSON with the kickoff
 * relative to now, so each test chooses whether the match has started. Some tests reset singletons
 * or preferences first, because these persist between opens.
 */
package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.media.ViviTV.BackendRule;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.player.LivePlayer;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;
import unnamed.LiveDataLoader;
import unnamed.LiveDbHelper;
import unnamed.LiveSource;
import unnamed.MatchItem;

/** The match page through the real activity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MatchPlayActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void tearDown() {
        // The flag is static, so it is reset after each test to keep it from reaching the next
        // one.
        MainApp.refreshMatchBeforePlay = false;
    }

    static MatchItem match(String matchId, LocalDateTime kickoff, String timePattern, String playUrl) {
        // Gson's fromJson reads these single-quoted names and values leniently; timePattern
        // decides whether beginTime carries seconds, so "HH:mm" gives "14:05" where "HH:mm:ss"
        // gives "14:05:00".
        String json = "{matchId:'" + matchId + "', playUrl:'" + playUrl + "', homeTeamName:'North Harbour', awayTeamName:'Eastfield Rovers',"
                + " leagueName:'Riverside League', beginDate:'" + kickoff.toLocalDate()
                + "', beginTime:'" + kickoff.format(DateTimeFormatter.ofPattern(timePattern)) + "'}";
        return new Gson().fromJson(json, MatchItem.class);
    }

    static ActivityController<MatchPlayActivity> open(MatchItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchPlayActivity.class).putExtra("matchItem", item);
        ActivityController<MatchPlayActivity> controller = Robolectric.buildActivity(MatchPlayActivity.class, intent).setup();
        // Idles the main looper with its clock advanced one second, so work posted during start-up
        // with delays up to that runs before the views are read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return controller;
    }

    static String digits(MatchPlayActivity a) {
        // Concatenates the six countdown digit views, two each for days, hours and minutes: 1 day
        // 2 h 3 min reads "010203".
        return "" + a.binding.tvMatchCdDayH.getText() + a.binding.tvMatchCdDayL.getText() + a.binding.tvMatchCdHourH.getText()
                + a.binding.tvMatchCdHourL.getText() + a.binding.tvMatchCdMinH.getText() + a.binding.tvMatchCdMinL.getText();
    }

    @Test
    public void countsDownToKickoffThenPlaysTheMatchUrlAndStopsWhenLeft() {
        // The 40 extra seconds keep the minute digits at 03 while the test runs.
        LocalDateTime kickoff = LocalDateTime.now().plusDays(1).plusHours(2).plusMinutes(3).plusSeconds(40);
        MatchPlayActivity before = open(match("1003", kickoff, "HH:mm:ss", "http://streams.test/m.m3u8")).get();
        assertEquals("Riverside League", before.binding.tvMatchPlayLeagueName.getText().toString());
        assertEquals("010203", digits(before));
        // The video area stays hidden until kickoff.
        assertEquals(View.GONE, before.binding.flVideoViewWrapper.getVisibility());

        // a kickoff time without seconds still counts down
        MatchPlayActivity noSeconds = open(match("1003", LocalDateTime.now().plusDays(2).plusMinutes(5), "HH:mm", "7")).get();
        assertFalse(noSeconds.matchStarted);
        // Two days and five minutes ahead shows "02" in the day digits.
        assertEquals("02", digits(noSeconds).substring(0, 2));

        // A kickoff five minutes ago counts as started, so the stream plays at once.
        ActivityController<MatchPlayActivity> controller = open(match("1001", LocalDateTime.now().minusMinutes(5), "HH:mm:ss", "http://streams.test/m.m3u8"));
        MatchPlayActivity started = controller.get();
        assertTrue(started.matchStarted);
        assertEquals(View.GONE, started.binding.rlMatchNotifyContainer.getVisibility());
        assertEquals(View.VISIBLE, started.binding.flVideoViewWrapper.getVisibility());
        assertEquals("http://streams.test/m.m3u8", started.binding.videoViewWrap.sources[0].url);
        // Pausing and stopping the activity is expected to release the video view.
        controller.pause().stop();
        assertNull(started.binding.videoViewWrap.videoView);
    }

    @Test
    public void playUrlIsAStreamWhenItHasASchemeElseAChannelId() {
        MatchPlayActivity a = open(match("1003", LocalDateTime.now().plusDays(1), "HH:mm:ss", "7")).get();
        // A play URL without a scheme, like "7", is read as a channel id; an empty one gives no
        // result.
        assertFalse(a.parseMatchUrl(false).hasScheme);
        a.matchItem.setPlayUrl("http://streams.test/m.m3u8");
        assertTrue(a.parseMatchUrl(false).hasScheme);
        a.matchItem.setPlayUrl("");
        assertNull(a.parseMatchUrl(false));

        // kickoff with a channel id that no channel has
        open(match("1001", LocalDateTime.now().minusMinutes(1), "HH:mm:ss", "424242"));
        // The tip appears as a toast after the background lookup, so the test polls for it.
        BackendRule.waitFor(() -> a.getString(android.media.ViviTV.R.string.tips_has_no_channel_info).equals(ShadowToast.getTextOfLatestToast()));

        // kickoff with the id of a stored channel plays the channel's sources
        LiveChannelInfo channel = new LiveChannelInfo();
        channel.vId = 7;
        channel.sources = new LiveSource[]{new LiveSource("http://streams.test/ch7.m3u8", 1)};
        // Clearing the helper's singleton makes the next getInstance build a fresh one before the
        // channel is saved.
        LiveDbHelper.instance = null;
        LiveDbHelper.getInstance(a).saveLiveData(new ArrayList<>(), Collections.singletonList(channel));
        MatchPlayActivity onChannel = open(match("1001", LocalDateTime.now().minusMinutes(1), "HH:mm:ss", "7")).get();
        // The channel lookup is asynchronous, so the test waits for sources to arrive.
        BackendRule.waitFor(() -> onChannel.binding.videoViewWrap.sources.length > 0);
        assertEquals("http://streams.test/ch7.m3u8", onChannel.binding.videoViewWrap.sources[0].url);
    }

    @Test
    public void fullscreenWaitsForKickoffThenRefreshesAndOpensTheLivePlayerOnTheChannel() {
        MatchPlayActivity before = open(match("1002", LocalDateTime.now().plusHours(3), "HH:mm:ss", "1")).get();
        before.binding.ibMatchPlayFull.performClick();
        // Before kickoff, the fullscreen button only shows a toast.
        assertEquals("Match not start yet!", ShadowToast.getTextOfLatestToast());

        // With refresh before play on and an empty play URL, the click must fetch the match again;
        // the refreshed play URL "1" is then the channel the live player opens.
        MainApp.refreshMatchBeforePlay = true;
        MatchPlayActivity started = open(match("1002", LocalDateTime.now().minusHours(1), "HH:mm:ss", "")).get();
        started.binding.ibMatchPlayFull.performClick();
        BackendRule.waitFor(() -> null != org.robolectric.Shadows.shadowOf(started).peekNextStartedActivity());
        Intent next = org.robolectric.Shadows.shadowOf(started).getNextStartedActivity();
        assertEquals(LivePlayer.class.getName(), next.getComponent().getClassName());
        assertEquals("1", started.matchItem.getPlayUrl());
    }

    @Test
    public void failedMatchRequestsShowTheirCodes() {
        String tips = RuntimeEnvironment.getApplication().getString(android.media.ViviTV.R.string.tips_fetch_match_fail_with_code);
        // An unknown match id expects the HTTP status 404 in the tip.
        open(match("9999", LocalDateTime.now().plusDays(1), "HH:mm:ss", "1"));
        BackendRule.waitFor(() -> (tips + "(404)").equals(ShadowToast.getTextOfLatestToast()));

        // A route under the "empty/" prefix answers code 0 with no match data, for which the tip
        // shows -1002.
        backend.server.route("empty/match/detail", request -> BackendServer.Reply.json("{\"code\":0,\"message\":\"ok\"}"));
        setBaseUrl(backend.server.baseUrl() + "empty/");
        open(match("1001", LocalDateTime.now().plusDays(1), "HH:mm:ss", "1"));
        BackendRule.waitFor(() -> (tips + "(-1002)").equals(ShadowToast.getTextOfLatestToast()));

        // A base URL with no routes behind it is expected to give -1004 in the tip.
        setBaseUrl(backend.server.baseUrl() + "nothing/");
        open(match("1001", LocalDateTime.now().plusDays(1), "HH:mm:ss", "1"));
        BackendRule.waitFor(() -> (tips + "(-1004)").equals(ShadowToast.getTextOfLatestToast()));
    }

    static void setBaseUrl(String url) {
        // Committed synchronously, so the next activity opened reads the new base URL.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(BackendRule.BASE_URL_SETTING, url).commit();
    }

    @Test
    public void notifyButtonSubscribesAndUnsubscribes() {
        MatchPlayActivity a = open(match("1003", LocalDateTime.now().plusDays(1), "HH:mm:ss", "1")).get();
        // The same button toggles: the first click subscribes and the second cancels.
        a.binding.ibMatchPlayNotify.performClick();
        assertEquals("Subscribe match success!", ShadowToast.getTextOfLatestToast());
        a.binding.ibMatchPlayNotify.performClick();
        assertEquals("Cancel subscribe match!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailTabsShowTheMatchAndFollowFocus() {
        MatchPlayActivity a = open(match("1001", LocalDateTime.now().plusDays(1), "HH:mm:ss", "1")).get();
        BackendRule.waitFor(() -> null != a.binding.vpBottom.getAdapter());
        // Four detail pages are expected once the data arrives.
        assertEquals(4, a.binding.vpBottom.getAdapter().getCount());
        // five minutes with events, between the two caps
        assertEquals(7, a.goalFragment.timeline.getAdapter().getItemCount());

        // Focusing a tab checks it and moves the pager to its page, 3 for the league table.
        a.binding.rbLeagueTable.requestFocus();
        ShadowLooper.idleMainLooper();
        assertTrue(a.binding.rbLeagueTable.isChecked());
        assertEquals(3, a.binding.vpBottom.getCurrentItem());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) a.binding.rlBottomWrapper.getLayoutParams();
        // A BELOW rule of 0 means the tab area no longer sits under the header, so it overlaps it.
        assertEquals(0, params.getRule(RelativeLayout.BELOW));
        ListView table = a.leagueTableFragment.listView;
        assertTrue(table.getAdapter().getItem(0).toString().startsWith("1. North Harbour"));

        // Pressing up on a tab puts the tab area back below the header.
        a.binding.rbLeagueTable.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(a.binding.rlTop.getId(), params.getRule(RelativeLayout.BELOW));

        // Back while the tabs overlap the header puts them back below it instead of leaving
        a.binding.rbGoal.requestFocus();
        ShadowLooper.idleMainLooper();
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(a.binding.rlTop.getId(), params.getRule(RelativeLayout.BELOW));
        assertFalse(a.isFinishing());
    }

    @Test
    public void tvLayoutHidesTheDetailTabsAndTheNotifyButton() {
        // Hiding the left menu is the setting for this layout; it is committed before the activity
        // opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("HIDE_MATCH_PAGE_LEFT_MENU", true).commit();
        MatchPlayActivity a = open(match("1001", LocalDateTime.now().plusDays(1), "HH:mm:ss", "1")).get();
        assertEquals(View.GONE, a.binding.rlBottomWrapper.getVisibility());
        assertEquals(View.GONE, a.binding.ibMatchPlayNotify.getVisibility());
        // No pager adapter is created when the tabs are hidden.
        assertNull(a.binding.vpBottom.getAdapter());
    }

    @Test
    public void aMatchOnAKeyedChannelPlaysTheKeyedUrl() {
        LiveDbHelper.instance = null;
        // The saved account and the loaded live data supply channel 102 with its key; the load is
        // expected to return 0.
        MainApp.saveAccount("viewer", "tv2024");
        assertEquals(0, LiveDataLoader.load(RuntimeEnvironment.getApplication()));
        MatchPlayActivity a = open(match("1001", LocalDateTime.now().minusMinutes(1), "HH:mm:ss", "102")).get();
        BackendRule.waitFor(() -> a.binding.videoViewWrap.videoView != null);
        // Playback is stopped first; the URI set on the view is then checked for the channel's key
        // as a query parameter.
        a.binding.videoViewWrap.videoView.stopPlayback();
        assertEquals(backend.server.baseUrl() + "live/stream/world.m3u8?key=k-world", a.binding.videoViewWrap.videoView.uri.toString());
    }

    @Test
    public void theFullscreenButtonShowsWholeAfterKickoff() {
        MatchPlayActivity a = open(match("1002", LocalDateTime.now().minusHours(1), "HH:mm:ss", "")).get();
        Rect shown = new Rect();
        // The visible rectangle's height equals the view's own height, meaning no part of the
        // button is clipped.
        assertTrue(a.binding.ibMatchPlayFull.getGlobalVisibleRect(shown));
        assertEquals(a.binding.ibMatchPlayFull.getHeight(), shown.height());
    }
}
