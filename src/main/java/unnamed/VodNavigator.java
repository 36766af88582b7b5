/*
 * Starts VodPlayer with a history-kind record for the recommended title that carries only its id
 * and category.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.VodPlayer;
import android.os.Bundle;

/**
 * Opens a recommended title in the player: its record is handed on and the player loads the detail.
 */
public class VodNavigator {
    public static void openDetail(Context context, int id, String category) {
        Bundle extra = new Bundle();
        // The text fields are empty strings rather than null, and all counters start at zero.
        extra.putSerializable("playinfo", new VodRecode(id, "", "", category, VodLauncher.KIND_HISTORY, 0, 0, 0, ""));
        Intent intent = new Intent(context, VodPlayer.class);
        intent.putExtra("VODEXTRA", extra);
        context.startActivity(intent);
    }
}
