/*
 * Groups the heartbeat post with helpers that act on an ad sequence of unknown type. report turns
 * a ReportInfo into four form params and posts them to vod/heartbeat on the calling thread, so it
 * must not run on the main thread. terminateIfPresent and applyPaused accept any object, null
 * included, and act only on the kinds they know.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * The play heartbeat: what the player is doing, sent to the server every few minutes; and the
 * stopping and pausing of the ad sequences, whichever kind they are.
 */
public class SessionReporter {
    /** Gives the heartbeat its data. */
    public interface InfoProvider {
        /**
         * The provider may return null, and report then sends nothing.
         */
        ReportInfo createInfo(SessionReporter reporter);
    }

    /** One heartbeat: the URL's channel, the state sign (o playing, e gone, b buffering ...),
     * a counter and the position in seconds. */
    public static class ReportInfo {
        public String channel;
        public String sign;
        public String platform;
        public String type;
    }

    /** Sends a heartbeat; runs on the caller's (timer) thread. */
    public static void report(SessionReporter reporter, ReportInfo info) {
        if (info == null) {
            return;
        }
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("channel", info.channel));
        params.add(new Pair<>("sign", info.sign));
        params.add(new Pair<>("platform", info.platform));
        params.add(new Pair<>("type", info.type));
        // Blocks until ApiClient returns; the reply is not read.
        ApiClient.post(ApiEndpoints.getBaseUrl() + "vod/heartbeat", params);
    }

    /** Stops an ad sequence or the mid-roll scheduler, if there is one. */
    public static void terminateIfPresent(Object sequence) {
        if (sequence instanceof AdPlaybackManager) {
            ((AdPlaybackManager) sequence).stop();
        } else if (sequence instanceof MidRollScheduler) {
            ((MidRollScheduler) sequence).stop();
        }
    }

    /**
     * Only AdPlaybackManager can be paused; a MidRollScheduler or any other object is left as it
     * is.
     */
    public static void applyPaused(Object sequence, boolean paused) {
        if (sequence instanceof AdPlaybackManager) {
            ((AdPlaybackManager) sequence).setPaused(paused);
        }
    }
}
