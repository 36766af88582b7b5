/*
 * Loads category filter lists and filtered video data from the server, keeping results in two
 * in-memory timed caches. loadCategory fetches category JSON, parses it with Gson and gathers its
 * lists into a map keyed by the FILTER_KEY constants. loadFilter builds a sorted query string as
 * its cache key, gets the raw body through requestFilterData, and parses it into VideoFilterData.
 * Both caches are static and created lazily by synchronized init methods, with lifetimes read from
 * ConfigManager, so all callers share them. loadFilter reports -1004 for no response, -1003 for a
 * parse failure, -1009 for no items, or else the server's code.
 */
package android.media.ViviTV.biz;

import android.content.Context;
import android.media.ViviTV.R;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ApiResult;
import unnamed.ApiClient;
import unnamed.ApiEndpoints;
import unnamed.ConfigManager;
import unnamed.FilterItem;
import unnamed.HttpResponse;
import unnamed.ResponseError;
import unnamed.VideoFilterData;
import unnamed.TimedCache;

public class VideoCateBiz {

    /**
     * Holds the millisecond time of the latest successful category parse, and stays -1 until one
     * happens.
     */
    public static long lastLoadTime = -1;

    public static TimedCache<LoadCategoryResult> categoryResultCache;

    public static TimedCache<ApiResult<VideoFilterData>> filterResultCache;

    public static final String FILTER_KEY_CATEGORY = "category";
    public static final String FILTER_KEY_SUB_CATEGORY = "subCategory";
    public static final String FILTER_KEY_ITEM = "item";
    public static final String FILTER_KEY_AREA = "area";
    public static final String FILTER_KEY_YEAR = "year";
    public static final String FILTER_KEY_SORT_ORDER = "sortOrder";
    public static final String FILTER_KEY_THEME_TYPE = "themetype";
    public static final String FILTER_KEY_SORT = "sort";

    public static LoadCategoryResult loadCategory(String menuId, String subMenuId, boolean useCache) {
        long startTime = System.currentTimeMillis();
        // Null ids become empty in the key, so menuId "5" with a null subMenuId gives
        // cate_ret_tid_5_sub_.
        String cacheKey = String.format(Locale.CHINA, "cate_ret_tid_%s_sub_%s", menuId == null ? "" : menuId, subMenuId == null ? "" : subMenuId);
        // When both ids are empty the cache is skipped for both reading and writing.
        boolean availableCache = !(TextUtils.isEmpty(menuId) && TextUtils.isEmpty(subMenuId));
        if (useCache && availableCache) {
            initCategoryCache();
            LoadCategoryResult cacheResult = categoryResultCache.get(cacheKey);
            if (cacheResult != null) {
                return cacheResult;
            }
        }

        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("menuid", menuId));
        params.add(new Pair<>("submenuid", subMenuId == null ? "" : subMenuId));
        // menuid is sent as given even when null, while a null submenuid is sent as an empty
        // string.
        String json = ApiClient.requestString(ApiEndpoints.getCategoryUrl(), null, params);
        try {
            Map<String, ArrayList<FilterItem>> filterMap = new HashMap<>();
            Gson gson = new Gson();
            LoadCategoryResult result = gson.fromJson(json, LoadCategoryResult.class);
            filterMap.put(FILTER_KEY_CATEGORY, result.getCategory());
            // Sub categories are the children of the second category entry. A null category list
            // or one with fewer than two entries throws here, and the catch makes the method
            // return null.
            ArrayList<FilterItem> subTypeList = new ArrayList<>(result.getCategory().get(1).getChildren());
            filterMap.put(FILTER_KEY_SUB_CATEGORY, new ArrayList<>(subTypeList));
            ArrayList<FilterItem> filterList = result.getMainTypeList();
            if (filterList != null) {
                for (int i = 0; i < filterList.size(); i++) {
                    filterList.get(i).init();
                }
            }

            filterMap.put(FILTER_KEY_ITEM, filterList);
            filterMap.put(FILTER_KEY_AREA, result.getAreaList());
            filterMap.put(FILTER_KEY_YEAR, result.getYearList());
            filterMap.put(FILTER_KEY_SORT_ORDER, result.getSortOrderList());
            filterMap.put(FILTER_KEY_THEME_TYPE, result.getSubTypeList());
            filterMap.put(FILTER_KEY_SORT, result.getSort());

            // The time stamp and cache entry are set only after the whole map is built, so a
            // failed parse leaves both as they were.
            lastLoadTime = System.currentTimeMillis();
            result.setFilterMap(filterMap);
            // This is the same condition under which initCategoryCache ran above, so the cache
            // exists whenever put is reached.
            if (useCache && availableCache) {
                categoryResultCache.put(cacheKey, result);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Drops the item entry when it matches the "search all" string and the area entry when it
     * matches "no limit", ignoring case, so the server gets no limit for them. The caller's map is
     * changed in place. The result holds either an error code or the raw body string.
     */
    public static ApiResult requestFilterData(String url, Map<String, String> param, Context context) {
        if (param.get(FILTER_KEY_ITEM) != null && param.get(FILTER_KEY_ITEM).equalsIgnoreCase(context.getString(R.string.search_all))) {
            param.remove(FILTER_KEY_ITEM);
        }

        if (param.get(FILTER_KEY_AREA) != null && param.get(FILTER_KEY_AREA).equalsIgnoreCase(context.getString(R.string.no_limit))) {
            param.remove(FILTER_KEY_AREA);
        }

        List<Pair<String, String>> paramList = ApiClient.toPairList(param);
        ApiResult<String> result = new ApiResult<>();
        HttpResponse hr = ApiClient.request(url, null, paramList);

        // A null response gives null, which loadFilter turns into -1004.
        if (hr == null) {
            return null;
        }

        try {
            // A response code of 1 marks an error body, parsed with fastjson. An error code of 0
            // is replaced by 1 so the result cannot read as success.
            if (hr.getCode() == 1) {
                ResponseError responseError = JSON.parseObject(hr.getErrorContent(), ResponseError.class);
                if (responseError != null) {
                    result.code = responseError.getCode() == 0 ? hr.getCode() : responseError.getCode();
                }
            } else {
                result.data = hr.getBody();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static synchronized void initCategoryCache() {
        if (categoryResultCache != null) {
            return;
        }
        int cacheSeconds = ConfigManager.getInstance().getCategoryCacheTime();
        categoryResultCache = new TimedCache<>(100, cacheSeconds * 1000);
    }

    public static synchronized void initFilterCache() {
        if (filterResultCache != null) {
            return;
        }
        int cacheSeconds = ConfigManager.getInstance().getFilterCacheTime();
        filterResultCache = new TimedCache<>(100, cacheSeconds * 1000);
    }

    /**
     * Keys are sorted so the same parameters in any insertion order give the same string. For
     * example, {sort=new, item=1} gives item=1&sort=new. Pairs with an empty key or value are
     * skipped, and values are appended without URL encoding.
     */
    public static String buildQueryString(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        try {
            ArrayList<String> sortedKeys = new ArrayList<>(params.keySet());
            Collections.sort(sortedKeys);
            StringBuilder strbuilder = new StringBuilder();
            for (String key : sortedKeys) {
                String value = params.get(key);
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }
                if (strbuilder.length() > 0) {
                    strbuilder.append("&");
                }
                strbuilder.append(key);
                strbuilder.append("=");
                strbuilder.append(value);
            }
            return strbuilder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static ApiResult<VideoFilterData> loadFilter(String requestUrl, Map<String, String> param, Context context, boolean useCache) {
        String queryString = buildQueryString(param);
        // A null, empty or all-blank parameter map gives an empty key, and then the cache is
        // neither read nor written.
        if (useCache && !TextUtils.isEmpty(queryString)) {
            initFilterCache();
            ApiResult<VideoFilterData> cacheResult = filterResultCache.get(queryString);
            if (cacheResult != null && cacheResult.getData() != null) {
                // A hit returns what copy() gives rather than the cached object. Cached entries
                // without data count as a miss.
                return new ApiResult<>(0, cacheResult.getData().copy());
            }
        }

        String url = TextUtils.isEmpty(requestUrl) ? ApiEndpoints.getFilterUrl() : requestUrl;
        // requestFilterData may remove entries from param, but the cache key was built before
        // that, so it reflects the parameters as the caller passed them.
        ApiResult filterDataWrapper = requestFilterData(url, param, context);

        if (filterDataWrapper == null) {
            return new ApiResult<>(-1004, null);
        }
        if (filterDataWrapper.getCode() != 0) {
            return new ApiResult<>(filterDataWrapper.getCode(), null);
        }

        VideoFilterData data = null;
        try {
            Gson gson = new Gson();
            // An error result has already returned with its code; a reply without data parses to null, giving -1009 below.
            data = gson.fromJson((String) filterDataWrapper.getData(), VideoFilterData.class);
        } catch (Exception e) {
            return new ApiResult<>(-1003, null);
        }

        ApiResult<VideoFilterData> result = null;
        // Data without an items list counts as failure -1009 and is never cached.
        if (data != null && data.items != null) {
            result = new ApiResult<>(0, data);
            if (useCache && !TextUtils.isEmpty(queryString)) {
                // The cache stores its own copy, separate from the object returned to the caller.
                filterResultCache.put(queryString, new ApiResult<>(0, data.copy()));
            }
        } else {
            result = new ApiResult<>(-1009, null);
        }
        return result;
    }

    /**
     * This is the Gson target for the category reply, and its serialized names match the
     * FILTER_KEY values. filterMap is filled by loadCategory after parsing.
     */
    public static class LoadCategoryResult {

        @SerializedName("category")
        private ArrayList<FilterItem> category;

        @SerializedName("item")
        private ArrayList<FilterItem> mainTypeList;

        @SerializedName("area")
        private ArrayList<FilterItem> areaList;

        @SerializedName("year")
        private ArrayList<FilterItem> yearList;

        @SerializedName("sortOrder")
        private ArrayList<FilterItem> sortOrderList;

        @SerializedName("themetype")
        private ArrayList<FilterItem> subTypeList;

        @SerializedName("sort")
        private ArrayList<FilterItem> sort;

        @SerializedName("title")
        private String title;

        @SerializedName("filterMap")
        private Map<String, ArrayList<FilterItem>> filterMap;

        public ArrayList<FilterItem> getCategory() {
            return category;
        }

        public void setCategory(ArrayList<FilterItem> category) {
            this.category = category;
        }

        public ArrayList<FilterItem> getMainTypeList() {
            return mainTypeList;
        }

        public void setMainTypeList(ArrayList<FilterItem> mainTypeList) {
            this.mainTypeList = mainTypeList;
        }

        public ArrayList<FilterItem> getAreaList() {
            return areaList;
        }

        public void setAreaList(ArrayList<FilterItem> areaList) {
            this.areaList = areaList;
        }

        public ArrayList<FilterItem> getYearList() {
            return yearList;
        }

        public void setYearList(ArrayList<FilterItem> yearList) {
            this.yearList = yearList;
        }

        public ArrayList<FilterItem> getSortOrderList() {
            return sortOrderList;
        }

        public void setSortOrderList(ArrayList<FilterItem> sortOrderList) {
            this.sortOrderList = sortOrderList;
        }

        public ArrayList<FilterItem> getSubTypeList() {
            return subTypeList;
        }

        public void setSubTypeList(ArrayList<FilterItem> subTypeList) {
            this.subTypeList = subTypeList;
        }

        public ArrayList<FilterItem> getSort() {
            return sort;
        }

        public void setSort(ArrayList<FilterItem> sort) {
            this.sort = sort;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Map<String, ArrayList<FilterItem>> getFilterMap() {
            return filterMap;
        }

        public void setFilterMap(Map<String, ArrayList<FilterItem>> filterMap) {
            this.filterMap = filterMap;
        }

    }
}
