/*
 * Plain pair of a stream URL and the length of its stall in milliseconds.
 */
package unnamed;

/**
 * One buffering stint of a live stream: the URL that stalled and how long it stalled.
 */
public class BufferStint {
    public String url;
    public long durationMs;

    public BufferStint(String url, long durationMs) {
        this.url = url;
        this.durationMs = durationMs;
    }
}
