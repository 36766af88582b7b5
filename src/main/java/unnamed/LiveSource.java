/*
 * Describes one live play source, stored as JSON in the channel table. playUrl picks the URL a
 * player opens, and equality covers the fields that identify the stream.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.text.TextUtils;

import java.util.Objects;

/**
 * One play source of a live channel: its URL and type, an optional id/key pair for an encrypted
 * URL, and an alternate URL used when useAlternate is set.
 */
public class LiveSource {
    public String url;
    public int type;
    /**
     * The "" defaults mean a source built without an id or key is never treated as keyed.
     */
    public String sourceId = "";
    public String sourceKey = "";
    public String alternateUrl;
    public boolean useAlternate;

    public LiveSource() {
    }

    public LiveSource(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public boolean useAlternateUrl() {
        return useAlternate;
    }

    /** The URL a player opens: a keyed source that is not HLS plays its encrypted URL, any other its own. */
    public String playUrl() {
        // Example: a URL containing .m3u8 plays as it is even when an id and key are set, while
        // any other URL with both set goes through MainApp.buildEncryptedUrl.
        boolean keyed = !url.contains(".m3u8") && !TextUtils.isEmpty(sourceId) && !TextUtils.isEmpty(sourceKey);
        return keyed ? MainApp.buildEncryptedUrl(sourceId, sourceKey) : url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LiveSource)) return false;
        LiveSource other = (LiveSource) o;
        // alternateUrl and useAlternate take no part, so two sources that differ only there are
        // equal. hashCode uses the same four fields to stay consistent with this.
        return type == other.type && Objects.equals(url, other.url)
                && Objects.equals(sourceId, other.sourceId) && Objects.equals(sourceKey, other.sourceKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, type, sourceId, sourceKey);
    }
}
