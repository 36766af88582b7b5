/*
 * Tests the full-screen LivePlayer and the portrait LivePlayerVertical over the channels that
 * LiveDataLoader fetches from the BackendRule server. Before each test the LiveDbHelper,
 * EpgManager and ErrorReporter singletons are set to null so they are rebuilt fresh, an account is
 * saved, and the channel load must return 0 before any player starts. played stops playback and
 * returns the URI the video view was last given. key sends a key-down straight to onKeyDown and
 * returns whether it was handled.
 */
package android.media.ViviTV.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.media.ViviTV.BackendRule;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.fragmens.ChannelListFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.EpgManager;
import unnamed.ErrorReporter;
import unnamed.LiveDataLoader;
import unnamed.LiveDbHelper;
import unnamed.LoginResult;

/** The full-screen and portrait live players over the channels the server gave. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {
    @Rule
    public BackendRule backend = new BackendRule();
    Application app;

    @Before
    public void load() {
        // These singletons would otherwise keep the previous test's channels, EPG and report
        // timer.
        LiveDbHelper.instance = null;
        EpgManager.instance = null;
        ErrorReporter.instance = null;
        app = RuntimeEnvironment.getApplication();
        MainApp.saveAccount("viewer", "tv2024");
        // A result of 0 from load is the success the tests rely on. The players read the channels
        // it stored.
        assertEquals(0, LiveDataLoader.load(app));
    }

    static String played(LivePlayer player) {
        player.videoView.stopPlayback(); // the test drives the player's listeners
        return player.videoView.uri.toString();
    }

    static boolean key(LivePlayer player, int keyCode) {
        return player.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void playsTheChannelAskedForSwitchesSourceOnErrorAndChangesChannelByKey() {
        LoginResult login = new LoginResult();
        login.status = 4;
        login.permanent = true;
        MainApp.setLoginInfo(login);
        // This only records a started intent, so the test builds the player from that intent.
        LivePlayer.startWithChannelId(app, "101");
        LivePlayer player = Robolectric.buildActivity(LivePlayer.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Channel 101 starts on its first stream.
        assertEquals(backend.server.baseUrl() + "live/stream/citynews.m3u8", played(player));
        assertNotNull(ErrorReporter.getInstance().reportTimer);

        // An error raised through the view's own listener moves to the channel's second stream,
        // "-b".
        player.videoView.onErrorListener.onError(null, 2004, 0, 0);
        assertEquals(backend.server.baseUrl() + "live/stream/citynews-b.m3u8", played(player));

        // DPAD_DOWN moves to the next channel, 102. Its stream URL carries the channel's key, and
        // its id becomes the last played channel.
        assertTrue(key(player, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("World Report", player.binding.tvHomeLiveChannelTitle.getText().toString());
        assertEquals(backend.server.baseUrl() + "live/stream/world.m3u8?key=k-world", played(player));
        assertEquals(102, MainApp.getLastPlayChannelId());

        // DPAD_CENTER opens the channel panel, and BACK only closes it, without finishing the
        // activity.
        assertTrue(key(player, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(player.isChannelPanelShowing());
        key(player, KeyEvent.KEYCODE_BACK);
        assertFalse(player.isChannelPanelShowing());
        assertFalse(player.isFinishing());
    }

    @Test
    public void portraitPlayerGoesFullScreenAndBackClosesOneThingAtATime() {
        // With no channel asked for, the portrait player opens on the first channel, City News.
        LivePlayerVertical player = Robolectric.buildActivity(LivePlayerVertical.class).setup().get();
        player.videoView.stopPlayback();
        assertEquals("City News", player.binding.tvHomeLiveChannelTitle.getText().toString());

        // Going full screen requests landscape and hides the channel list. Robolectric does not
        // rotate on request, so the qualifier is switched by hand.
        player.fullscreenButton.performClick();
        assertTrue(player.isFullscreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(View.GONE, player.channelWrapper.getVisibility());
        RuntimeEnvironment.setQualifiers("+land");
        player.showPlayInfo();

        assertTrue(key(player, KeyEvent.KEYCODE_BACK)); // closes the play info only
        // This lets the delayed main-looper work from closing the play info run before the next
        // key.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(player.isFullscreen());
        assertTrue(key(player, KeyEvent.KEYCODE_BACK)); // leaves full screen
        assertFalse(player.isFullscreen());
        assertEquals(View.VISIBLE, player.channelWrapper.getVisibility());
        assertFalse(player.isFinishing());
        // Back in portrait with nothing left open, BACK finishes the activity.
        RuntimeEnvironment.setQualifiers("+port");
        key(player, KeyEvent.KEYCODE_BACK);
        assertTrue(player.isFinishing());
    }

    @Test
    public void upFromTheChannelTheTabLeftPlaysTheOneAboveAndMarksItsRow() {
        MainApp.setLastPlayChannelId(102); // the live tab's channel, as LivePlayer.launch opens it
        LivePlayer player = Robolectric.buildActivity(LivePlayer.class).setup().get();
        // The channel list marks row 1 as playing, and DPAD_UP then plays the channel above it.
        assertEquals(1, player.channelAdapter.playingIndex);
        assertTrue(key(player, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals("City News", player.binding.tvHomeLiveChannelTitle.getText().toString());
    }

    @Test
    public void portraitListShowsALockedCategoryOnlyAfterItsPassword() {
        LivePlayerVertical player = Robolectric.buildActivity(LivePlayerVertical.class).setup().get();
        ChannelListFragment list = player.channelListFragment;
        // Category 2 is locked. Cancelling the password dialog leaves the channel list on the
        // previous category, so its item 0 still plays City News.
        list.typeList.performItemClick(null, 2, 2); // "Late night", locked
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        list.channelList.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("City News", player.binding.tvHomeLiveChannelTitle.getText().toString());

        list.typeList.performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText("8888");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Night Movies", list.channelAdapter.getItem(0).getName());
    }
}
