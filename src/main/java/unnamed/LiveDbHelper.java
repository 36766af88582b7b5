package unnamed;

import android.content.Context;
import android.media.ViviTV.model.persistent.LiveChannelInfo;

import java.util.HashMap;
import java.util.Map;

/** The local live channel store. */
public class LiveDbHelper {
    private static LiveDbHelper instance;
    public final Map<Integer, LiveChannelInfo> channels = new HashMap<>();

    public static synchronized LiveDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LiveDbHelper();
        }
        return instance;
    }

    public LiveChannelInfo getChannel(int vId) {
        return channels.get(vId);
    }
}
