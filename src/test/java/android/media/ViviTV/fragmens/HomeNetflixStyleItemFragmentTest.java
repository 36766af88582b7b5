/*
 * Exercises the Netflix-style page. The show helper gives it categories, a listener that collects
 * every reported item into selected, and a top focus view, then attaches it and idles past its
 * delayed first-row focus. Tests focus posters through each row's layout manager and press keys on
 * the row views. They read the VodPlayer intent back with record, and getNextStartedActivity
 * consumes each intent, so every call sees the next one. The section adapter holds one entry per
 * category plus one more, so an empty list still gives a single item.
 */
package android.media.ViviTV.fragmens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.media.ViviTV.BackendRule;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.HomeNetflixSectionAdapter;
import android.media.ViviTV.model.HomeNetflixCategory;
import android.media.ViviTV.model.HomeNetflixItem;
import android.media.ViviTV.model.persistent.VodRecode;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Netflix-style page: rows with their padding, focus reported to the host, OK opens, play loads the detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeNetflixStyleItemFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Grows by one entry each time the page reports a focused item. Tests read the last entry to
     * find the current title.
     */
    final List<HomeNetflixItem> selected = new ArrayList<>();

    /**
     * The ids are numeric strings because the player record carries them as int vod ids, so "102"
     * arrives as 102.
     */
    static HomeNetflixItem item(String id, String name) {
        HomeNetflixItem item = new HomeNetflixItem();
        item.setId(id);
        item.setMovieName(name);
        item.setInfo("about " + name);
        return item;
    }

    HomeNetflixStyleItemFragment show(FragmentActivity activity, List<HomeNetflixCategory> categories) {
        HomeNetflixStyleItemFragment page = new HomeNetflixStyleItemFragment();
        page.setCategories(categories);
        // The listener is set before attaching so that the page's own first-row focus, 200 ms
        // after showing, is already reported.
        page.setListener(selected::add);
        page.setTopFocusView(new View(activity));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // the shown page focuses its first row after 200 ms
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        return page;
    }

    @Test
    public void rowsReportFocusOpenOnOkAndPlayFromTheDetail() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeNetflixStyleItemFragment page = show(activity, Arrays.asList(
                new HomeNetflixCategory("a", "", Arrays.asList(item("101", "River Town"), item("102", "Locked Garden"))),
                new HomeNetflixCategory("b", "", Arrays.asList(item("103", "Seeded Journey")))));
        // The first report is 101, the first poster of the first row.
        assertEquals("101", selected.get(0).getId());
        // Two categories give three adapter items. The extra item is there even with no
        // categories, as emptyPageShowsWithoutRows checks.
        assertEquals(3, page.sectionAdapter.getItemCount());

        HomeNetflixSectionAdapter.SectionViewHolder row = (HomeNetflixSectionAdapter.SectionViewHolder)
                page.binding.sectionGridView.findViewHolderForAdapterPosition(0);
        // The row title comes from the category_trending string, not from the category id "a".
        assertEquals(activity.getString(R.string.category_trending), row.titleView.getText().toString());
        // a padding entry, the two posters, then homeColumnCount - 1 fillers
        assertEquals(1 + 2 + 4, row.rowAdapter.getItemCount());

        // Position 2 is the second poster, because position 0 is the padding entry. The test idles
        // 300 ms before reading the last report.
        row.getRowView().getLayoutManager().findViewByPosition(2).requestFocusFromTouch();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("102", selected.get(selected.size() - 1).getId());
        assertEquals("Locked Garden", page.binding.movieNameText.getText().toString());

        // Both the down and the up event are sent. OK then opens the focused title, 102, in
        // VodPlayer.
        row.getRowView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        row.getRowView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(102, record(activity).getVodId());

        // Focusing position 1 selects 101. The play key goes to the outer grid, which loads the
        // title's detail before starting the player, hence the wait.
        row.getRowView().getLayoutManager().findViewByPosition(1).requestFocusFromTouch();
        page.binding.sectionGridView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
        BackendRule.waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        VodRecode played = record(activity);
        assertEquals(101, played.getVodId());
        // Source index 1 and episode index 2 are not on the poster item, so they come from the
        // loaded detail.
        assertEquals(1, played.getSourceIndex());
        assertEquals(2, played.getEpisodeIndex());
    }

    @Test
    public void rightPastTheLastTitleKeepsItAndOkOpensIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeNetflixStyleItemFragment page = show(activity, Arrays.asList(
                new HomeNetflixCategory("a", "", Arrays.asList(item("101", "River Town"), item("102", "Locked Garden")))));
        HomeNetflixSectionAdapter.SectionViewHolder row = (HomeNetflixSectionAdapter.SectionViewHolder)
                page.binding.sectionGridView.findViewHolderForAdapterPosition(0);
        // Position 2 is the last real poster; the fillers come after it.
        View last = row.getRowView().getLayoutManager().findViewByPosition(2);
        last.requestFocusFromTouch();
        // D-pad right, as the window moves focus: to the view that the focus search finds
        last.focusSearch(View.FOCUS_RIGHT).requestFocus(View.FOCUS_RIGHT);
        // Whatever view the rightward search reached, OK still opens 102, so focus stays on the
        // last title instead of moving onto a filler.
        row.getRowView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        row.getRowView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(102, record(activity).getVodId());
    }

    /**
     * Consumes the next started intent, checks that it targets VodPlayer, and unwraps the
     * VodRecode from the playinfo entry of the VODEXTRA bundle.
     */
    static VodRecode record(FragmentActivity activity) {
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("android.media.ViviTV.player.VodPlayer", started.getComponent().getClassName());
        return (VodRecode) started.getBundleExtra("VODEXTRA").getSerializable("playinfo");
    }

    @Test
    public void emptyPageShowsWithoutRows() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeNetflixStyleItemFragment page = show(activity, new ArrayList<>());
        // With no categories the adapter holds only its extra entry, and nothing was reported, so
        // focusedItem stays null.
        assertEquals(1, page.sectionAdapter.getItemCount());
        assertNull(page.focusedItem);
    }
}
