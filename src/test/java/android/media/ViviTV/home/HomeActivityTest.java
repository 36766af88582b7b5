/*
 * Tests for the home screen under Robolectric, each run against the server that BackendRule
 * provides. The static login helper writes a LoginResult into MainApp, and start builds and sets
 * up HomeActivity and keeps its controller. A test that needs the home screen must call login
 * before start, because without it the activity finishes and opens Pre_launcher instead. The menu
 * arrives asynchronously, so tests poll with BackendRule.waitFor before touching pages. tearDown
 * winds down the activity and clears the login, hotelIdRequired and the page cache file, so no
 * test inherits another's state or cached menu.
 */
package android.media.ViviTV.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.ViviTV.BackendRule;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.Pre_launcher;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.fragmens.HomeItemFragment;
import android.media.ViviTV.fragmens.HomeNetflixStyleItemFragment;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.FavVideoActivity;
import android.media.ViviTV.activity.InstalledAppListActivity;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.viewholders.ViewHolderHorizonScroll;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Date;
import java.util.Locale;

import unnamed.VodRecordStore;
import unnamed.LoginResult;
import unnamed.PageLoader;

/** The home screen, started behind the licence check with a login result the test sets. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private ActivityController<HomeActivity> controller;

    /**
     * Expiry is the current time plus daysLeft whole days, formatted as "yyyy-MM-dd HH:mm" in the
     * US locale. The long literal keeps the product in long arithmetic: 30 days is 2,592,000,000
     * ms, which would overflow an int. A negative daysLeft gives a past date. The method is static
     * so that the other home and player tests can share it.
     */
    static void login(int daysLeft) {
        LoginResult result = new LoginResult();
        result.status = 4;
        result.expireDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                .format(new Date(System.currentTimeMillis() + daysLeft * 86_400_000L));
        MainApp.setLoginInfo(result);
    }

    /**
     * The controller is kept in the field so that tearDown can run the lifecycle down. setup()
     * takes the activity through create, start and resume, so the licence check has already run
     * when this returns.
     */
    HomeActivity start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        // The field stays null in a test that never called start, such as the history test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // These are statics and outlive a single test, so each one is reset here.
        MainApp.setLoginInfo(null);
        MainApp.hotelIdRequired = false;
        PageLoader.getCacheFile().delete();
    }

    @Test
    public void withoutLicenceTheLauncherOpensInstead() {
        // No login was set, so the activity is expected to finish straight away and hand over to
        // the launcher.
        HomeActivity activity = start();
        assertTrue(activity.isFinishing());
        assertEquals(Pre_launcher.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadsAndCachesTheMenuOrOffersReload() {
        login(30);
        HomeActivity activity = start();
        HomeContentFragment content = (HomeContentFragment) activity.contentView;
        // The adapter is only set once the menu has loaded, which happens off the main thread.
        BackendRule.waitFor(() -> content.vpMain.getAdapter() != null);
        assertEquals("Featured", ((RadioButton) content.rgTitle.getChildAt(0)).getText().toString());
        assertTrue(content.pages.get(0) instanceof HomeNetflixStyleItemFragment);
        // Focus alone must move the pager, with no click needed. Tab 1 gives pager item 1.
        content.rgTitle.getChildAt(1).requestFocus();
        assertEquals(1, content.vpMain.getCurrentItem());
        // The first successful load must already have written the menu cache.
        assertTrue(PageLoader.getCacheFile().length() > 0);

        // Once the server is stopped and the cache is deleted, a reload has neither source, so the
        // reload view has to show again.
        backend.server.stop();
        PageLoader.getCacheFile().delete();
        activity.binding.reloadView.reloadButton.performClick();
        BackendRule.waitFor(() -> activity.binding.reloadView.getRoot().getVisibility() == View.VISIBLE);
    }

    @Test
    public void bannerRowOfTheMenuShowsAndOpensItsTitles() {
        login(30);
        HomeActivity activity = start();
        HomeContentFragment content = (HomeContentFragment) activity.contentView;
        BackendRule.waitFor(() -> content.vpMain.getAdapter() != null);
        // Focusing tab 2 selects its page, and that page is a HomeItemFragment whose grid holds
        // the rows.
        content.rgTitle.getChildAt(2).requestFocus();
        HomeItemFragment page = (HomeItemFragment) content.pages.get(2);
        BackendRule.waitFor(() -> page.gridView.findViewHolderForAdapterPosition(0) != null);
        // Row 0 of that page is a horizontal scroll row. Clicking its item 1 starts the player
        // with a VodRecode under "playinfo" inside the "VODEXTRA" bundle, and that record carries
        // vod id 104.
        ViewHolderHorizonScroll row = (ViewHolderHorizonScroll) page.gridView.findViewHolderForAdapterPosition(0);
        assertEquals("Two Winters", row.items.get(1).title);
        row.layoutManager.findViewByPosition(1).performClick();
        VodRecode opened = (VodRecode) shadowOf(activity).getNextStartedActivity().getBundleExtra("VODEXTRA").getSerializable("playinfo");
        assertEquals(104, opened.getVodId());
    }

    @Test
    public void menuKeyOpensTheInstalledApps() {
        login(30);
        HomeActivity activity = start();
        // The key goes through dispatchKeyEvent, so the activity's own key routing decides what
        // opens.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(InstalledAppListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyAndFavouritesListTheirOwnRecords() {
        // Records are saved directly through the store singleton. The one built with 3 must appear
        // in the favType 3 list, and the one built with 1 must not.
        VodRecordStore store = VodRecordStore.getInstance(RuntimeEnvironment.getApplication());
        store.save(new VodRecode(101, "River Town", "", "2", 3, 0, 0, 0, null), true);
        store.save(new VodRecode(102, "Locked Garden", "", "2", 1, 0, 0, 0, null), true);
        Intent history = new Intent(RuntimeEnvironment.getApplication(), FavVideoActivity.class).putExtra("favType", 3);
        ListView list = Robolectric.buildActivity(FavVideoActivity.class, history).setup().get().findViewById(R.id.lv_items);
        List<Object> titles = new ArrayList<>();
        // Adapter items are compared with title strings, so the list's adapter must hold the
        // titles themselves.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(list.getAdapter().getItem(i));
        }
        assertTrue(titles.contains("River Town"));
        assertFalse(titles.contains("Locked Garden"));
    }
}
