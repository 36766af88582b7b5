/*
 * Runs the VOD list page for category id 10 in a bare activity. Setup waits until both grid pages
 * have loaded, thirteen titles in all, and the page is idle. Tests pick categories through
 * onCategorySelected with the adapter's own CategoryItem, answer password dialogs through
 * enterPassword, and read the grid count, the stored password and the last request key.
 * categoryPasswordEnabled is static on MainApp, so it is turned off after every test.
 */
package android.media.ViviTV.fragmens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.ViviTV.BackendRule;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.adapters.HomeCategoryAdapter;
import android.media.ViviTV.model.persistent.VodRecode;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.CategoryItem;

/** The VOD list page against the backend stand-in: categories, paged grid, opening a title, lock and login errors. */
@RunWith(RobolectricTestRunner.class)
public class HomeVodListFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    FragmentActivity activity;
    HomeVodListFragment page;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new HomeVodListFragment();
        page.setCategoryId("10");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // page 1 fills the grid, so the scroll listener asks for page 2 at once
        BackendRule.waitFor(() -> page.binding.videoGrid.getCount() == 13 && !page.loading);
    }

    @After
    public void reset() {
        // The field is static, so leaving it on would make later tests ask for passwords.
        MainApp.categoryPasswordEnabled = false;
    }

    /**
     * Reads the left list's adapter items directly to get the same CategoryItem that a real
     * selection would pass.
     */
    CategoryItem category(int position) {
        return (CategoryItem) ((HomeCategoryAdapter) page.binding.leftRecyclerView.getAdapter()).items.get(position);
    }

    @Test
    public void listsCategoriesPagesToTheEndAndOpensATitle() {
        // There are four categories: index 2 is locked, and index 3 answers with a login error in
        // the last test.
        assertEquals(4, page.binding.leftRecyclerView.getAdapter().getItemCount());
        assertEquals("Action", category(0).getName());
        assertEquals(2, page.pageData.getPageCount());
        // currentPage is already 2 because the second page was requested automatically.
        assertEquals(2, page.currentPage);

        // With pageCount 2 and currentPage 2 there is no page 3, so loading ends and the count
        // stays 13.
        page.loadNextPage();
        assertTrue(!page.loading);
        assertEquals(13, page.binding.videoGrid.getCount());

        // Position 12 is the thirteenth title, whose vod id is 13.
        page.onItemClick(page.binding.videoGrid, null, 12, 12);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("android.media.ViviTV.player.VodPlayer", started.getComponent().getClassName());
        VodRecode record = (VodRecode) started.getBundleExtra("VODEXTRA").getSerializable("playinfo");
        assertEquals(13, record.getVodId());
    }

    @Test
    public void lockedCategoryAsksForThePasswordAndSendsIt() {
        MainApp.categoryPasswordEnabled = true;
        // With the switch on, selecting the locked category shows a password dialog before
        // anything loads.
        page.onCategorySelected(null, 2, category(2));
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A wrong password still ends in a request, whose empty answer shows the empty tip.
        enterPassword("1111");
        BackendRule.waitFor(() -> !page.loading);
        assertEquals(View.VISIBLE, page.binding.emptyTipLayout.getVisibility());

        page.onCategorySelected(null, 1, category(1));
        BackendRule.waitFor(() -> page.binding.videoGrid.getCount() == 3);
        // Moving to an unlocked category clears the stored password.
        assertEquals("", page.password);
        page.onCategorySelected(null, 2, category(2));
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The right password is kept on the page, and the category's two titles load.
        enterPassword("2468");
        BackendRule.waitFor(() -> page.binding.videoGrid.getCount() == 2);
        assertEquals("2468", page.password);
    }

    @Test
    public void passwordForACategoryLeftMeanwhileLoadsNothing() {
        MainApp.categoryPasswordEnabled = true;
        // The dialog stays open while the user moves to category 1. The password entered
        // afterwards belongs to a category no longer shown, so the grid keeps category 1's three
        // titles.
        page.onCategorySelected(null, 2, category(2));
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        page.onCategorySelected(null, 1, category(1));
        BackendRule.waitFor(() -> page.binding.videoGrid.getCount() == 3 && !page.loading);
        enterPassword("2468");
        BackendRule.waitFor(() -> !page.loading);
        assertEquals(3, page.binding.videoGrid.getCount());
    }

    @Test
    public void aCategoryFocusedJustBeforeThePageClosesLoadsNothing() {
        // Focusing a category starts a load that runs later. After the page is removed and two
        // seconds pass, the last request key must still be the one shown before.
        String shown = page.lastRequestKey;
        page.onCategoryFocusChanged(null, 1, category(1), true);
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, page.lastRequestKey);
    }

    void enterPassword(String text) {
        // The shadow's view is the dialog's own view, the password field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // reset drops the latest dialog, so the next poll on getLatestAlertDialog sees only a
        // newly shown one.
        ShadowAlertDialog.reset();
    }

    @Test
    public void loginErrorOfThePageRequestIsShown() {
        // Category 3's page request fails with a login error. The toast formats vod_login_required
        // with 403, and the empty tip stays hidden because this is an error, not an empty list.
        page.onCategorySelected(null, 3, category(3));
        BackendRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !page.loading);
        assertEquals(activity.getString(android.media.ViviTV.R.string.vod_login_required, 403), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.binding.emptyTipLayout.getVisibility());
    }
}
