/*
 * Holds one season's name and its episode entries in public fields, passed between screens as
 * Serializable. getItems and getEpisodes return the same list, which is null when no items were
 * set.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A season: a named group of a source's episodes.
 */
public class EpisodeGroup implements Serializable {
    public String name;
    public ArrayList<Item> items;

    public String getName() {
        return name;
    }

    public List<Item> getItems() {
        return items;
    }

    public List<Item> getEpisodes() {
        return items;
    }

    /** An episode of the season: its id in the source's flat list and its number. */
    public static class Item implements Serializable {
        /**
         * id indexes the source's flat episode list, while episodeNumber is the number shown for
         * the episode.
         */
        public String id;
        public String episodeId;
        public String title;
        public int episodeNumber;

        public String getId() {
            return id;
        }

        public String getEpisodeId() {
            return episodeId;
        }

        public String getTitle() {
            return title;
        }

        public int getEpisodeNumber() {
            return episodeNumber;
        }
    }
}
