/*
 * Stores an account, loads the channel list and saves three days of guide for channel 101 against
 * the stub backend. It then runs the review loader and waits for its callback. Setup resets the
 * shared database helper and the loader's cache, so every test starts with nothing cached. The
 * second load happens after the stub server stops, so it can only succeed from the cache that the
 * first load filled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.ViviTV.BackendRule;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.persistent.EpgItemInfo;
import android.media.ViviTV.model.persistent.EpgItemReviewInfo;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Catch-up list: the server's recordings merged with the local (or collected) guide, newest day first, then cached. */
@RunWith(RobolectricTestRunner.class)
public class EpgReviewLoaderTest {
    @Rule
    public BackendRule backend = new BackendRule();
    List<EpgItemReviewInfo> result;
    boolean fromCache;

    @Before
    public void guide() {
        // Dropping the singleton makes the next getInstance build a fresh helper for this test's
        // application.
        LiveDbHelper.instance = null;
        // Without this, a list cached by an earlier test would come back on the first load and
        // report fromCache.
        EpgReviewLoader.reviewCache.evictAll();
        MainApp.saveAccount("viewer", "tv2024");
        // The test expects zero here before any guide is saved.
        assertEquals(0, LiveDataLoader.load(RuntimeEnvironment.getApplication())); // channels and the server date
        // Today, yesterday and the day before each get two programmes, at 06:00 and at 12:00.
        for (int i = 0; i < 3; i++) {
            String day = LocalDate.now().minusDays(i).toString();
            LiveDbHelper.getInstance(RuntimeEnvironment.getApplication()).saveEpg("101", day, Arrays.asList(
                    new EpgItemInfo(day, "06:00", "Morning News"), new EpgItemInfo(day, "12:00", "Midday News")));
        }
    }

    List<EpgItemReviewInfo> load() {
        // Reset first, so the wait below ends only on this load's own callback.
        result = null;
        new EpgReviewLoader(RuntimeEnvironment.getApplication(), "101", ApiEndpoints.getReviewUrl("101")) {
            @Override
            public void onLoaded(List<EpgItemReviewInfo> list, boolean cached) {
                fromCache = cached;
            }

            @Override
            public void onReviewsReady(List<EpgItemReviewInfo> list) {
                result = list;
            }
        }.execute();
        // The loader delivers its list asynchronously, so this blocks until onReviewsReady has set
        // result.
        BackendRule.waitFor(() -> result != null);
        return result;
    }

    @Test
    public void daysComeNewestFirstWithHourUrlsAndEndTimesThenFromCache() {
        List<EpgItemReviewInfo> days = load();
        assertEquals(7, days.size()); // the server's three days, four more from the collected guide
        // The oldest day comes from the collected guide, not from the server, so its programmes
        // carry no play URL.
        assertEquals(null, days.get(6).getEpgItemInfoList().get(0).getPlayUrl());
        assertEquals(LocalDate.now().toString(), days.get(0).getStartTime());
        EpgItemReviewInfo yesterday = days.get(1);
        assertEquals(LocalDate.now().minusDays(1).toString(), yesterday.getStartTime());
        EpgItemInfo morning = yesterday.getEpgItemInfoList().get(0);
        String compact = LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        // The play URL joins the channel id, the day in compact yyyyMMdd form and the two-digit
        // start hour. The 06:00 programme therefore ends in "record-101-" plus the day plus
        // "06.m3u8".
        assertEquals(backend.server.baseUrl() + "live/stream/record-101-" + compact + "06.m3u8", morning.getPlayUrl());
        // A programme ends when the next one on the same day begins.
        assertEquals("12:00", morning.getEndTime());
        EpgItemInfo midday = yesterday.getEpgItemInfoList().get(1);
        assertEquals("06:00", midday.getEndTime()); // the next day's first programme
        // The last programme of a day borrows the next day's first start time, and it is flagged
        // as ending on the next day.
        assertTrue(midday.isEndTimeAtNextDay());

        // With the server stopped, the second load must still return all seven days, and it must
        // say they came from the cache.
        backend.server.stop();
        assertEquals(7, load().size());
        assertTrue(fromCache);
    }
}
