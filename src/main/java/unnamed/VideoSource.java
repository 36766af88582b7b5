/*
 * Describes one playable source of an episode with the link, parser, P2P and download details the
 * player needs. The enabled flag is the single availability switch: isEnabled, isAvailable and
 * isSelected all read it, and setEnabled and setAvailable both write it. Two sources are equal
 * when their type, URL and resolution match, so lists of sources are searched and de-duplicated on
 * those three fields alone.
 */
package unnamed;

import java.io.Serializable;

/**
 * One playable source of an episode: its URL, the kind of link (type) and its definition.
 * type 5 is a page to parse, 7 a torrent, 8 an audio-only (web video) link; any other is direct.
 */
public class VideoSource implements Serializable {
    public String url;
    public int type;
    public VideoDefinition resolution;
    public String name;
    public String title;
    public String description;
    public String extra;
    public String format;
    public String sourceUrl;
    public String parserType;
    public boolean enabled = true;
    public boolean selected;
    public String urlParams;
    public String p2pParams;
    public String p2pHash;
    public String site;
    public int streamType;
    public String id;
    public int index;
    public int parallelCount;
    /**
     * Starts at 2, the normal protocol as getProtocol describes it.
     */
    public int protocol = 2;
    public String localPath;
    public boolean downloaded;

    /** A copy with every field (the player copies source lists before it marks them). */
    public VideoSource copy() {
        // Shallow copy: strings and the resolution are shared references, while primitive flags
        // such as enabled and selected become independent, so marking the copy leaves the original
        // untouched.
        VideoSource c = new VideoSource();
        c.url = url;
        c.type = type;
        c.resolution = resolution;
        c.name = name;
        c.title = title;
        c.description = description;
        c.extra = extra;
        c.format = format;
        c.sourceUrl = sourceUrl;
        c.parserType = parserType;
        c.enabled = enabled;
        c.selected = selected;
        c.urlParams = urlParams;
        c.p2pParams = p2pParams;
        c.p2pHash = p2pHash;
        c.site = site;
        c.streamType = streamType;
        c.id = id;
        c.index = index;
        c.parallelCount = parallelCount;
        c.protocol = protocol;
        c.localPath = localPath;
        c.downloaded = downloaded;
        return c;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isAvailable() {
        return enabled;
    }

    public void setAvailable(boolean available) {
        this.enabled = available;
    }

    /** Still to be tried: not marked failed (setAvailable(false)). */
    public boolean isSelected() {
        return enabled;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getParallelCount() {
        return parallelCount;
    }

    /** 2 normal, 4 the alternative protocol. */
    public int getProtocol() {
        return protocol;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /** The torrent file of a type-7 source, once downloaded. */
    public String getTorrentPath() {
        return localPath;
    }

    public boolean isTorrentReady() {
        // Ready only when the downloaded flag is set, a path is known and that path names an
        // existing regular file; a directory or a deleted file gives false.
        return downloaded && localPath != null && new java.io.File(localPath).isFile();
    }

    public VideoDefinition toDefinition() {
        // A source with no resolution is treated as SD.
        return resolution == null ? VideoDefinition.SD : resolution;
    }

    /** The source as the query parameters of a P2P task. */
    public String toParam() {
        return "url=" + android.net.Uri.encode(url) + (urlParams == null ? "" : "&" + urlParams);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VideoSource)) {
            return false;
        }
        VideoSource other = (VideoSource) o;
        // Only type, URL and resolution take part; resolution is compared by identity, and two
        // null URLs compare equal.
        return type == other.type && java.util.Objects.equals(url, other.url) && resolution == other.resolution;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, which keeps the two consistent for hash-based
        // collections.
        return java.util.Objects.hash(url, type, resolution);
    }
}
