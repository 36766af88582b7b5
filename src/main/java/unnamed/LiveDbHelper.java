/*
 * Keeps live TV data in a SQLite database, reached through the getInstance singleton.
 * LiveDataLoader calls saveLiveData, which replaces all categories and channels in one transaction
 * and carries favourite marks over by vid. Readers use getCategories, getChannels and getChannel,
 * and the channel reads all go through queryChannels to turn rows back into LiveChannelInfo. Guide
 * rows are stored per channel and day by saveEpg and read back by queryByDay. The live_meta table
 * holds the update_time stamp written with each save.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.ViviTV.model.persistent.EpgItemInfo;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The local live database: channel categories, channels (with their sources, favourite mark and
 * last source), the programme guide and the time live data was last stored.
 */
public class LiveDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "live.db";
    public static final String FAVORITE_TID = "favorite_tid";
    public static final String TABLE_TYPE = "live_type";
    public static final String TABLE_CHANNEL = "live_channel";
    public static final String TABLE_EPG = "epg";
    /** Error code the server gave for the last live data load, 0 when it succeeded. */
    public static int lastErrorCode;
    /**
     * Created once under the class lock by getInstance from the application context, so it
     * outlives any one screen.
     */
    public static LiveDbHelper instance;
    /**
     * Shared by saveLiveData and queryChannels, which write the sources as a JSON array in one
     * text column and read them back.
     */
    public final Gson gson = new Gson();

    public LiveDbHelper(Context context) {
        // onCreate runs only when the database file is new, so a schema change needs a higher
        // version than 1 and steps in onUpgrade to reach existing databases.
        super(context, DB_NAME, null, 1);
    }

    public static synchronized LiveDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LiveDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Categories are keyed by tid and channels by vid. In a channel row, tids is a
        // comma-joined list of category ids, sources is a JSON array, and favorite defaults to 0.
        // The epg_day index matches the channel_id and play_date filter used by saveEpg and
        // queryByDay.
        db.execSQL("CREATE TABLE live_type (tid TEXT PRIMARY KEY, tname TEXT, password TEXT, sort INTEGER)");
        db.execSQL("CREATE TABLE live_channel (vid INTEGER PRIMARY KEY, name TEXT, num INTEGER, tids TEXT,"
                + " sources TEXT, collect_epg TEXT, favorite INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE epg (channel_id TEXT, play_date TEXT, play_time TEXT, program_name TEXT)");
        db.execSQL("CREATE INDEX epg_day ON epg (channel_id, play_date)");
        db.execSQL("CREATE TABLE live_meta (name TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static int getServerErrorCode() {
        return lastErrorCode;
    }

    /** Position of channel vId in the list, or -1. */
    public static int indexOfChannel(String tId, List<LiveChannelInfo> channels, int vId) {
        // Matching is by vId. Example: channels with vIds 5, 9 and 12 and vId 9 give 1, and vId 4
        // gives -1.
        if (channels == null) return -1;
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getvId() == vId) return i;
        }
        return -1;
    }

    /** The categories in server order; never null. */
    public List<LiveTypeInfo> getCategories(Context context) {
        List<LiveTypeInfo> list = new ArrayList<>();
        // sort holds the list index that saveLiveData stored, so ordering by it returns categories
        // in the order the server sent them.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT tid, tname, password FROM live_type ORDER BY sort", null)) {
            while (c.moveToNext()) {
                list.add(new LiveTypeInfo(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    /** The channels of category tId by number; FAVORITE_TID gives the favourites. */
    public List<LiveChannelInfo> getChannels(String tId) {
        // The favourites pseudo-category is read from the favorite column, not from tids.
        if (FAVORITE_TID.equals(tId)) {
            return queryChannels("favorite = 1", null);
        }
        // Wrapping tids in commas makes the pattern match whole ids only. Example: tids "2,13"
        // becomes ",2,13,", which matches "%,13,%" but not "%,3,%".
        return queryChannels("(',' || tids || ',') LIKE ?", new String[]{"%," + tId + ",%"});
    }

    public LiveChannelInfo getChannel(int vId) {
        // vid is the primary key, so the list holds at most one channel.
        List<LiveChannelInfo> list = queryChannels("vid = ?", new String[]{String.valueOf(vId)});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<LiveChannelInfo> queryChannels(String where, String[] args) {
        List<LiveChannelInfo> list = new ArrayList<>();
        // Columns are read by position, so the projection order must stay in step with the indices
        // below. Rows come back sorted by num.
        try (Cursor c = getReadableDatabase().query(TABLE_CHANNEL,
                new String[]{"vid", "name", "num", "tids", "sources", "collect_epg", "favorite"},
                where, args, null, null, "num")) {
            while (c.moveToNext()) {
                LiveChannelInfo info = new LiveChannelInfo();
                info.vId = c.getInt(0);
                info.name = c.getString(1);
                info.num = c.getInt(2);
                // An empty or null tids column gives an empty array, where splitting "" would give
                // one empty id.
                info.tIds = TextUtils.isEmpty(c.getString(3)) ? new String[0] : c.getString(3).split(",");
                // Parses the JSON that saveLiveData wrote from getLiveSources().
                info.sources = gson.fromJson(c.getString(4), LiveSource[].class);
                info.collectEpg = c.getString(5);
                info.favorite = c.getInt(6) != 0;
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Changes only the row with this vid, and nothing when no row has it. The mark survives the
     * next saveLiveData as long as the server still lists the channel.
     */
    public void setFavorite(int vId, boolean favorite) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite ? 1 : 0);
        getWritableDatabase().update(TABLE_CHANNEL, values, "vid = ?", new String[]{String.valueOf(vId)});
    }

    /** Replaces categories and channels, keeping the favourite marks, and records the time. */
    public void saveLiveData(List<LiveTypeInfo> types, List<LiveChannelInfo> channels) {
        SQLiteDatabase db = getWritableDatabase();
        Set<Integer> favorites = new HashSet<>();
        // Favourites are collected before the delete wipes the favorite column, and are matched
        // back by vid. Example: with channels 3 and 7 marked, a server list of 3 and 8 leaves only
        // 3 marked.
        for (LiveChannelInfo info : getChannels(FAVORITE_TID)) favorites.add(info.getvId());
        // Everything from the deletes to the meta stamp commits together. An exception skips
        // setTransactionSuccessful, so endTransaction rolls back and the old data stays.
        db.beginTransaction();
        try {
            db.delete(TABLE_TYPE, null, null);
            db.delete(TABLE_CHANNEL, null, null);
            for (int i = 0; i < types.size(); i++) {
                LiveTypeInfo type = types.get(i);
                ContentValues values = new ContentValues();
                values.put("tid", type.gettId());
                values.put("tname", type.getTname());
                values.put("password", type.getPassword());
                values.put("sort", i);
                db.insert(TABLE_TYPE, null, values);
            }
            for (LiveChannelInfo info : channels) {
                ContentValues values = new ContentValues();
                values.put("vid", info.getvId());
                values.put("name", info.getName());
                values.put("num", info.getNum());
                // Comma-joined to fit the LIKE pattern in getChannels and the split in
                // queryChannels.
                values.put("tids", TextUtils.join(",", info.gettId()));
                values.put("sources", gson.toJson(info.getLiveSources()));
                values.put("collect_epg", info.getCollectEpg());
                values.put("favorite", favorites.contains(info.getvId()) ? 1 : 0);
                db.insert(TABLE_CHANNEL, null, values);
            }
            ContentValues meta = new ContentValues();
            meta.put("name", "update_time");
            meta.put("value", String.valueOf(System.currentTimeMillis()));
            // replace on the name key keeps a single update_time row, overwritten by each save.
            db.replace("live_meta", null, meta);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** When live data was last stored, 0 if never. */
    public long getLastUpdateTime() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT value FROM live_meta WHERE name = ?",
                new String[]{"update_time"})) {
            // Gives 0 when no row exists yet, and otherwise the millisecond stamp that
            // saveLiveData wrote.
            return c.moveToFirst() ? Long.parseLong(c.getString(0)) : 0;
        }
    }

    /** Rows stored of an entity class (LiveTypeInfo or LiveChannelInfo). */
    public long count(Class<?> entity) {
        // Any class other than the two entity classes counts rows in the epg table.
        String table = entity == LiveTypeInfo.class ? TABLE_TYPE : entity == LiveChannelInfo.class ? TABLE_CHANNEL : TABLE_EPG;
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), table);
    }

    /** Replaces the programmes of one channel on one day. */
    public void saveEpg(String channelId, String date, List<EpgItemInfo> items) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting the day first makes a repeated save for the same channel and day replace
            // its rows rather than duplicate them. An empty list leaves the day empty. The delete
            // and inserts commit together.
            db.delete(TABLE_EPG, "channel_id = ? AND play_date = ?", new String[]{channelId, date});
            for (EpgItemInfo item : items) {
                ContentValues values = new ContentValues();
                values.put("channel_id", channelId);
                values.put("play_date", date);
                values.put("play_time", item.getPlayTime());
                values.put("program_name", item.getProgramName());
                db.insert(TABLE_EPG, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The programmes of a channel on a day (yyyy-MM-dd), by start time. */
    public List<EpgItemInfo> queryByDay(String date, String channelId) {
        List<EpgItemInfo> list = new ArrayList<>();
        // Rows are sorted on play_time as text, so times sort correctly only when they share a
        // fixed-width form.
        try (Cursor c = getReadableDatabase().query(TABLE_EPG, new String[]{"play_date", "play_time", "program_name"},
                "channel_id = ? AND play_date = ?", new String[]{channelId, date}, null, null, "play_time")) {
            while (c.moveToNext()) {
                list.add(new EpgItemInfo(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }
}
