/*
 * Fetches the subtitle list of an episode file from the server and maps the JSON array to
 * OnlineSubtitle objects.
 */
package unnamed;

import android.util.Pair;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The online subtitles of an episode file: GET {base}/vod/subtitles?fileId=, answered by a JSON
 * array of {language, url}. Blocks.
 */
public class SubtitleApi {
    public static ArrayList<OnlineSubtitle> fetchSubtitles(String fileId) throws IOException {
        HttpResponse response = ApiClient.get(ApiEndpoints.getBaseUrl() + "vod/subtitles",
                Collections.singletonList(new Pair<>("fileId", fileId)));
        // A missing or unsuccessful response becomes an IOException, so callers handle a single
        // failure path.
        if (response == null || !response.isSuccessful()) {
            throw new IOException("subtitles of " + fileId + " not available");
        }
        // The result is copied into an ArrayList to match the declared return type.
        return new ArrayList<>(JSON.parseArray(response.getBody(), OnlineSubtitle.class));
    }
}
