/*
 * Posts the account name and password to the live list endpoint, turns the reply into a result
 * code through parse, and stores that code in both MainApp.liveErrorCode and
 * LiveDbHelper.lastErrorCode. parse saves categories and channels into LiveDbHelper only on full
 * success, so every failure leaves the stored data as it was.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fetches the live categories and channels of the signed-in account from the server into the local
 * live database. Runs on a worker thread.
 */
public class LiveDataLoader {
    public static final int OK = 0;
    public static final int ERR_NO_DATA = -1009;
    public static final int ERR_NO_RESPONSE = -1010;
    public static final int ERR_BAD_DATA = -4001;

    /** 0 on success, -1009 when the server has no channels, else the error code. */
    public static int load(Context context) {
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("account", MainApp.getAccountName()));
        params.add(new Pair<>("password", MainApp.getPassword()));
        HttpResponse response = ApiClient.post(ApiEndpoints.getLiveListUrl(), params);
        int code = parse(context, response);
        MainApp.getInstance().liveErrorCode = code;
        LiveDbHelper.lastErrorCode = code;
        return code;
    }

    public static int parse(Context context, HttpResponse response) {
        if (response == null || !response.isSuccessful()) {
            // A null response gives -1010, and a non-2xx reply returns its HTTP status, for
            // example 404.
            return response == null ? ERR_NO_RESPONSE : response.getStatusCode();
        }
        try {
            JsonObject json = JsonParser.parseString(response.getBody()).getAsJsonObject();
            int code = json.get("code").getAsInt();
            // A nonzero server code is passed through unchanged.
            if (code != 0) return code;
            JsonObject data = json.getAsJsonObject("data");
            Gson gson = new Gson();
            List<LiveTypeInfo> types = Arrays.asList(gson.fromJson(data.get("types"), LiveTypeInfo[].class));
            List<LiveChannelInfo> channels = Arrays.asList(gson.fromJson(data.get("channels"), LiveChannelInfo[].class));
            // The server time is applied before the emptiness check, so even a reply with no
            // channels updates it.
            if (json.has("serverTime")) {
                MainApp.setServerTime(json.get("serverTime").getAsLong());
            }
            // The database is written only when both lists are non-empty.
            if (types.isEmpty() || channels.isEmpty()) return ERR_NO_DATA;
            LiveDbHelper.getInstance(context).saveLiveData(types, channels);
            return OK;
        } catch (RuntimeException e) {
            return ERR_BAD_DATA;
        }
    }
}
