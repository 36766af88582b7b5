/*
 * Places HomeItemFragment inside a real HomeActivity and drives its grid of page cells: an image
 * cell, a banner row and a favourites row. The poster adapter HomeMovieAdapterRr is tested on its
 * own. Helpers build PageItem cells and banners and read the VodRecode given to the last started
 * activity. A login is set before each test and cleared after it, because MainApp holds it
 * statically. The favourites tests save records through VodRecordStore and check that the row
 * updates while it is shown and after being scrolled off and back, but not once the page has been
 * given new items.
 */
package android.media.ViviTV.fragmens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.adapters.HomeMovieAdapterRr;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.viewholders.ViewHolderFavorite;
import android.media.ViviTV.viewholders.ViewHolderHorizonScroll;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.VodRecordStore;
import unnamed.LoginResult;
import unnamed.MovieItem;
import unnamed.PageItem;

/** The item grid page in the home screen: image cell, banner row with its "more" entry, favourites row; poster grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeItemFragmentTest {
    /** The home is behind the licence check: the test sets a login in force. */
    @Before
    public void login() {
        LoginResult result = new LoginResult();
        result.status = 4;
        result.permanent = true;
        MainApp.setLoginInfo(result);
    }

    @After
    public void logout() {
        // Clearing the static login keeps it from carrying over into tests that run later.
        MainApp.setLoginInfo(null);
    }

    /**
     * Builds a page cell of a given type and layout style, width by height cells in size, which
     * opens link when clicked.
     */
    static PageItem cell(String type, int style, int width, int height, String link) {
        PageItem item = new PageItem();
        item.type = type;
        item.layoutStyle = style;
        item.cellCountWidth = width;
        item.cellCountHeight = height;
        item.link = link;
        return item;
    }

    static PageItem.PageBanner banner(String url) {
        PageItem.PageBanner banner = new PageItem.PageBanner();
        banner.url = url;
        return banner;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the activity
     * started since the previous call.
     */
    static int openedVod(HomeActivity activity) {
        return ((VodRecode) org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()
                .getBundleExtra("VODEXTRA").getSerializable("playinfo")).getVodId();
    }

    @Test
    public void cellsOpenTheirLinksAndTheFavouritesRowFollowsTheRecords() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Saving this record first puts vod 101 at the front of the favourites row.
        VodRecordStore.getInstance(activity).save(new VodRecode(101, "River Town", "", "2", 1, 0, 0, 0, null), true);
        // The banner row's own link becomes a trailing more entry after its two banners, so the
        // row holds three items.
        PageItem banners = cell("banner", HomeItemFragment.STYLE_BANNERS, 120, 22, "list?id=7&parent=Autogen");
        banners.banners.addAll(Arrays.asList(banner("vod?id=101"), banner("vod?id=102")));
        HomeItemFragment page = new HomeItemFragment();
        // The cells sit in order: the image at position 0, the banner row at 1 and the favourites
        // row at 2.
        page.setPageItems(Arrays.asList(cell("image", 0, 40, 20, "vod?id=103"), banners, cell("favorite", 0, 120, 30, "")));
        // commitNow adds the page at once, and the looper pass lets the grid lay out its rows.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        page.gridView.getLayoutManager().findViewByPosition(0).performClick();
        // Clicking the image cell opens vod 103 from its link.
        assertEquals(103, openedVod(activity));

        ViewHolderHorizonScroll row = (ViewHolderHorizonScroll) page.gridView.findViewHolderForAdapterPosition(1);
        assertEquals(3, row.adapter.getItemCount());
        // The more entry keeps the link up to the parent parameter, so list?id=7&parent=Autogen
        // becomes list?id=7.
        assertEquals("list?id=7", row.items.get(2).url);
        // Position 1 in the row is the second banner, which opens vod 102.
        row.layoutManager.findViewByPosition(1).performClick();
        assertEquals(102, openedVod(activity));

        ViewHolderFavorite favourites = (ViewHolderFavorite) page.gridView.findViewHolderForAdapterPosition(2);
        int shown = favourites.adapter.getItemCount();
        assertEquals(101, favourites.adapter.getItem(0).getVodId());
        // A record saved while the row is on screen appears at its front after one looper pass.
        VodRecordStore.getInstance(activity).save(new VodRecode(102, "Locked Garden", "", "2", 3, 0, 0, 0, null), true);
        ShadowLooper.idleMainLooper();
        assertEquals(shown + 1, favourites.adapter.getItemCount());
        assertEquals(102, favourites.adapter.getItem(0).getVodId());
    }

    @Test
    public void favouritesRowScrolledOffMeanwhileComesBackWithTheNewRecord() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeItemFragment page = new HomeItemFragment();
        // An image 1000 cells high after the favourites row lets the grid scroll that row fully
        // away.
        page.setPageItems(Arrays.asList(cell("favorite", 0, 120, 30, ""), cell("image", 0, 120, 1000, "vod?id=103")));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();
        ViewHolderFavorite favourites = (ViewHolderFavorite) page.gridView.findViewHolderForAdapterPosition(0);
        int shown = favourites.adapter.getItemCount();

        // Scrolling 2000 pixels down detaches the favourites row, which shows as its view having
        // no parent.
        page.gridView.scrollBy(0, 2000);
        ShadowLooper.idleMainLooper();
        assertNull(favourites.itemView.getParent());
        // The record is saved while the row is off screen, so the row cannot update in place.
        VodRecordStore.getInstance(activity).save(new VodRecode(104, "Two Winters", "", "2", 5, 0, 0, 0, null), true);
        ShadowLooper.idleMainLooper();
        // Scrolling back binds position 0 again, and the bound row has to show the record saved in
        // the meantime.
        page.gridView.scrollBy(0, -4000);
        ShadowLooper.idleMainLooper();
        assertEquals(shown + 1, ((ViewHolderFavorite) page.gridView.findViewHolderForAdapterPosition(0)).adapter.getItemCount());
    }

    @Test
    public void favouritesRowOfARebuiltPageNoLongerReloads() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeItemFragment page = new HomeItemFragment();
        page.setPageItems(Arrays.asList(cell("favorite", 0, 120, 30, "")));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();
        ViewHolderFavorite favourites = (ViewHolderFavorite) page.gridView.findViewHolderForAdapterPosition(0);
        int shown = favourites.adapter.getItemCount();

        // The new items drop the favourites row, but the old holder still keeps its adapter.
        page.setPageItems(Arrays.asList(cell("image", 0, 120, 30, "vod?id=103")));
        ShadowLooper.idleMainLooper();
        VodRecordStore.getInstance(activity).save(new VodRecode(105, "Salt Road", "", "2", 5, 0, 0, 0, null), true);
        ShadowLooper.idleMainLooper();
        // The old holder's count does not change, so a row that is no longer in the page stops
        // following saves.
        assertEquals(shown, favourites.adapter.getItemCount());
    }

    /** Right on the last visible banner scrolls on and focuses the next one; a row with no banner list stays empty. */
    @Test
    public void bannerRowScrollsOnToTheNextBannerAndTakesNoBannerList() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PageItem banners = cell("banner", HomeItemFragment.STYLE_BANNERS, 120, 22, "");
        // Twelve banners are more than the row shows at once, so the last visible banner has a
        // next one.
        for (int i = 0; i < 12; i++) {
            banners.banners.add(banner("vod?id=" + (101 + i)));
        }
        PageItem none = cell("banner", HomeItemFragment.STYLE_BANNERS, 120, 22, "");
        // A null banner list has to give an empty row without throwing.
        none.banners = null;
        HomeItemFragment page = new HomeItemFragment();
        page.setPageItems(Arrays.asList(banners, none));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((ViewHolderHorizonScroll) page.gridView.findViewHolderForAdapterPosition(1)).adapter.getItemCount());

        RecyclerView list = ((ViewHolderHorizonScroll) page.gridView.findViewHolderForAdapterPosition(0)).recyclerView;
        // The last child is the last banner laid out, and next is the adapter position right after
        // it.
        View last = list.getChildAt(list.getChildCount() - 1);
        int next = list.getChildAdapterPosition(last) + 1;
        last.requestFocus();
        last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // One second of looper time lets the scroll and the focus move finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(next, list.getChildAdapterPosition(list.getFocusedChild()));
    }

    @Test
    public void posterGridShowsVersionsAndOpensOnOk() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Only the first movie has a version, so the second one's version view is hidden.
        MovieItem hd = new MovieItem();
        hd.title = "River Town";
        hd.version = "1080";
        MovieItem plain = new MovieItem();
        plain.title = "Locked Garden";
        List<MovieItem> clicked = new ArrayList<>();
        HomeMovieAdapterRr adapter = new HomeMovieAdapterRr(activity, Arrays.asList(hd, plain));
        adapter.setItemListener(new HomeMovieAdapterRr.MovieItemListener() {
            @Override
            public void onItemClick(int position, MovieItem item) {
                clicked.add(item);
            }

            @Override
            public void onItemSelected(int position, MovieItem item) {
            }
        });
        // The adapter is tested in its own RecyclerView set as the activity's content, outside the
        // fragment.
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new LinearLayoutManager(activity));
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        ShadowLooper.idleMainLooper();

        HomeMovieAdapterRr.MovieViewHolder first = (HomeMovieAdapterRr.MovieViewHolder) grid.findViewHolderForAdapterPosition(0);
        HomeMovieAdapterRr.MovieViewHolder second = (HomeMovieAdapterRr.MovieViewHolder) grid.findViewHolderForAdapterPosition(1);
        assertEquals("1080", first.versionView.getText().toString());
        assertEquals(View.GONE, second.versionView.getVisibility());
        // requestFocusFromTouch gives the view focus even in touch mode, so the centre key reaches
        // it.
        second.itemView.requestFocusFromTouch();
        second.itemView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        second.itemView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        // Only the second movie, the one pressed, is passed to onItemClick.
        assertEquals(Arrays.asList(plain), clicked);
    }
}
