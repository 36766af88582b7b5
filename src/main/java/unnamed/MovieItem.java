/*
 * Holds one video entry as Gson reads it from a list reply, with plain getters.
 */
package unnamed;

/** One video of a list (Gson): id, type, name, poster, source and the update/version marks. */
public class MovieItem {
    public int vodId;
    public int vodType;
    public String title;
    public String imageUrl;
    public String source;
    /** The version label, numeric text such as "1080". */
    public String version;
    /**
     * Taken as sent and never derived from version here.
     */
    public int versionLevel;
    /** "yyyy-MM-dd HH:mm:ss", or null. */
    public String updateTime;

    /**
     * getId() and getVodId() return the same field.
     */
    public int getId() {
        return vodId;
    }

    public int getVodId() {
        return vodId;
    }

    public int getVodType() {
        return vodType;
    }

    public String getName() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVersionLevel() {
        return versionLevel;
    }
}
