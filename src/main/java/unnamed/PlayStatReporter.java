/*
 * Lazy singleton with synchronized creation. It posts the video id, the event and the current
 * account name to the play-stat URL on the app executor.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends play statistics (a channel's play events such as "end") to the server in the background.
 */
public class PlayStatReporter {
    public static PlayStatReporter instance;

    public static synchronized PlayStatReporter getInstance() {
        if (instance == null) instance = new PlayStatReporter();
        return instance;
    }

    public void report(final int vId, final String event) {
        final List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("vid", String.valueOf(vId)));
        params.add(new Pair<>("event", event));
        // The account name is read when report is called, not when the post later runs.
        params.add(new Pair<>("account", MainApp.getAccountName()));
        MainApp.executor.execute(() -> ApiClient.post(ApiEndpoints.getPlayStatUrl(), params));
    }
}
