package unnamed;

import android.media.ViviTV.MainApp;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports a source that failed to play, so that the server can mend it; sent in the background.
 */
public class HttpProbe {
    public static void reportPlayError(String name, ArrayList<VideoSource> sources, String season, int episode,
                                       String url) {
        final List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("name", name));
        params.add(new Pair<>("season", season));
        params.add(new Pair<>("episode", String.valueOf(episode)));
        params.add(new Pair<>("url", url));
        params.add(new Pair<>("sources", String.valueOf(sources == null ? 0 : sources.size())));
        MainApp.executor.execute(new Runnable() {
            @Override
            public void run() {
                ApiClient.post(ApiEndpoints.getBaseUrl() + "vod/play_error", params);
            }
        });
    }
}
