/*
 * Eager singleton that posts the vod id, event and percent to vod/report on the app executor.
 * report returns at once and never waits for the network.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Play statistics: a title started or ended, with the percentage watched; sent in the background.
 */
public class PlayReporter {
    private static final PlayReporter instance = new PlayReporter();

    public static PlayReporter getInstance() {
        return instance;
    }

    public void report(int vodId, String event, int percent) {
        // The params are built before the task is queued, so the values sent are the ones of the
        // call.
        final List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("id", String.valueOf(vodId)));
        params.add(new Pair<>("event", event));
        params.add(new Pair<>("percent", String.valueOf(percent)));
        MainApp.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The reply of the post is not read.
                ApiClient.post(ApiEndpoints.getBaseUrl() + "vod/report", params);
            }
        });
    }
}
