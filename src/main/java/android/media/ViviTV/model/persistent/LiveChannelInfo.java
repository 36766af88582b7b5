/*
 * Holds one channel row in public fields. The indexed getters gettId(int) and getSourceUrl(int)
 * return null when the index is out of range instead of throwing. Two instances are one channel
 * when their vId matches, so list lookups such as indexOf find a channel even when it was read by
 * a different query.
 */
package android.media.ViviTV.model.persistent;

import java.util.Locale;

import unnamed.LiveSource;

/**
 * A live channel as stored in the local channel database: id, number, name, the categories it is
 * in, its play sources, the favourite mark and the index of the source played last.
 */
public class LiveChannelInfo {
    public int vId;
    public String name;
    public int num;
    /**
     * Starts as an empty array rather than null, so length checks and the indexed getter work
     * before any category ids are filled in.
     */
    public String[] tIds = new String[0];
    /**
     * Starts empty rather than null. With no sources, getSourceUrl returns null for every index,
     * and LivePlayer then plays nothing.
     */
    public LiveSource[] sources = new LiveSource[0];
    public String collectEpg;
    public boolean favorite;
    /**
     * Index into sources of the source to play. The setter does not check it, so
     * LivePlayer.playChannel puts it back to 0 when it is past the end, and playNextSource
     * advances it modulo the source count.
     */
    public int lastSource;

    public int getvId() {
        return vId;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String[] gettId() {
        return tIds;
    }

    /** Category id i, or null when the channel is in fewer categories. */
    public String gettId(int i) {
        return tIds != null && i >= 0 && i < tIds.length ? tIds[i] : null;
    }

    public LiveSource[] getLiveSources() {
        return sources;
    }

    /** Source i, or null when there is none. */
    public LiveSource getSourceUrl(int i) {
        return sources != null && i >= 0 && i < sources.length ? sources[i] : null;
    }

    public int getLastSource() {
        return lastSource;
    }

    public void setLastSource(int lastSource) {
        this.lastSource = lastSource;
    }

    /** True once the source played is the channel's last one. */
    public boolean isPlayingLastSource() {
        // True when there are no more sources to try. With 3 sources, lastSource 2 gives 2 >= 2,
        // so true. With an empty array the bound is -1, so any lastSource from -1 up gives true. A
        // null array also counts as the last one.
        return sources == null || lastSource >= sources.length - 1;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getCollectEpg() {
        return collectEpg;
    }

    public String getSimpleNameNumInfo() {
        // For num 5, name "News" and vId 101 the result is "5 News(101)". The CHINA locale fixes
        // the digit style whatever the device locale is.
        return String.format(Locale.CHINA, "%d %s(%d)", num, name, vId);
    }

    /** One channel whichever query read it: the id decides. */
    @Override
    public boolean equals(Object o) {
        return o instanceof LiveChannelInfo && ((LiveChannelInfo) o).vId == vId;
    }

    @Override
    public int hashCode() {
        // Returns the same id that equals compares, so equal channels share a hash in hash-based
        // collections.
        return vId;
    }
}
