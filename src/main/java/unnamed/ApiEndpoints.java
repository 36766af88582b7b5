/*
 * Builds every backend URL by appending a fixed path to getBaseUrl. getBaseUrl reads the saved
 * base URL from preferences on every call, so a changed setting applies from the next request
 * onward. All paths are relative with no leading slash and rely on the trailing slash that
 * getBaseUrl adds.
 */
package unnamed;

import android.media.ViviTV.MainApp;

/**
 * The backend's URLs. The base URL is the setting {@code server_base_url}; every other URL is the base
 * plus a path.
 */
public class ApiEndpoints {

    /**
     * The preference key shared by whatever writes the server address and by getBaseUrl.
     */
    public static final String KEY_BASE_URL = "server_base_url";

    /** The base URL, ending in "/"; "" while the setting is unset. */
    public static String getBaseUrl() {
        String url = PreferenceHelper.getString(MainApp.getAppContext(), KEY_BASE_URL);
        // Adds a slash only when one is missing. A stored value ending in api gains a trailing
        // slash, and one already ending in a slash is kept. An empty setting stays empty, so every
        // URL below is then just its relative path.
        return url.isEmpty() || url.endsWith("/") ? url : url + "/";
    }

    public static String getTrialAccountUrl() {
        return getBaseUrl() + "account/trial";
    }

    public static String getDebugUploadUrl() {
        return getBaseUrl() + "account/debug_info";
    }

    public static String getUpdateUrl() {
        return getBaseUrl() + "update/version";
    }

    public static String packageListUrl() {
        return getBaseUrl() + "purchase/packages";
    }

    public static String purchaseListUrl() {
        return getBaseUrl() + "purchase/records";
    }

    public static String getCreateOrderUrl() {
        return getBaseUrl() + "purchase/order/create";
    }

    public static String getQueryOrderUrl() {
        return getBaseUrl() + "purchase/order/query";
    }

    public static String getWechatQrCodeUrl() {
        return getBaseUrl() + "purchase/qrcode/wechat";
    }

    public static String getAlipayQrCodeUrl() {
        return getBaseUrl() + "purchase/qrcode/alipay";
    }

    public static String getPixPayUrl() {
        return getBaseUrl() + "purchase/pix/pay";
    }

    public static String getPixPayCheckUrl() {
        return getBaseUrl() + "purchase/pix/check";
    }

    public static String getPixPayCancelUrl() {
        return getBaseUrl() + "purchase/pix/cancel";
    }

    public static String getCategoryUrl() {
        return getBaseUrl() + "vod/category";
    }

    public static String getCategoryTreeUrl() {
        return getBaseUrl() + "vod/category_tree";
    }

    public static String getVodListUrl() {
        return getBaseUrl() + "vod/list";
    }

    public static String getFilterUrl() {
        return getBaseUrl() + "vod/filter";
    }

    public static String getSearchUrl() {
        return getBaseUrl() + "vod/search";
    }

    public static String getPlayCheckUrl() {
        return getBaseUrl() + "vod/play_check";
    }

    public static String getMatchListUrl() {
        return getBaseUrl() + "match/list";
    }

    public static String getMatchDetailUrl() {
        return getBaseUrl() + "match/detail";
    }

    public static String getMatchPlayUrl() {
        return getBaseUrl() + "match/play";
    }

    public static String getLiveListUrl() {
        return getBaseUrl() + "live/list";
    }

    public static String getLiveStreamUrl(String sourceId) {
        // The source id goes into the path as given, without URL-encoding, followed by .m3u8. For
        // example, id 42 gives the base plus live/stream/42.m3u8.
        return getBaseUrl() + "live/stream/" + sourceId + ".m3u8";
    }

    public static String getEpgUrl() {
        return getBaseUrl() + "live/epg";
    }

    public static String getCollectEpgUrl() {
        return getBaseUrl() + "live/collect_epg";
    }

    /** The catch-up list of a channel: recording URLs by day and hour. */
    public static String getReviewUrl(String channelId) {
        // This URL already carries a query string. If a caller passes more parameters to
        // ApiClient.get, execute sees the existing ? and appends them with &.
        return getBaseUrl() + "live/review?channel=" + channelId;
    }

    public static String getReportUrl() {
        return getBaseUrl() + "report/log";
    }

    public static String getPlayStatUrl() {
        return getBaseUrl() + "report/play";
    }

    public static String getHomePageUrl() {
        return getBaseUrl() + "home/page";
    }

    public static String getHotelInfoUrl() {
        return getBaseUrl() + "home/hotel";
    }

    public static String getMarqueeUrl() {
        return getBaseUrl() + "home/marquee";
    }
}
