package android.media.ViviTV.player;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.activity.BaseActivity;

/** The live TV player, which some editions open as home. */
public class LivePlayer extends BaseActivity {

    public static final String EXTRA_CHANNEL_ID = "channelId";

    /** Opens the player on the channel with this id. */
    public static void startWithChannelId(Context context, String channelId) {
        context.startActivity(new Intent(context, LivePlayer.class).putExtra(EXTRA_CHANNEL_ID, channelId));
    }
}
