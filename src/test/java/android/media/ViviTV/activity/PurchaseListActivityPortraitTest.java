/*
 * Checks the paged purchase history of PurchaseListActivityPortrait against the backend rule. The
 * user id comes either from a real login call or straight from preferences, and the activity loads
 * page 1 of ten rows into its adapter. Each down press at the end of the list fetches the next
 * page and appends it. A data observer counts adapter changes so that each pull waits for its own
 * load. The last test calls loadPurchases directly to show that a fetched page reaches the adapter
 * only after the main looper runs.
 */
package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;

import android.media.ViviTV.BackendRule;
import android.media.ViviTV.MainApp;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import unnamed.AccountApi;
import unnamed.PreferenceHelper;

/** The purchase history: ten a page, each pull appends the next page until the records end. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseListActivityPortraitTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aValidLoginListsThatUsersPurchases() {
        // the licence stand-in refuses every login: the test answers this one itself, in force, for user 1001
        backend.server.route("signed/account/login", request -> BackendServer.Reply.json(
                "{\"status\":4,\"permanent\":true,\"sessionId\":\"s1\",\"userId\":\"1001\"}"));
        // With the route above answering, login leaves user 1001 in place. The next test writes
        // the same userId to preferences directly and gets the same ten rows.
        AccountApi.login(MainApp.getContext(), backend.server.baseUrl() + "signed/", false, "demo", "demo123");
        PurchaseListActivityPortrait activity = Robolectric.buildActivity(PurchaseListActivityPortrait.class).setup().get();
        BackendRule.waitFor(() -> activity.adapter != null);
        assertEquals(10, activity.adapter.getItemCount());
    }

    @Test
    public void pullingAppendsTheNextPageUntilTheEnd() {
        PreferenceHelper.putString(MainApp.getContext(), "userId", "1001");
        PurchaseListActivityPortrait activity = Robolectric.buildActivity(PurchaseListActivityPortrait.class).setup().get();
        BackendRule.waitFor(() -> activity.adapter != null);
        assertEquals(10, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.binding.emptyView.getVisibility());

        // The loading icon is tinted with SRC_IN, which keeps the icon's shape and replaces its
        // colour.
        assertEquals(PorterDuff.Mode.SRC_IN, ((PorterDuffColorFilter) activity.binding.loadingIcon.getColorFilter()).getMode());

        // A one-element array lets the anonymous observer raise a count that the waitFor lambda
        // can read. Only onChanged is counted, so an append reported through a different notify
        // call would go unseen.
        int[] loads = {0};
        activity.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        // The user has 23 records. Pulls give 20, then 23, then still 23 once the records run out.
        // Even that last pull has to raise onChanged, or the wait below would never see a change.
        int[] expected = {20, 23, 23};
        for (int count : expected) {
            int before = loads[0];
            // Scrolling to the last row and idling lets the list settle at its end before the down
            // press is sent to the refresh layout.
            activity.binding.purchaseList.scrollToPosition(activity.adapter.getItemCount() - 1);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            activity.binding.refreshLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            // Two seconds of looper time let any delayed load or animation run before the test
            // waits on the observer.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            BackendRule.waitFor(() -> loads[0] > before);
            assertEquals(count, activity.adapter.getItemCount());
        }
    }

    @Test
    public void theNextPageIsShownOnlyFromTheMainThread() throws Exception {
        PreferenceHelper.putString(MainApp.getContext(), "userId", "1001");
        PurchaseListActivityPortrait activity = Robolectric.buildActivity(PurchaseListActivityPortrait.class).setup().get();
        BackendRule.waitFor(() -> activity.adapter != null);
        // Page 2 in append mode makes loadPurchases add to the rows already loaded instead of
        // replacing them, which gives 20.
        activity.pageNumber = 2;
        activity.appendMode = true;
        activity.loadPurchases();
        // This polls up to 500 times at 20 ms, about ten seconds, for the background read to fill
        // the purchases list.
        for (int waits = 0; activity.purchases.size() < 20 && waits < 500; waits++) {
            Thread.sleep(20);
        }
        // page 2 is read in the background; the rows on screen stay page 1 until the main thread hands it on
        assertEquals(10, activity.adapter.getItemCount());
        // Running the main looper lets the posted hand-over run, after which the adapter shows all
        // 20 rows.
        ShadowLooper.idleMainLooper();
        assertEquals(20, activity.adapter.getItemCount());
    }
}
