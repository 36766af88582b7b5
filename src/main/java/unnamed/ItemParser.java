/*
 * Turns one JSON cell object into a PageItem, copying its fields and every banner object. Text
 * fields fall back to "", the layout style to 0, and both cell counts to 1.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a grid cell of the menu config:
 * {"Type","ImgUrl","Link","LayoutStyle","CellCountWidth","CellCountHeight","Banners":[{"ImgUrl","Title","LinkUrl","Mark"}]}.
 */
public class ItemParser {
    /** "" for an absent or null key. */
    public static String optString(JSONObject json, String key) {
        // isNull is true for a missing key and for a JSON null, so both give "" instead of the
        // text "null".
        return json.isNull(key) ? "" : json.optString(key, "");
    }

    public static PageItem parse(JSONObject json) throws JSONException {
        PageItem item = new PageItem();
        item.type = optString(json, "Type");
        item.imageUrl = optString(json, "ImgUrl");
        item.link = optString(json, "Link");
        item.layoutStyle = json.optInt("LayoutStyle");
        item.setCellCountWidth(json.optInt("CellCountWidth", 1));
        item.setCellCountHeight(json.optInt("CellCountHeight", 1));
        JSONArray banners = json.optJSONArray("Banners");
        // A missing Banners array skips the loop. An element that is not an object makes
        // getJSONObject throw, and the whole parse fails with JSONException.
        for (int i = 0; banners != null && i < banners.length(); i++) {
            JSONObject b = banners.getJSONObject(i);
            PageItem.PageBanner banner = new PageItem.PageBanner();
            banner.imageUrl = optString(b, "ImgUrl");
            banner.title = optString(b, "Title");
            // linkUrl and url always carry the same LinkUrl value.
            banner.linkUrl = banner.url = optString(b, "LinkUrl");
            banner.mark = optString(b, "Mark");
            item.banners.add(banner);
        }
        return item;
    }
}
