/*
 * Runs the detail request on MainApp's executor and parses a successful body with fastjson into a
 * SourceGroupList. It then hands exactly one result, the detail or a failure code, to the callback
 * through a main-looper handler.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.alibaba.fastjson.JSON;

import java.util.Collections;

/**
 * Loads a title's detail: GET {base}/vod/detail?id=, answered by the detail's JSON, or an error
 * reply {"code": n}. The callback runs on the main thread.
 */
public class VodDetailLoader {
    public interface Callback {
        void onLoaded(SourceGroupList detail);

        void onFailed(int code);
    }

    public static void load(Context context, final int vodId, Object options, final Callback callback) {
        // Created on the calling thread but bound to the main looper, so the callback lands on the
        // main thread wherever load is called from.
        final Handler main = new Handler(Looper.getMainLooper());
        MainApp.executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = ApiClient.get(ApiEndpoints.getBaseUrl() + "vod/detail",
                        Collections.singletonList(new Pair<>("id", String.valueOf(vodId))));
                SourceGroupList detail = null;
                // -1 is the code reported when no response arrives at all.
                int code = -1;
                if (response != null && response.isSuccessful()) {
                    try {
                        detail = JSON.parseObject(response.getBody(), SourceGroupList.class);
                    } catch (Exception e) {
                        // -2 marks a successful reply whose body failed to parse.
                        code = -2;
                    }
                } else if (response != null) {
                    code = response.getErrorCode(-1);
                }
                final SourceGroupList loaded = detail;
                final int failure = code;
                // Exactly one of the two callbacks is posted per load.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            callback.onLoaded(loaded);
                        } else {
                            callback.onFailed(failure);
                        }
                    }
                });
            }
        });
    }
}
