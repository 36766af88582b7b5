/*
 * Fetches the match list on MainApp.executor, parses the JSON envelope with Gson and posts the
 * outcome to the main thread. A successful list is cached in a static field and returned again
 * when the caller asks for the cache. Every callback, cached ones included, runs later on the main
 * looper.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Loads the match schedule from the match server in the background and answers on the main
 * thread.
 */
public class MatchScheduleApi {

    public interface Callback {
        void onSuccess(List<MatchItem> list);

        void onFailure(int code, String msg);
    }

    /** The last list loaded, answered again when the caller asks for the cached list. */
    private static List<MatchItem> cachedList;

    /**
     * With useCache false, the server is always asked, and the cache is replaced only on success.
     */
    public static void loadMatchList(boolean useCache, Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (useCache && null != cachedList) {
            final List<MatchItem> list = cachedList;
            // The cached answer is also posted rather than called at once, so callers always get
            // the callback asynchronously.
            main.post(() -> callback.onSuccess(list));
            return;
        }
        // Runs on the shared executor; the network call and parsing stay off the main thread.
        MainApp.executor.execute(() -> {
            MatchApi.Result<List<MatchItem>> ret = null;
            try {
                // Any exception here, in the request or in parsing, leaves ret null.
                HttpResponse response = ApiClient.get(ApiEndpoints.getMatchListUrl(), null);
                ret = new Gson().fromJson(response.getBody(), new TypeToken<MatchApi.Result<List<MatchItem>>>() {}.getType());
            } catch (Exception e) {
                // reported as no answer below
            }
            final MatchApi.Result<List<MatchItem>> result = ret;
            // The callback and the cache write both happen on the main thread.
            main.post(() -> {
                if (null == result) {
                    // -1004 marks that no envelope was had at all, which is distinct from a server
                    // error code.
                    callback.onFailure(-1004, "no answer from the match server");
                } else if (result.getCode() != 0 || null == result.getData()) {
                    callback.onFailure(result.getCode(), result.getMessage());
                } else {
                    // Only an envelope with code 0 and non-null data is cached.
                    cachedList = result.getData();
                    callback.onSuccess(result.getData());
                }
            });
        });
    }
}
