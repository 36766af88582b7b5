/*
 * Keeps today's programme guide for all channels. The first listener to register starts one
 * background fetch on MainApp.executor; it saves each channel's items through LiveDbHelper and
 * then tells every listener, on the main thread, whether the fetch worked. The loading flag blocks
 * a second fetch while one runs, and loaded blocks later fetches after a success. After a failure,
 * the next addListener tries again. The current and next programme queries read today's rows from
 * the database and compare start times as "HH:mm" text.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.model.persistent.EpgItemInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Today's programme guide of every channel: fetched from the server into the local database when
 * the first listener registers, then answered from the database. Listeners hear on the main thread.
 */
public class EpgManager {
    public interface EpgListener {
        void onEpgUpdated();

        void onEpgLoadFailed();
    }

    /**
     * Created lazily by getInstance under the class lock, and holds only the application context.
     */
    public static EpgManager instance;
    public final Context context;
    public final List<EpgListener> listeners = new CopyOnWriteArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean loading;
    public boolean loaded;

    public EpgManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized EpgManager getInstance(Context context) {
        if (instance == null) {
            instance = new EpgManager(context);
        }
        return instance;
    }

    /**
     * The same day text is sent with the request and used for database lookups, so a fetch and a
     * query made on the same day match.
     */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String nowTime() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    public void addListener(EpgListener listener) {
        listeners.add(listener);
        if (!loaded && !loading) {
            loading = true;
            // Listeners added while a fetch is running receive the same outcome when it posts
            // back.
            android.media.ViviTV.MainApp.executor.execute(this::load);
        }
    }

    public void removeListener(EpgListener listener) {
        listeners.remove(listener);
    }

    /** Fetches today's guide of all channels: {"data":{"<channel id>":[{"playTime","programName"}]}}. */
    public void load() {
        boolean ok = false;
        try {
            String day = today();
            HttpResponse response = ApiClient.get(ApiEndpoints.getEpgUrl() + "?date=" + day, false);
            if (response != null && response.isSuccessful()) {
                // A body with no "data" object throws, and the catch below turns that into a
                // failure.
                JsonObject data = JsonParser.parseString(response.getBody()).getAsJsonObject().getAsJsonObject("data");
                for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                    EpgItemInfo[] items = new Gson().fromJson(entry.getValue(), EpgItemInfo[].class);
                    // Each item is stamped with the request day so the rows can be queried by that
                    // day later.
                    for (EpgItemInfo item : items) item.playDate = day;
                    // Channels are saved one at a time. A failure partway leaves the earlier
                    // channels stored, while listeners are told the load failed.
                    LiveDbHelper.getInstance(context).saveEpg(entry.getKey(), day, Arrays.asList(items));
                }
                ok = true;
            }
        } catch (RuntimeException ignored) {
        }
        final boolean success = ok;
        // The state flags and callbacks run on the main thread, and only after all saving is done.
        mainHandler.post(() -> {
            loading = false;
            loaded = success;
            for (EpgListener listener : listeners) {
                if (success) listener.onEpgUpdated();
                else listener.onEpgLoadFailed();
            }
        });
    }

    /** The programme on air now, or null. */
    public EpgItemInfo getCurrentProgram(String vId) {
        List<EpgItemInfo> items = LiveDbHelper.getInstance(context).queryByDay(today(), vId);
        String now = nowTime();
        EpgItemInfo current = null;
        for (EpgItemInfo item : items) {
            // Keeps the last item whose start is not after now, so the result is the latest
            // programme that has started only if queryByDay returns items in start order.
            // Zero-padded "HH:mm" texts compare correctly as strings.
            if (item.getPlayTime().compareTo(now) <= 0) current = item;
        }
        return current;
    }

    /** Today's programmes after the one on air. */
    public List<EpgItemInfo> getNextPrograms(String vId) {
        List<EpgItemInfo> next = new ArrayList<>();
        String now = nowTime();
        for (EpgItemInfo item : LiveDbHelper.getInstance(context).queryByDay(today(), vId)) {
            // Only strictly later start times count, so a programme starting this very minute is
            // treated as current, not next.
            if (item.getPlayTime().compareTo(now) > 0) next.add(item);
        }
        return next;
    }
}
