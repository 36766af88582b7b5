/*
 * Turns each finished buffering stint into one line of the ErrorReporter log, tagged with the
 * current channel.
 */
package unnamed;

import android.media.ViviTV.model.persistent.LiveChannelInfo;

import java.util.Locale;

/**
 * Records the buffering stints of the live channel playing into the player report log.
 */
public class BufferStatReporter {
    public LiveChannelInfo channel;

    public void setChannel(LiveChannelInfo channel) {
        this.channel = channel;
    }

    public void onBufferStintEnd(BufferStint stint) {
        // The line holds "bufStint", then the channel's name info or "-" when no channel is set,
        // then the stall in milliseconds, then the URL.
        ErrorReporter.getInstance().log(String.format(Locale.CHINA, "bufStint %s %dms %s",
                channel == null ? "-" : channel.getSimpleNameNumInfo(), stint.durationMs, stint.url));
    }
}
