/*
 * Parses the play-check JSON once into flags and ad lists for the player to query. The top-level
 * "allowed" flag defaults to true. Everything else comes from an optional "ad" object, which holds
 * the corner ad, the pre-roll, post-roll and picture lists, the mid-roll groups and the subtitle
 * ads. The getters return the internal lists themselves.
 */
package unnamed;

import android.media.ViviTV.ad.model.MultimediaAdInfo;
import android.media.ViviTV.ad.model.SubtitleAdInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The play check's answer: whether the title may be played here, and the ads to show with it.
 */
public class AdRepository {
    /**
     * True unless the reply says otherwise, so a missing key lets the title play.
     */
    private boolean allowed = true;
    private boolean enabled;
    private boolean randomOrder;
    private boolean local;
    private boolean videoAd;
    private String imageUrl;
    private MultimediaAdInfo item;
    private final List<MultimediaAdInfo> preRollAds = new ArrayList<>();
    private final List<MultimediaAdInfo> postRollAds = new ArrayList<>();
    private final List<MultimediaAdInfo[]> adGroups = new ArrayList<>();
    private final List<SubtitleAdInfo> subtitleAds = new ArrayList<>();
    private final List<MultimediaAdInfo> adList = new ArrayList<>();

    public void parse(JSONObject json) {
        allowed = json.optBoolean("allowed", true);
        JSONObject ad = json.optJSONObject("ad");
        // Without an "ad" object, only allowed is set and every list stays empty. The lists are
        // only appended to and never cleared, so a second parse on the same instance adds to the
        // entries from the first.
        if (ad == null) {
            return;
        }
        enabled = ad.optBoolean("enabled");
        randomOrder = ad.optBoolean("random");
        local = ad.optBoolean("local");
        videoAd = ad.optBoolean("video");
        // The null fallback leaves imageUrl null when the key is absent, rather than an empty
        // string.
        imageUrl = ad.optString("image", null);
        JSONObject corner = ad.optJSONObject("corner");
        item = corner == null ? null : new MultimediaAdInfo(corner);
        readList(ad.optJSONArray("preRoll"), preRollAds);
        readList(ad.optJSONArray("postRoll"), postRollAds);
        readList(ad.optJSONArray("pictures"), adList);
        JSONArray groups = ad.optJSONArray("middle");
        // Each inner array of "middle" becomes one group array, in order. An entry that is not an
        // array becomes an empty group instead of being skipped.
        for (int i = 0; groups != null && i < groups.length(); i++) {
            List<MultimediaAdInfo> group = new ArrayList<>();
            readList(groups.optJSONArray(i), group);
            adGroups.add(group.toArray(new MultimediaAdInfo[0]));
        }
        JSONArray texts = ad.optJSONArray("subtitle");
        for (int i = 0; texts != null && i < texts.length(); i++) {
            subtitleAds.add(new SubtitleAdInfo(texts.optJSONObject(i)));
        }
    }

    private static void readList(JSONArray array, List<MultimediaAdInfo> into) {
        // A null array reads as empty, which is how absent keys are tolerated.
        for (int i = 0; array != null && i < array.length(); i++) {
            into.add(new MultimediaAdInfo(array.optJSONObject(i)));
        }
    }

    public boolean isAllowed() {
        return allowed;
    }

    /** A corner ad is there to show. */
    public boolean isValid() {
        return item != null;
    }

    public TimedAd getItem() {
        return item;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRandomOrder() {
        return randomOrder;
    }

    public boolean hasPreRollAds() {
        return !preRollAds.isEmpty();
    }

    public List<MultimediaAdInfo> getPreRollAds() {
        return preRollAds;
    }

    public List<MultimediaAdInfo> getPostRollAds() {
        return postRollAds;
    }

    public boolean hasMiddleAds() {
        return !adGroups.isEmpty();
    }

    public List<MultimediaAdInfo[]> getAdGroups() {
        return adGroups;
    }

    public boolean hasSubtitleAds() {
        return !subtitleAds.isEmpty();
    }

    public List<SubtitleAdInfo> getSubtitleAds() {
        return subtitleAds;
    }

    public List<MultimediaAdInfo> getAdList() {
        return adList;
    }
}
