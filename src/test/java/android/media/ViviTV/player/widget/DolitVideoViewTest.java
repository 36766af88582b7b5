/*
 * Feeds a fixed sequence of playback states straight into the view's state callback and then runs
 * its timeout task twice. Each listener call is recorded as a string, so one ordered list shows
 * which states produced which callbacks and which produced none.
 */
package android.media.ViviTV.player.widget;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BufferStint;

/** The player's states reach the app's listeners as prepared, buffering info, stints and errors. */
@RunWith(RobolectricTestRunner.class)
public class DolitVideoViewTest {
    @Test
    public void playerStatesBecomeListenerCalls() {
        DolitVideoView view = new DolitVideoView(RuntimeEnvironment.getApplication(), true);
        List<String> calls = new ArrayList<>();
        view.setOnPreparedListener((p, a, b) -> calls.add("prepared"));
        view.setOnInfoListener((p, what, extra) -> calls.add("info " + what));
        view.setOnErrorListener((p, what, extra, t) -> calls.add("error " + what));
        // Records the method name and whether the passed object is a BufferStint, so the stint's
        // type is checked without reading its fields.
        view.setOnPlayerEventListener((p, method, msg, obj) -> calls.add(method + " " + (obj instanceof BufferStint)));

        view.onPlaybackStateChanged(Player.STATE_BUFFERING); // opening: not a stall
        view.onPlaybackStateChanged(Player.STATE_READY);
        // Buffering after a ready state is reported as info -700001. The next ready reports
        // -700002 and also hands a BufferStint to the event listener under LiveBufStintEnd.
        view.onPlaybackStateChanged(Player.STATE_BUFFERING);
        view.onPlaybackStateChanged(Player.STATE_READY);
        view.timeoutRunnable.run(); // already prepared: no timeout
        // Clearing the flag lets the second run of the timeout task report -700004 through the
        // error listener. The earlier run must come first, while the view still counts as
        // prepared.
        view.prepared = false;
        view.timeoutRunnable.run();

        assertEquals(List.of("prepared", "info -700001", "info -700002", "LiveBufStintEnd true",
                "error -700004"), calls);
    }
}
