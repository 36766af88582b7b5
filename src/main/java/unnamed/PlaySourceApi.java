/*
 * Blocking client for the play_url endpoint. query sends the file id as a GET parameter, parses
 * the JSON body with fastjson and fills a Result tagged with that id. A transport failure sets
 * code -1 and leaves channel and sources null. A reply without items also keeps sources null,
 * which isValid treats as unusable. Callers run query off the main thread and can use matches to
 * drop a Result that no longer fits the current file.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Fetches the play sources of an episode file from the server: GET {base}/vod/play_url?fileId=,
 * answered by {"code":0,"channel":"...","items":[source, ...]}.
 */
public class PlaySourceApi {
    private final Context context;

    public PlaySourceApi(Context context) {
        this.context = context;
    }

    /** The sources of the file; a result with code -1 when the server cannot be reached. Blocks. */
    public Result query(String fileId) {
        Result result = new Result(fileId);
        HttpResponse response = ApiClient.get(ApiEndpoints.getBaseUrl() + "vod/play_url",
                Collections.singletonList(new Pair<>("fileId", fileId)));
        if (response == null || !response.isSuccessful()) {
            result.code = -1;
            return result;
        }
        JSONObject json = JSON.parseObject(response.getBody());
        // getIntValue gives 0 when code is missing, so a reply without code counts as success.
        result.code = json.getIntValue("code");
        result.channel = json.getString("channel");
        if (json.containsKey("items")) {
            // Copied into an ArrayList because Result exposes that concrete type.
            result.sources = new ArrayList<>(json.getJSONArray("items").toJavaList(VideoSource.class));
        }
        return result;
    }

    /** The sources of one file id. */
    public static class Result {
        public final String id;
        public int code;
        public String channel;
        public ArrayList<VideoSource> sources;

        public Result(String id) {
            this.id = id;
        }

        public ArrayList<VideoSource> getItems() {
            return sources;
        }

        public void setSources(ArrayList<VideoSource> sources) {
            this.sources = sources;
        }

        public int getCode() {
            return code;
        }

        public String getChannel() {
            return channel;
        }

        public boolean matches(String fileId) {
            // A null id never matches, not even a null fileId.
            return id != null && id.equals(fileId);
        }

        /** Fetched without error and with sources. */
        public boolean isValid() {
            return code == 0 && sources != null && !sources.isEmpty();
        }
    }
}
