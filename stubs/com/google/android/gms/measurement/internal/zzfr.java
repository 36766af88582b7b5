package com.google.android.gms.measurement.internal;

import android.util.Log;

/**
 * Stand-in for Play Services measurement's service object (not served by Maven Central), with only
 * the chain MeasurementLogger calls: zzay() gives the service's logger, zzj() one of its channels,
 * zza(message) writes the message to the Android log.
 */
public class zzfr {

    private final Logger logger = new Logger();

    public Logger zzay() {
        return logger;
    }

    /** The service's logger. */
    public static class Logger {

        private final Channel channel = new Channel(Log.INFO);

        public Channel zzj() {
            return channel;
        }
    }

    /** One log level of the logger. */
    public static class Channel {

        public static final String TAG = "Measurement";

        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void zza(String message) {
            Log.println(priority, TAG, message);
        }
    }
}
