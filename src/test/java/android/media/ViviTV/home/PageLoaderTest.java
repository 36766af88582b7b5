/*
 * Tests PageLoader on its own. parsePageConfig turns the menu JSON into a PageConfig of MenuItems,
 * and resolvePageConfig chooses between the server and the cache file and reports where its result
 * came from, or an error code. tearDown deletes the cache file so later tests start without one.
 */
package android.media.ViviTV.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.ViviTV.BackendRule;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiEndpoints;
import unnamed.MenuItem;
import unnamed.PageConfig;
import unnamed.PageLoader;

/** The menu config's parsing and its cache file. */
@RunWith(RobolectricTestRunner.class)
public class PageLoaderTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void tearDown() {
        PageLoader.getCacheFile().delete();
    }

    @Test
    public void parsesPagesWithCustomTrendingAfterTheRows() throws Exception {
        // The input has three entries, and the middle one has no MenuItemName, so only two menu
        // items are expected. In entry A, the custom list's inner "Mine" becomes a category after
        // the regular "Row". Its numeric Id 9 is read back as the string "9", and the null Items
        // of B becomes an empty list.
        PageConfig pc = PageLoader.parsePageConfig("[{\"MenuItemName\":\"A\",\"Page\":{\"PageType\":1,"
                + "\"VariousVideoList\":[{\"Id\":\"r\",\"Name\":\"Row\",\"MovieList\":[{\"Id\":\"7\",\"MovieName\":\"M\"}]}],"
                + "\"CustomVariousVideoList\":[{\"Name\":\"CustomTrending\",\"MovieList\":[{\"Name\":\"Mine\","
                + "\"MovieList\":[{\"Id\":9,\"MovieName\":\"N\",\"ImageUrl\":\"u\"}]}]}],"
                + "\"Items\":[{\"Type\":\"image\",\"Link\":\"x\"}],\"PageID\":5}},"
                + "{\"NoName\":1},"
                + "{\"MenuItemName\":\"B\",\"Page\":{\"MovieCategoryId\":10,\"Items\":null}}]");
        assertEquals(2, pc.menuItems.size());
        MenuItem a = pc.menuItems.get(0);
        assertEquals("Row", a.netflixCategories.get(0).getName());
        assertEquals("Mine", a.netflixCategories.get(1).getName());
        assertEquals("9", a.netflixCategories.get(1).getMovieList().get(0).getId());
        assertEquals("x", a.items.get(0).getLink());
        assertEquals(5, a.pageId);
        assertEquals(10, pc.menuItems.get(1).movieCategoryId);
        assertTrue(pc.menuItems.get(1).items.isEmpty());
    }

    @Test
    public void cacheIsReadBeforeTheServerAndFailuresGiveCodes() {
        String url = ApiEndpoints.getHomePageUrl();
        // With the server up and no cache file, the result must come from the server and carry its
        // four menu items. This load also writes the cache.
        PageLoader.PageLoadResult fresh = PageLoader.resolvePageConfig(null, url, true);
        assertFalse(fresh.isFromCache());
        assertEquals(4, fresh.getPage().menuItems.size());

        // Once the server has stopped, passing true serves the cached menu. Passing false does not
        // use the cache and yields a nonzero error code.
        backend.server.stop();
        PageLoader.PageLoadResult cached = PageLoader.resolvePageConfig(null, url, true);
        assertTrue(cached.isFromCache());
        assertEquals("Featured", cached.getPage().menuItems.get(0).name);
        assertTrue(PageLoader.resolvePageConfig(null, url, false).getErrorCode() != 0);
    }
}
