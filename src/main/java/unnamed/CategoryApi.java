/*
 * Sends the sub-menu id to the category_lock endpoint under the base URL and maps the reply into
 * an ApiResult. It never returns null.
 */
package unnamed;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The VOD category calls that are not lists: the lock check of a sub menu. */
public class CategoryApi {
    /** -1004: no reply; -1003: an unreadable reply; else the server's code (0 = ok, with the lock state). */
    public static ApiResult<CategoryLockInfo> checkCategoryLock(String subMenuId) {
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("submenuid", subMenuId));
        HttpResponse response = ApiClient.request(ApiEndpoints.getBaseUrl() + "vod/category_lock", null, params);
        if (response == null) {
            return new ApiResult<>(-1004, null);
        }
        try {
            ApiResult<CategoryLockInfo> result = new Gson().fromJson(response.getBody(),
                    new TypeToken<ApiResult<CategoryLockInfo>>() { }.getType());
            // Gson yields null for an empty body, and that case is treated like a parse failure.
            return result != null ? result : new ApiResult<>(-1003, null);
        } catch (Exception e) {
            // Malformed JSON or a type mismatch ends here, with code -1003 and no data.
            return new ApiResult<>(-1003, null);
        }
    }
}
