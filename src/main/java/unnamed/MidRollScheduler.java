/*
 * Plays mid-roll ad groups once the play position passes each group's delay. While no group is
 * playing, a tick on the main handler polls the position every second. When a group's time comes,
 * the tick stops rescheduling itself, and show() steps through the group's ads with one delayed
 * post per ad. When the group ends, the ticks start again. start() and stop() switch the whole
 * cycle on and off, and done[] makes sure each group is played at most once.
 */
package unnamed;

import android.media.ViviTV.ad.model.MiddleAdInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Mid-roll scheduler: checks the play position every second and, once a group's time has come,
 * shows the group's ads one after the other.
 */
public class MidRollScheduler {
    private final PositionProvider positionProvider;
    private final List<MiddleAdInfo[]> groups;
    private final AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One flag per group, parallel to groups. Once set it stays set, so seeking back never replays
     * a group.
     */
    private final boolean[] done;
    private boolean running;
    private SessionReporter.InfoProvider infoProvider;

    public MidRollScheduler(PositionProvider positionProvider, List<MiddleAdInfo[]> groups, AdListener listener) {
        this.positionProvider = positionProvider;
        this.groups = groups;
        this.listener = listener;
        this.done = new boolean[groups.size()];
    }

    public void setInfoProvider(SessionReporter.InfoProvider infoProvider) {
        this.infoProvider = infoProvider;
    }

    /**
     * The first tick is posted, not run, so it happens on the main looper after this call returns.
     */
    public void start() {
        running = true;
        handler.post(tick);
    }

    public void stop() {
        running = false;
        // Removes every pending post, both ticks and ad steps, so an ad in progress gets no
        // onStopAd.
        handler.removeCallbacksAndMessages(null);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Read in seconds and compared with each group's delay in seconds.
            int position = positionProvider.getPositionSeconds();
            for (int g = 0; g < groups.size(); g++) {
                MiddleAdInfo first = firstOf(groups.get(g));
                // A group's delay is that of its first non-null ad, and a group of only nulls
                // never starts. Example: at position 30 with delays 10 and 20 both pending, group
                // 0 starts now and group 1 on a tick after group 0 ends.
                if (!done[g] && first != null && position >= first.getDelaySeconds()) {
                    done[g] = true;
                    listener.onAdStart(g);
                    show(g, 0);
                    // Returning without rescheduling pauses the polling while the group plays;
                    // show() restarts it at the end.
                    return;
                }
            }
            // Reached only when no group is due; polling continues once a second.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Shows ad index of the group and schedules the next index after that ad's duration. The group
     * ends at the array's end or at the first null entry.
     */
    private void show(final int group, final int index) {
        MiddleAdInfo[] ads = groups.get(group);
        if (!running) {
            return;
        }
        // A null entry ends the group early, even if later entries are set.
        if (index >= ads.length || ads[index] == null) {
            listener.onAdComplete(group);
            listener.onAdDismiss();
            handler.postDelayed(tick, 1000);
            return;
        }
        final MiddleAdInfo ad = ads[index];
        listener.onShowAd(ad);
        // Each ad lasts at least one second: a duration of 0 gives 1000 ms, and 5 gives 5000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onStopAd(ad);
                show(group, index + 1);
            }
        }, Math.max(1, ad.getDurationSeconds()) * 1000L);
    }

    private static MiddleAdInfo firstOf(MiddleAdInfo[] group) {
        for (MiddleAdInfo ad : group) {
            if (ad != null) {
                return ad;
            }
        }
        return null;
    }
}
