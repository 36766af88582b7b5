package unnamed;

/**
 * An audio track of the playing video; the track id "disable" turns audio off.
 */
public class SourceItem {
    public String trackId;
    public String name;

    public SourceItem(String trackId, String name) {
        this.trackId = trackId;
        this.name = name;
    }

    public String getTrackId() {
        return trackId;
    }

    @Override
    public String toString() {
        return name;
    }
}
