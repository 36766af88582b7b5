/*
 * Lazy singleton that fetches a channel's guide from the collect-EPG URL. It turns the JSON "data"
 * object into one list of programmes per day key and stamps each programme with its day.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.model.persistent.EpgItemInfo;
import android.net.Uri;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The fallback guide of a channel, fetched from the server by the channel's collect-EPG name when
 * the local guide has no programmes for a day. Blocking; call it on a worker thread.
 */
public class CollectEpgProvider {
    public static CollectEpgProvider instance;

    public static synchronized CollectEpgProvider getInstance(Context context) {
        if (instance == null) instance = new CollectEpgProvider();
        return instance;
    }

    /** Days and their programmes: {"data":{"yyyy-MM-dd":[{"playTime","programName"}]}}. */
    public List<Pair<String, List<EpgItemInfo>>> fetchCollectEpg(String channelId, String collectEpg) {
        List<Pair<String, List<EpgItemInfo>>> days = new ArrayList<>();
        // Without a collect name, no request is made and the result is an empty list.
        if (collectEpg == null || collectEpg.isEmpty()) return days;
        // Both the channel id and the name are URL-encoded into the query string.
        HttpResponse response = ApiClient.get(ApiEndpoints.getCollectEpgUrl() + "?channel=" + Uri.encode(channelId)
                + "&name=" + Uri.encode(collectEpg), false);
        // A missing or unsuccessful reply yields an empty list rather than an error.
        if (response == null || !response.isSuccessful()) return days;
        JsonObject data = JsonParser.parseString(response.getBody()).getAsJsonObject().getAsJsonObject("data");
        // Days come in the JSON object's key order, which Gson's JsonObject preserves.
        for (Map.Entry<String, JsonElement> day : data.entrySet()) {
            EpgItemInfo[] items = new Gson().fromJson(day.getValue(), EpgItemInfo[].class);
            // playDate is filled from the day key, since the programme entries themselves give
            // only the time and the name.
            for (EpgItemInfo item : items) item.playDate = day.getKey();
            // The entries are copied into an ArrayList, so callers may add to or remove from each
            // day's list; the Arrays.asList view is fixed-size.
            days.add(new Pair<>(day.getKey(), new ArrayList<>(Arrays.asList(items))));
        }
        return days;
    }
}
