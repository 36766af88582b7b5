/*
 * Runs SearchActivity against the backend rule. Text typed into the input starts a search whose
 * results fill the grid, and an OK key on a selected result starts the player with that title. A
 * word that matches nothing leaves the grid empty and shows the empty text.
 */
package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;

import android.media.ViviTV.BackendRule;
import android.media.ViviTV.model.persistent.VodRecode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The search screen against the backend stand-in: typed words list the matching titles, OK opens one. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void typedWordsListTheMatchingTitlesAndOkOpensOne() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView grid = activity.binding.searchResult;
        // Mixed case and reversed word order still find exactly one title, vod 101.
        activity.binding.searchKeybordInput.setText("town RIVER");
        // Results arrive after the text changes and not within it, so the test polls the grid
        // count.
        BackendRule.waitFor(() -> grid.getCount() == 1);
        assertEquals(View.GONE, activity.binding.searchEmptyText.getVisibility());

        // The grid needs focus, a selection and a looper pass before the centre key can act on
        // item 0.
        grid.requestFocus();
        grid.setSelection(0);
        ShadowLooper.idleMainLooper();
        // The click is sent as a full key press, down and then up.
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        ShadowLooper.idleMainLooper();
        VodRecode opened = (VodRecode) Shadows.shadowOf(activity).getNextStartedActivity()
                .getBundleExtra("VODEXTRA").getSerializable("playinfo");
        assertEquals(101, opened.getVodId());

        // Replacing the text runs a new search, which empties the grid and shows the empty view.
        activity.binding.searchKeybordInput.setText("nowhere");
        BackendRule.waitFor(() -> activity.binding.searchEmptyText.getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getCount());
    }
}
