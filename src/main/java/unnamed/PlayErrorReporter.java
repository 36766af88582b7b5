/*
 * Builds one log line from the player's description, the error code and the URL. It then asks the
 * shared ErrorReporter to handle the channel. Locale.CHINA fixes how the number is formatted.
 */
package unnamed;

import android.media.ViviTV.model.persistent.LiveChannelInfo;

import java.util.Locale;

/**
 * Reports a live play error: logs it for the next report upload and has the channel's sources
 * probed and reported (throttled per channel).
 */
public class PlayErrorReporter {
    public static void report(String url, Object player, int what, LiveChannelInfo channel) {
        ErrorReporter reporter = ErrorReporter.getInstance();
        reporter.log(String.format(Locale.CHINA, "%s liveError %d %s", reporter.describe(player), what, url));
        reporter.reportLiveError(channel);
    }
}
