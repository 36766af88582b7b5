/*
 * A Timer whose worker thread is a daemon, so it never holds the process open.
 */
package unnamed;

import java.util.Timer;

/**
 * A daemon timer for the player's periodic tasks.
 */
public class HeartbeatTimer extends Timer {
    public HeartbeatTimer() {
        super(true);
    }
}
