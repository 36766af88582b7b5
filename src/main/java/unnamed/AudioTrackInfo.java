/*
 * Value holder for one selectable audio track, with its id and display name.
 */
package unnamed;

/**
 * An audio track of the playing video; the track id "disable" turns audio off.
 */
public class AudioTrackInfo {
    public String trackId;
    public String name;

    public AudioTrackInfo(String trackId, String name) {
        this.trackId = trackId;
        this.name = name;
    }

    public String getTrackId() {
        return trackId;
    }

    /**
     * The picker's ArrayAdapter shows this text as the row. There is no equals override, so
     * setSelected matches only the same instance.
     */
    @Override
    public String toString() {
        return name;
    }
}
