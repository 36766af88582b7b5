/*
 * Runs a timed loop over a list of ads, driven by one main-looper Handler. start resets the
 * counters and calls showNext. showNext announces an ad and posts a delayed step, which announces
 * the ad's end, adds its duration to elapsed and calls showNext again. The stopped flag gates both
 * showNext and the posted step, and stop clears the queue, so no callbacks fire after it. The loop
 * ends after size times rounds steps, or once totalSeconds is reached, depending on the
 * constructor used.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a sequence of ads on the main thread: each is shown for its duration, then the next;
 * the whole list is played the given number of rounds (or, with a total, until that many
 * seconds have passed). The listener hears every step.
 */
public class AdPlaybackManager {
    protected final List<? extends TimedAd> ads;
    protected final AdSequenceListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int rounds = 1;
    /**
     * A value of -1 means no time limit. Only the total-seconds constructor sets it, and that
     * constructor also makes rounds effectively unlimited.
     */
    private int totalSeconds = -1;
    private int elapsed;
    private int index;
    private boolean stopped = true;
    private SessionReporter.InfoProvider infoProvider;

    public AdPlaybackManager(ArrayList<? extends TimedAd> ads, AdSequenceListener listener) {
        this.ads = ads;
        this.listener = listener;
    }

    public AdPlaybackManager(int totalSeconds, ArrayList<? extends TimedAd> ads, AdSequenceListener listener) {
        this(ads, listener);
        this.totalSeconds = totalSeconds;
        this.rounds = Integer.MAX_VALUE;
    }

    public AdPlaybackManager(ArrayList<? extends TimedAd> ads, int rounds, AdSequenceListener listener) {
        this(ads, listener);
        this.rounds = rounds;
    }

    public void setInfoProvider(SessionReporter.InfoProvider infoProvider) {
        this.infoProvider = infoProvider;
    }

    public void start() {
        stopped = false;
        index = 0;
        elapsed = 0;
        listener.onStart();
        if (ads == null || ads.isEmpty()) {
            finish();
            return;
        }
        showNext();
    }

    private void showNext() {
        if (stopped) {
            return;
        }
        // The long cast keeps size times rounds from overflowing when rounds is Integer.MAX_VALUE.
        // Take 2 ads of 5 s each with a 20 s total: ads start at 0, 5, 10 and 15 s. Elapsed then
        // reaches 20 before a fifth ad would start, so four ads show.
        if (index >= (long) ads.size() * rounds || (totalSeconds >= 0 && elapsed >= totalSeconds)) {
            listener.onTimeUp();
            finish();
            return;
        }
        // index keeps counting across rounds, and the modulo wraps it back to the first ad.
        final TimedAd ad = ads.get(index % ads.size());
        listener.onAdStart(ad);
        listener.onAdShow(ad);
        listener.onAdShown(ad);
        // A duration below one second is treated as one, so a zero duration cannot make the loop
        // run on with no delay.
        final int seconds = Math.max(1, ad.getDurationSeconds());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (stopped) {
                    return;
                }
                listener.onAdEnd(ad);
                listener.onAdStop(ad);
                listener.onAdHidden(ad);
                listener.onAdIdle();
                elapsed += seconds;
                index++;
                showNext();
            }
        }, seconds * 1000L);
    }

    private void finish() {
        stopped = true;
        listener.onAllFinished();
        listener.onAdsFinished();
        listener.onComplete();
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void cancel() {
        stop();
    }

    public void release() {
        stop();
    }

    public boolean isStopped() {
        return stopped;
    }

    /** Pauses the sequence (the current ad stays) or resumes it with the next ad. */
    public void setPaused(boolean paused) {
        if (paused) {
            // Pausing only clears the pending end step and leaves stopped false, so no end events
            // fire for the ad on screen.
            handler.removeCallbacksAndMessages(null);
        } else if (!stopped) {
            // Resuming skips past the paused ad to the next one. It does not send that ad's end
            // events or add its time to elapsed.
            index++;
            showNext();
        }
    }
}
