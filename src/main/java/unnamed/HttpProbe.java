/*
 * Two tools for failed playback. probe makes one request to a URL and returns the HTTP status with
 * the elapsed time, and appendDetail adds that result to an error text when the text starts with a
 * URL. reportPlayError sends the failed title, season, episode, URL and source count to the
 * vod/play_error endpoint on MainApp.executor. probe blocks its caller until a reply, an error or
 * a timeout.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.util.Log;
import android.util.Pair;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Probes a stream URL with one HTTP request and reports its status; reports a source that failed to play, so
 * that the server can mend it.
 */
public class HttpProbe {
    public static class ProbeOptions {
        public final boolean followRedirects;

        public ProbeOptions(boolean followRedirects) {
            this.followRedirects = followRedirects;
        }
    }

    public static class ProbeResult {
        /** HTTP status, or -1 when no connection was made. */
        public final int httpErr;
        public final int extra;

        public ProbeResult(int httpErr, int extra) {
            this.httpErr = httpErr;
            this.extra = extra;
        }

        public int getHttpErr() {
            return httpErr;
        }

        public int getExtra() {
            return extra;
        }
    }

    public static ProbeResult probe(String url, ProbeOptions options) {
        long start = System.currentTimeMillis();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(options.followRedirects);
            // Both timeouts are 5 seconds, so a probe that connects slowly and then reads slowly
            // can take about 10 seconds before it fails.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            connection.disconnect();
            // extra is the elapsed time in milliseconds, counted from before the connection was
            // opened.
            return new ProbeResult(code, (int) (System.currentTimeMillis() - start));
        } catch (Exception e) {
            // Any failure, such as a malformed URL, a refused connection or a timeout, gives
            // status -1 together with the time spent until the failure.
            return new ProbeResult(-1, (int) (System.currentTimeMillis() - start));
        }
    }

    public static void log(String msg) {
        Log.d("HttpProbe", msg);
    }

    /** Appends a probe of the URL that starts the detail, if it starts with one. */
    public static void appendDetail(String detail, StringBuilder out) {
        if (detail == null || !detail.startsWith("http")) return;
        // The URL is the text up to the first whitespace, so a detail made of a URL, a space and
        // an error message probes only the URL.
        String url = detail.split("\\s+")[0];
        // Redirects are always followed here, so a redirecting source reports the status of the
        // final target.
        ProbeResult result = probe(url, new ProbeOptions(true));
        // Appends a new line of the form Probe:<status>,<ms>ms, for example Probe:404,120ms or
        // Probe:-1,5003ms.
        out.append(String.format(Locale.CHINA, "\nProbe:%d,%dms", result.getHttpErr(), result.getExtra()));
    }

    public static void reportPlayError(String name, ArrayList<VideoSource> sources, String season, int episode,
                                       String url) {
        final List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("name", name));
        params.add(new Pair<>("season", season));
        params.add(new Pair<>("episode", String.valueOf(episode)));
        params.add(new Pair<>("url", url));
        // Only the number of sources is sent, and 0 when the list is null.
        params.add(new Pair<>("sources", String.valueOf(sources == null ? 0 : sources.size())));
        // The post runs on the shared executor and its reply is never read, so the caller returns
        // at once.
        MainApp.executor.execute(new Runnable() {
            @Override
            public void run() {
                ApiClient.post(ApiEndpoints.getBaseUrl() + "vod/play_error", params);
            }
        });
    }
}
