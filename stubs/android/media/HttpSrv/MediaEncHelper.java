/*
 * Stand-in for the device vendor's local stream proxy helper (android.media.HttpSrv.MediaEncHelper), which is part of
 * the box's firmware and not served by any registry: there is no local proxy, so a stream is played from its own URL
 * and no extra request headers are added.
 */
package android.media.HttpSrv;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MediaEncHelper {
    private static final MediaEncHelper instance = new MediaEncHelper();

    public static MediaEncHelper get(Context context) {
        return instance;
    }

    public static MediaEncHelper getInstance(Context context) {
        return instance;
    }

    /** Request headers for a stream URL: none without the vendor proxy. */
    public Map<String, String> getHeaders(String url) {
        return new HashMap<>();
    }

    /** The URL of the stream on the local proxy: here the stream's own URL. */
    public String getLocalDownUrlWithParallelForVod(String url, int parallel, boolean direct, boolean cache) {
        return url;
    }

    public String getLocalDownUrlWithParallelForVod(String url, int parallel, boolean direct) {
        return url;
    }
}
