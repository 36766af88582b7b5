/*
 * Plain measurement holder. getRefBitrate picks the bitrate to compare with, e.g. an estimate of 0
 * and a format bitrate of 2000000 gives 2000000.
 */
package unnamed;

/**
 * Throughput measured over a stretch of playback, and the bitrates to compare it with.
 */
public class PlayerStats {
    public long durationMs;
    /** Measured throughput in bits per second. */
    public long measuredThroughputBps;
    public long bitrateEstimate;
    public long formatBitrate;

    /** The bandwidth estimate when there is one, else the stream format's bitrate. */
    public long getRefBitrate() {
        return bitrateEstimate > 0 ? bitrateEstimate : formatBitrate;
    }
}
