/*
 * Tests VideoCateBiz's static loaders against the backend rule. loadCategory parses a menu's
 * category tree and caches it. loadFilter fetches list pages keyed by a sorted query string and
 * reports server and network failures as codes. requestFilterData strips unset filter choices from
 * the caller's map. Stopping the server partway through a test shows which answers come from the
 * cache, and TimedCache is tested on its own for its size and age limits.
 */
package android.media.ViviTV.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.media.ViviTV.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.ApiEndpoints;
import unnamed.ApiResult;
import unnamed.TimedCache;
import unnamed.VideoFilterData;

/** VideoCateBiz's public calls against the backend stand-in: category and list loads, their caches and error codes. */
@RunWith(RobolectricTestRunner.class)
public class VideoCateBizTest {
    @Rule
    public BackendRule backend = new BackendRule();

    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Takes an even number of arguments as key and value pairs, in order.
     */
    static Map<String, String> query(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void categoryTreeIsParsedAndCachedPerMenu() {
        VideoCateBiz.LoadCategoryResult result = VideoCateBiz.loadCategory("10", "", true);
        // Menu 10 gives four sub-categories, and its first item filter is Action.
        assertEquals(4, result.getFilterMap().get(VideoCateBiz.FILTER_KEY_SUB_CATEGORY).size());
        assertEquals("Action", result.getFilterMap().get(VideoCateBiz.FILTER_KEY_ITEM).get(0).getName());
        backend.server.stop();
        // With the server stopped the very same object comes back, even with null as the second
        // argument, so null and empty are taken alike for the cached tree.
        assertSame(result, VideoCateBiz.loadCategory("10", null, true));
        // Passing false skips the cache, and with no server to answer the load gives null.
        assertNull(VideoCateBiz.loadCategory("10", "", false));
    }

    @Test
    public void listPagesAreCachedByTheirSortedQueryAndErrorsKeepTheServerCode() {
        Map<String, String> params = new LinkedHashMap<>(query("submenuid", "101", "page", "1", "area", ""));
        // Empty values are dropped and keys are sorted, which turns the three entries into
        // page=1&submenuid=101.
        assertEquals("page=1&submenuid=101", VideoCateBiz.buildQueryString(params));
        ApiResult<VideoFilterData> first = VideoCateBiz.loadFilter(ApiEndpoints.getVodListUrl(), params, context, true);
        assertEquals(0, first.getCode());
        assertEquals(10, first.getData().items.size());
        // Menu 101 has ten rows on page 1 and two pages in all.
        assertEquals(2, first.getData().getPageCount());

        // Menus 104 and 103 fail on the server with 403 and 1101, and loadFilter returns those
        // codes unchanged.
        assertEquals(403, VideoCateBiz.loadFilter(ApiEndpoints.getVodListUrl(), query("submenuid", "104", "page", "1"), context, true).getCode());
        assertEquals(1101, VideoCateBiz.loadFilter(ApiEndpoints.getVodListUrl(), query("submenuid", "103", "page", "1"), context, true).getCode());

        backend.server.stop();
        // The keys come in a different order here but still reach the page cached above, because
        // the query is sorted first.
        ApiResult<VideoFilterData> cached = VideoCateBiz.loadFilter(ApiEndpoints.getVodListUrl(), query("page", "1", "submenuid", "101"), context, true);
        assertEquals(10, cached.getData().items.size());
        // The cached result holds a different list object from the first call, so changing one
        // leaves the other alone.
        assertNotSame(first.getData().items, cached.getData().items);
        // Page 2 was never fetched, so with the server down the load fails with -1004.
        assertEquals(-1004, VideoCateBiz.loadFilter(ApiEndpoints.getVodListUrl(), query("submenuid", "102", "page", "2"), context, true).getCode());
    }

    @Test
    public void allAndNoLimitChoicesAreNotSent() {
        // ALL and No limit mean no filter, so requestFilterData removes both from the map it is
        // given.
        Map<String, String> params = query("submenuid", "102", "item", "ALL", "area", "No limit");
        VideoCateBiz.requestFilterData(ApiEndpoints.getVodListUrl(), params, context);
        assertEquals(query("submenuid", "102"), params);
    }

    @Test
    public void timedCacheDropsExpiredAndOldestEntries() throws InterruptedException {
        // The cache holds at most two entries, each for 50 ms, so adding c removes the oldest
        // entry, a.
        TimedCache<String> cache = new TimedCache<>(2, 50);
        cache.put("a", "1");
        cache.put("b", "2");
        cache.put("c", "3");
        assertNull(cache.get("a"));
        assertEquals("3", cache.get("c"));
        // A real sleep passes the 50 ms age, and idling the looper runs any delayed removal, after
        // which c is gone.
        Thread.sleep(60);
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
        assertNull(cache.get("c"));
    }
}
