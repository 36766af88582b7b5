/*
 * Keeps one process-wide stream id that any thread can set and read.
 */
package unnamed;

/**
 * The id of the P2P stream now playing.
 */
public class StreamRegistry {
    /**
     * Declared volatile so a reading thread sees the last id set.
     */
    private static volatile String currentStreamId;

    public static void setCurrentStreamId(String id) {
        currentStreamId = id;
    }

    public static String getCurrentStreamId() {
        return currentStreamId;
    }
}
