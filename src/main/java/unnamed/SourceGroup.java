/*
 * Holds one source's name, its episode list and an optional list of episode groups. The has
 * methods treat a null list like an empty one.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One source (line) of a title: its episodes, optionally grouped into seasons.
 */
public class SourceGroup implements Serializable {
    public String name;
    public ArrayList<EpisodeItem> episodes;
    public ArrayList<EpisodeGroup> groups;

    /**
     * Returns the stored list itself, so a caller's changes show in this object.
     */
    public ArrayList<EpisodeItem> getEpisodes() {
        return episodes;
    }

    public List<EpisodeGroup> getGroups() {
        return groups;
    }

    public boolean hasGroups() {
        return groups != null && !groups.isEmpty();
    }

    public boolean hasEpisodes() {
        return episodes != null && !episodes.isEmpty();
    }
}
