/*
 * Makes blocking GET requests to the match server with a matchId parameter and parses the JSON
 * envelope with Gson into Result of the right data type. Both public calls go through fetch(),
 * which folds a missing response, a missing body and any exception into null. Callers must run off
 * the main thread and check for null before reading code.
 */
package unnamed;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Blocking calls to the match server: a match's detail and its play address. Each answer is the
 * app's {"code", "message", "data"} envelope; null means no answer could be had.
 */
public class MatchApi {

    /** The parsed envelope: code 0 is success. */
    public static class Result<T> {
        /**
         * Filled by Gson through reflection; there are no setters.
         */
        private int code;
        private String message;
        private T data;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public T getData() {
            return data;
        }
    }

    public static Result<MatchDetail> fetchMatchDetail(String matchId) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson knows to build
        // MatchDetail inside the envelope.
        return fetch(ApiEndpoints.getMatchDetailUrl(), matchId, new TypeToken<Result<MatchDetail>>() {}.getType());
    }

    public static Result<MatchPlayInfo> fetchMatchPlayInfo(String matchId) {
        return fetch(ApiEndpoints.getMatchPlayUrl(), matchId, new TypeToken<Result<MatchPlayInfo>>() {}.getType());
    }

    /**
     * Returns null when there is no response or body, and on any exception, including network and
     * JSON errors.
     */
    private static <T> Result<T> fetch(String url, String matchId, Type type) {
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("matchId", matchId));
        try {
            HttpResponse response = ApiClient.get(url, params);
            if (null == response || null == response.getBody()) {
                return null;
            }
            // A new Gson instance is made per call; the body is parsed as is, with the target type
            // chosen by the caller.
            return new Gson().fromJson(response.getBody(), type);
        } catch (Exception e) {
            return null;
        }
    }
}
