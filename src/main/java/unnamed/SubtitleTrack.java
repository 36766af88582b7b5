/*
 * A subtitle track entry with a type, a path and a display name. toString gives the name, so a
 * list that prints the entry shows the name.
 */
package unnamed;

/**
 * A subtitle track of the playing video; the type "disable" turns subtitles off.
 */
public class SubtitleTrack {
    public String type;
    public String path;
    public String name;

    public SubtitleTrack(String type, String path, String name) {
        this.type = type;
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return name;
    }
}
