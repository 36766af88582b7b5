/*
 * Builds a play record for a title and starts the VOD player activity by class name. The record is
 * passed as the serializable "playinfo" inside the bundle extra "VODEXTRA".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.model.persistent.VodRecode;
import android.os.Bundle;

/**
 * Opens a VOD title in the VOD player, which loads its detail from the record's id. The record's kind
 * (its type field) is that of the player's own records, 3 (history), whatever the title's type.
 */
public class VodLauncher {
    public static final String PLAYER_CLASS = "android.media.ViviTV.player.VodPlayer";
    public static final int KIND_HISTORY = 3;

    public static void openDetail(Context context, int vodType, int vodId) {
        open(context, new VodRecode(vodId, null, null, null, KIND_HISTORY, 0, 0, 0, null));
    }

    /** Opens the title where its stored play record left it, if it has one. */
    public static void openVod(Context context, int vodId, String source) {
        VodRecode record = new VodRecode(vodId, null, null, null, KIND_HISTORY, 0, 0, 0, null);
        record.setSource(source);
        // When a stored play record exists for the title, it replaces the new one, so playback
        // resumes from it and the source argument is dropped; if several match, the last one in
        // the list wins.
        for (VodRecode stored : VodRecordStore.getInstance(context).getRecords(VodRecordStore.TYPE_PLAY_RECORD)) {
            if (stored.getVodId() == vodId) {
                record = stored;
            }
        }
        open(context, record);
    }

    public static void open(Context context, VodRecode record) {
        Bundle extra = new Bundle();
        extra.putSerializable("playinfo", record);
        Intent intent = new Intent().setClassName(context, PLAYER_CLASS).putExtra("VODEXTRA", extra);
        // Starting an activity from a non-activity context, such as the application, needs the
        // new-task flag.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
