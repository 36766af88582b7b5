/*
 * Measures this app's received bytes per second with TrafficStats. A self-rescheduling Runnable on
 * the main handler samples once per PERIOD_MS. Each sample after the first compares bytes and
 * wall-clock time with the previous sample and reports KB/s to the listener. start() resets the
 * baseline, and stop() removes the pending sample.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.Locale;

/**
 * Samples the app's download speed once a second between start() and stop() and tells its
 * listener on the main thread.
 */
public class NetSpeedMonitor {
    public interface SpeedListener {
        void onSpeedChanged(float kbPerSecond, String text);
    }

    public static final long PERIOD_MS = 1000;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SpeedListener listener;
    /**
     * -1 means no baseline yet, so the first sample after start() only records values.
     */
    public long lastBytes = -1;
    public long lastTime;
    public boolean running;
    public final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            sample();
            handler.postDelayed(this, PERIOD_MS);
        }
    };

    public void setListener(SpeedListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) return;
        running = true;
        // Resetting here keeps bytes received while stopped from being counted as one large jump.
        lastBytes = -1;
        // The first sample runs right away on the caller's thread, and it posts the following ones
        // to the main handler.
        sampler.run();
    }

    /**
     * Only the pending post is removed; a sample already running still completes.
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(sampler);
    }

    public void sample() {
        // TrafficStats returns -1 when unsupported; clamping to 0 keeps that from giving a
        // negative count.
        long bytes = Math.max(0, TrafficStats.getUidRxBytes(Process.myUid()));
        long now = System.currentTimeMillis();
        // The now > lastTime check avoids dividing by zero or a negative interval when the clock
        // does not advance.
        if (lastBytes >= 0 && now > lastTime && listener != null) {
            // Example: 204800 bytes over 1000 ms gives 204800 / 1024 * 1000 / 1000 = 200.0, shown
            // as "200.0KB/s".
            float speed = (bytes - lastBytes) / 1024f * 1000f / (now - lastTime);
            listener.onSpeedChanged(speed, String.format(Locale.CHINA, "%.1fKB/s", speed));
        }
        lastBytes = bytes;
        lastTime = now;
    }
}
