/*
 * Keeps the user's video records in one private preferences file, as a JSON array per type, read
 * lazily into a per-type cache. Reads return copies of the cached list. Save and delete change the
 * cached play-record list in place, write it back and broadcast a change. All cache access goes
 * through synchronized methods of the single instance.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.ViviTV.model.persistent.VodRecode;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/** The store of the user's video records (favourites, history ...) by type. */
public class VodRecordStore {

    private static VodRecordStore instance;
    public final Context context;
    /** Records read so far, by type. */
    public final SparseArray<List<?>> cache = new SparseArray<>();

    private VodRecordStore(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized VodRecordStore getInstance(Context context) {
        if (instance == null) {
            instance = new VodRecordStore(context);
        }
        return instance;
    }

    /** Drops the cached records of the type, so that the next read loads the current account's. */
    public synchronized void preload(int type) {
        cache.remove(type);
    }

    /** Play records (type 5): the last place reached in each title. */
    public static final int TYPE_PLAY_RECORD = 5;

    private SharedPreferences store() {
        return context.getSharedPreferences("vod_records", Context.MODE_PRIVATE);
    }

    /** The stored records of the type, newest first: a copy the caller may change. */
    public synchronized List<VodRecode> getRecords(int type) {
        // Copied so that callers cannot change the cached list that save and delete write back.
        return new ArrayList<>(cached(type));
    }

    @SuppressWarnings("unchecked")
    private List<VodRecode> cached(int type) {
        List<?> cached = cache.get(type);
        if (cached == null) {
            String json = store().getString("type_" + type, "[]");
            // Wrapped in a new ArrayList so the cache owns a list it can add to and remove from; a
            // missing key parses the default "[]" to an empty list.
            cached = new ArrayList<>(JSON.parseArray(json, VodRecode.class));
            cache.put(type, cached);
        }
        return (List<VodRecode>) cached;
    }

    private void write(int type, List<VodRecode> records, boolean now) {
        SharedPreferences.Editor editor = store().edit().putString("type_" + type, JSON.toJSONString(records));
        if (now) {
            // commit writes synchronously before returning, while apply queues the write in the
            // background.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /** Saves the play record of its title (replacing the older one); now = write at once. */
    public synchronized void save(VodRecode record, Boolean now) {
        List<VodRecode> records = cached(TYPE_PLAY_RECORD);
        removeTitle(records, record.getVodId());
        // Newest first: saving title 7 into [3, 7, 5] gives [7, 3, 5].
        records.add(0, record);
        // A null now is treated as false, so the write is asynchronous.
        write(TYPE_PLAY_RECORD, records, Boolean.TRUE.equals(now));
        notifyChanged();
    }

    public synchronized void delete(VodRecode record) {
        List<VodRecode> records = cached(TYPE_PLAY_RECORD);
        removeTitle(records, record.getVodId());
        write(TYPE_PLAY_RECORD, records, false);
        notifyChanged();
    }

    /** Tells the home rows that show records (ViewHolderFavorite) to reload. */
    private void notifyChanged() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(context.getPackageName() + ".FAVORITE_CHANGED"));
    }

    private static void removeTitle(List<VodRecode> records, int vodId) {
        // Runs backwards so a removal does not shift the entries still to be checked; every record
        // of the title is removed, not only the first.
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).getVodId() == vodId) {
                records.remove(i);
            }
        }
    }

    /** How often a failing source of the title is retried: setting "retry_count_<id>", else 2. */
    public int getRetryCount(int vodId) {
        return PreferenceHelper.getInt(context, "retry_count_" + vodId, 2);
    }
}
