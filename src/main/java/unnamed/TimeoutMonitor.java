/*
 * Holds two settable timeout values in milliseconds.
 */
package unnamed;

/**
 * The timeouts (ms) after which a stalled load is reported: short for the first bytes, long
 * for the whole start.
 */
public class TimeoutMonitor {
    public int shortTimeout;
    public int longTimeout;

    public void setShortTimeout(int ms) {
        shortTimeout = ms;
    }

    public void setLongTimeout(int ms) {
        longTimeout = ms;
    }
}
