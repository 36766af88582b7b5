/*
 * Carries a title's detail in public fields with plain getters. Episode counts and lookups read
 * the first source only, on the premise that every source lists the same episodes. getEpisode
 * instead indexes a given source and returns null for any index out of range.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The detail of a VOD title: its sources (lines), each with the same episodes, and what the
 * player must check before playing (password, type, free play).
 * type: 1 series, 2 pay per view, 3 VIP only.
 */
public class SourceGroupList implements Serializable {
    public int id;
    public String textId;
    public String title;
    public String category;
    public String typeName;
    public String categoryId;
    public String imageUrl;
    public String password;
    public int type;
    public String subtype;
    public boolean series;
    public boolean fullPlay;
    public boolean locked;
    public int sortOrder;
    public String sourceName;
    public String autoNext;
    public ArrayList<SourceGroup> sources;
    public ArrayList<RecommendItem> recommends;

    public int getId() {
        return id;
    }

    public String getTextId() {
        return textId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Gives the same value as getTitle.
     */
    public String getName() {
        return title;
    }

    public String getPassword() {
        return password;
    }

    public int getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    public boolean isSeries() {
        return series;
    }

    /** False while only a preview of the title may be watched. */
    public boolean isFullPlayAllowed() {
        return fullPlay;
    }

    public boolean isLocked() {
        return locked;
    }

    /** 0: episodes in ascending order; 1: the next episode is the one with the lower index. */
    public int getSortOrder() {
        return sortOrder;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getAutoNextFlag() {
        return autoNext;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<RecommendItem> getRecommendList() {
        return recommends;
    }

    public boolean hasSources() {
        return sources != null && !sources.isEmpty();
    }

    /**
     * True only when the first source has at least one episode; later sources are not checked.
     */
    public boolean isDetailReady() {
        return hasSources() && sources.get(0).hasEpisodes();
    }

    public int getSourceCount() {
        return sources == null ? 0 : sources.size();
    }

    public int getEpisodeCount() {
        // With 12 episodes in the first source this gives 12; with no sources or a null list it
        // gives 0.
        return hasSources() && sources.get(0).episodes != null ? sources.get(0).episodes.size() : 0;
    }

    /** The list position of an episode index, or -1 when the title has no such episode. */
    public int indexOfEpisode(int episodeIndex) {
        // With 12 episodes, 11 stays 11 while 12 and -1 both give -1; the index is only checked,
        // never translated.
        return episodeIndex >= 0 && episodeIndex < getEpisodeCount() ? episodeIndex : -1;
    }

    public EpisodeItem getEpisode(int sourceIndex, int episodeIndex) {
        // Both indexes are checked, so a bad source, a source with a null list or a bad episode
        // index all give null instead of an exception.
        if (sources == null || sourceIndex < 0 || sourceIndex >= sources.size()) {
            return null;
        }
        ArrayList<EpisodeItem> episodes = sources.get(sourceIndex).episodes;
        return episodes != null && episodeIndex >= 0 && episodeIndex < episodes.size() ? episodes.get(episodeIndex) : null;
    }
}
