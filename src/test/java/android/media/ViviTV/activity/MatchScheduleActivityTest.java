/*
 * Drives the match schedule screen end to end under Robolectric. It builds the real activity while
 * the backend rule serves data, waits until the left menu holds five matches, and clicks the first
 * row. It then checks that the started intent targets MatchPlayActivity and carries that match as
 * a serializable extra.
 */
package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.media.ViviTV.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.MatchEvent;

/** The schedule screen through the real activity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MatchScheduleActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void listsTheMatchesAndOpensTheChosenOne() {
        MatchScheduleActivity a = Robolectric.buildActivity(MatchScheduleActivity.class).setup().get();
        // Loading finishes after setup returns, so the test polls the adapter count instead of
        // asserting at once.
        BackendRule.waitFor(() -> a.leftMenuAdapter.getItemCount() == 5);
        // Robolectric lays out nothing by itself, so measuring and laying out the list is what
        // creates its row views; without it getChildAt(0) would be null.
        a.leftMenuRecyclerView.measure(0, 0);
        a.leftMenuRecyclerView.layout(0, 0, 400, 2000);
        a.leftMenuRecyclerView.getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(MatchPlayActivity.class.getName(), next.getComponent().getClassName());
        // The first row holds match 1001, so that id must travel in the matchItem extra.
        assertEquals("1001", ((MatchEvent) next.getSerializableExtra("matchItem")).getMatchId());
    }
}
