package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.model.persistent.VodRecode;
import android.os.Bundle;

/** Opens a VOD title in the VOD player, which loads its detail from the record's id. */
public class VodLauncher {
    public static final String PLAYER_CLASS = "android.media.ViviTV.player.VodPlayer";

    public static void openDetail(Context context, int vodType, int vodId) {
        open(context, new VodRecode(vodId, null, null, null, vodType, 0, 0, 0, null));
    }

    public static void openVod(Context context, int vodId, String source) {
        VodRecode record = new VodRecode(vodId, null, null, null, 0, 0, 0, 0, null);
        record.setSource(source);
        open(context, record);
    }

    public static void open(Context context, VodRecode record) {
        Bundle extra = new Bundle();
        extra.putSerializable("playinfo", record);
        Intent intent = new Intent().setClassName(context, PLAYER_CLASS).putExtra("VODEXTRA", extra);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
