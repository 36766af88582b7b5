/*
 * Holds the play address of a match as read by Gson.
 */
package unnamed;

/**
 * The current play address of a match: a stream URL, or the id of a live channel.
 */
public class MatchPlayInfo {
    private String playUrl;

    public String getPlayUrl() {
        return playUrl;
    }
}
