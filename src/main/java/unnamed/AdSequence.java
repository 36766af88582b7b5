/*
 * Plays its list once, with the default single round. setCallback and setListener both just store
 * the InfoProvider, exactly as setInfoProvider does.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Runs picture and marquee ads one after the other (once through the list).
 */
public class AdSequence extends AdPlaybackManager {
    public AdSequence(ArrayList<? extends TimedAd> ads, AdSequenceListener listener) {
        super(ads, listener);
    }

    public void setCallback(SessionReporter.InfoProvider provider) {
        setInfoProvider(provider);
    }

    public void setListener(SessionReporter.InfoProvider provider) {
        setInfoProvider(provider);
    }
}
