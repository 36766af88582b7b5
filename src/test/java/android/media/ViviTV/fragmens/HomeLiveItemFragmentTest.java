/*
 * Drives the home live tab under Robolectric. Each test saves an account, hosts a fresh fragment
 * in a bare activity, then polls until the channel list, programme guide or error state arrives.
 * The played helper is the common checkpoint: it advances the main looper until the video view
 * holds a URI, stops playback and returns that URI. Tests therefore set videoView.uri to null
 * before any action whose next play request they want to see. The channel database and guide
 * singletons are dropped before each test so that no state carries over.
 */
package android.media.ViviTV.fragmens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.media.ViviTV.BackendRule;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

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
import unnamed.InputDialog;
import unnamed.LiveDbHelper;

/** The home live tab: channels from the server into the database, preview, source switching, locked categories. */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveItemFragmentTest {
    /**
     * Every expected stream URL below starts with this rule's server base URL.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void reset() {
        // Cleared so that each test builds a new database helper and guide from its own context,
        // instead of reusing ones filled by an earlier test.
        LiveDbHelper.instance = null;
        EpgManager.instance = null;
    }

    /**
     * The account is saved before the fragment is attached, so the channel request that the tab
     * starts uses it. commitNow makes sure the fragment's views exist when this returns.
     */
    HomeLiveItemFragment open(String account) {
        MainApp.saveAccount(account, "tv2024");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeLiveItemFragment fragment = new HomeLiveItemFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Plays the next queued play request and stops the real player, so only the test drives its listeners. */
    static String played(HomeLiveItemFragment fragment) {
        BackendRule.waitFor(() -> {
            // The looper clock moves in 100 ms steps, so a throttled play request fires after a
            // few polls, and requests answered elsewhere get time to land between polls.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // past the 500 ms play throttle
            return fragment.videoView != null && fragment.videoView.uri != null;
        });
        // The URI stays set after stopping, so a caller that wants the next request must set it to
        // null first.
        fragment.videoView.stopPlayback();
        return fragment.videoView.uri.toString();
    }

    @Test
    public void previewPlaysTheFirstChannelAndErrorsCycleItsSources() {
        HomeLiveItemFragment fragment = open("viewer");
        // Three categories mean the load is done. The preview plays the first channel of the first
        // category.
        BackendRule.waitFor(() -> fragment.categories.size() == 3);
        assertEquals(backend.server.baseUrl() + "live/stream/citynews.m3u8", played(fragment));
        assertEquals("City News", fragment.binding.tvHomeLiveChannelTitle.getText().toString());
        // The played channel's id, 101, is stored as the last played one.
        assertEquals(101, MainApp.getLastPlayChannelId());
        assertEquals(View.GONE, fragment.reloadButton.getVisibility());

        LiveChannelInfo channel = fragment.getCurrentChannel();
        // Set to null so that the next played call waits for a new request instead of returning
        // the old URI at once.
        fragment.videoView.uri = null;
        // An error on the current source moves the channel's source index from 0 to 1 within the
        // idled time, so the second stream, citynews-b, plays.
        fragment.onError(null, 1001, 0, 0);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(1, channel.getLastSource());
        assertEquals(backend.server.baseUrl() + "live/stream/citynews-b.m3u8", played(fragment));
        fragment.videoView.uri = null;
        // The channel has two sources, so switching past index 1 wraps back to 0 and the first
        // stream plays again.
        fragment.switchToNextSource();
        assertEquals(0, channel.getLastSource());
        assertEquals(backend.server.baseUrl() + "live/stream/citynews.m3u8", played(fragment));
        fragment.videoView.uri = null;

        // another channel of the category: its programme lines and its keyed source
        BackendRule.waitFor(() -> EpgManager.getInstance(fragment.getContext()).loaded);
        // Waiting for the guide first matters because the programme line asserted below would
        // otherwise have nothing to show. Row 1 of the first category is the second channel.
        fragment.openCategory(fragment.categories.get(0), 0, true);
        fragment.channelListView.setSelection(1); // D-pad down, then OK
        fragment.channelListView.performItemClick(null, 1, 1);
        // The source's key is appended as the key query parameter of the stream URL.
        assertEquals(backend.server.baseUrl() + "live/stream/world.m3u8?key=k-world", played(fragment));
        assertEquals("World Report", fragment.binding.tvHomeLiveChannelTitle.getText().toString());
        // endsWith allows for whatever text the fragment puts before the programme title.
        assertTrue(fragment.binding.tvCurrentEpg.getText().toString().endsWith("World Tonight"));

        // The favourite may be written later than the call returns, so the test polls the
        // favorite_tid list until it holds the one channel.
        fragment.toggleFavorite(fragment.getCurrentChannel());
        BackendRule.waitFor(() -> LiveDbHelper.getInstance(fragment.getContext()).getChannels("favorite_tid").size() == 1);
    }

    @Test
    public void aSourceSetToSoftDecodingPlaysWithoutTheMediaCodec() {
        // commit, rather than apply, stores the value before the fragment reads it on attach. The
        // string citynews matches the first channel's stream URL, which puts that source on
        // software decoding.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("soft_decode_urls", "citynews").commit();
        HomeLiveItemFragment fragment = open("viewer");
        played(fragment);
        // Both flags are false, so neither hardware decoding nor MediaCodec is used for that
        // source.
        assertFalse(fragment.videoView.hardDecode);
        assertFalse(fragment.videoView.mediaCodecEnabled);
    }

    @Test
    public void anExpiredAccountGetsNoChannelsAndTheReloadButton() {
        // The lapsed account gets no channels. The wait checks the -2002 error code and the hidden
        // loading view together, since the two may be set in separate steps.
        HomeLiveItemFragment fragment = open("lapsed");
        BackendRule.waitFor(() -> fragment.errorCode == -2002
                && fragment.binding.homeLiveLoading.getVisibility() == View.GONE);
        // Focus lands on the reload button so that a D-pad user can retry at once.
        assertTrue(fragment.reloadButton.isFocused());
        // The last update time stays 0 because no channels were written.
        assertEquals(0, LiveDbHelper.getInstance(fragment.getContext()).getLastUpdateTime());
    }

    @Test
    public void aLockedCategoryOpensOnlyWithItsPassword() {
        HomeLiveItemFragment fragment = open("viewer");
        BackendRule.waitFor(() -> fragment.categories.size() == 3);
        // Category index 2 is locked, so opening it shows a password dialog instead of the channel
        // list.
        fragment.openCategory(fragment.categories.get(2), 2, true);
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText("1234");
        // A wrong password keeps the dialog open and the channel list hidden.
        dialog.positiveButton.performClick();
        assertTrue(dialog.isShowing());
        assertFalse(fragment.binding.homeLiveItemChannelLv.getVisibility() == View.VISIBLE);
        dialog.getEditText().setText("8888");
        // The right password closes the dialog and lists the category's channels, starting with
        // Night Movies.
        dialog.positiveButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Night Movies", fragment.browsedChannels.get(0).getName());
        assertEquals(View.VISIBLE, fragment.binding.homeLiveItemChannelLv.getVisibility());
    }

    @Test
    public void theFirstPreviewShowsItsProgrammeLinesWhenTheGuideLandsFirst() {
        MainApp.saveAccount("viewer", "tv2024");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The guide is built before the fragment so that its answer is already queued. The tab's
        // first preview must then use the loaded programme lines instead of missing them.
        EpgManager epg = EpgManager.getInstance(activity);
        epg.loading = true; // the guide's request is already out
        epg.load(); // and its answer is queued before the tab even asks for its channels
        HomeLiveItemFragment fragment = new HomeLiveItemFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        played(fragment);
        // Non-empty text shows that the preview read the guide, even though the guide finished
        // before the channel list.
        assertFalse(fragment.binding.tvCurrentEpg.getText().toString().isEmpty());
    }
}
