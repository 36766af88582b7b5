/*
 * Loads the home page layout from a server URL or from a cache file, and turns its JSON into a
 * PageConfig of menu items and page items. It also fetches a category tree and flattens it into
 * static lists. resolvePageConfig is the main path: it optionally reads the cache, otherwise
 * fetches with ApiClient, writes the raw body to the cache, then calls parsePageConfig.
 * parsePageConfig picks between a bottom-bar object format and a plain menu-array format.
 * writeCacheFile and readCachedPageConfig share one file and both pass through StringCodec, so a
 * cached body parses the same way as a fresh one.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.HomeNetflixCategory;
import android.media.ViviTV.model.HomeNetflixItem;
import android.media.ViviTV.view.FilterLayoutV2;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageLoader {
    public static final String DRM_PAGE_NAME = "DL_DRM_PAGE";
    public static final String MOVIE_CATEGORY_ID_KEY = "MovieCategoryId";

    /**
     * Top-level nodes from the last successful fetchCategories call; stays null until that call
     * has parsed a response.
     */
    public static List<CategoryNode> categories;
    public static List<CategoryNode> secondLevelItems;
    public static List<CategoryNode> thirdLevelItems;
    public static List<FilterLayoutV2.FilterItem> filterItems;
    /**
     * Name of the cache file, placed under the application's files directory by getCacheFile.
     */
    public static final String cacheFileName = "6DA8675203EB361.DAT";

    @NonNull
    public static List<CategoryNode> createTestTree() {
        List<CategoryNode> menuItems=new ArrayList<CategoryNode>();
        for(int i=0;i<20;i++) {
            CategoryNode item1 = new CategoryNode(String.valueOf(i), "Parent"+i);
            menuItems.add(item1);

            ArrayList<CategoryNode> childItems = new ArrayList<>();
            item1.children = childItems;
            for(int j=0;j<15;j++) {
                CategoryNode item2 = new CategoryNode("CH"+j, "Child"+j);
                childItems.add(item2);

                ArrayList<CategoryNode> gsItems = new ArrayList<>();
                item2.children = gsItems;
                for(int k=0;k<10;k++) {
                    CategoryNode item3 = new CategoryNode("GS" + k, "GrandSon" + k);
                    gsItems.add(item3);
                }
            }
        }
        return menuItems;
    }

    /**
     * Returns null until fetchCategories has stored its flattened result; the same holds for the
     * two getters below.
     */
    public static List<CategoryNode> getSecondLevelItems() {
        return secondLevelItems;
    }

    public static List<CategoryNode> getThirdLevelItems() {
        return thirdLevelItems;
    }

    public static List<CategoryNode> getCategories() {
        return categories;
    }

    /**
     * Builds a page without any network or cache access: one menu item typed DL_DRM with an empty
     * item list and an empty menuMap; bottomBarItems is left unset.
     */
    public static PageConfig createDrmPageConfig() {
        PageConfig pc = new PageConfig();
        ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();

        MenuItem mi = new MenuItem();
        mi.pageType = PageType.DL_DRM.getVal();
        mi.name = DRM_PAGE_NAME;
        mi.items = new ArrayList<>();
        menuItems.add(mi);

        pc.menuItems = menuItems;
        pc.menuMap = new HashMap<>();

        return pc;
    }

    /**
     * Outcome of resolvePageConfig. errorCode stays 0 and page is set on success; on failure a
     * non-zero code is set and page stays null. The with* setters return this so calls can be
     * chained.
     */
    public static class PageLoadResult {
        public boolean fromCache = false;
        public int errorCode;   
        public PageConfig page;  
        
        public PageLoadResult withErrorCode(int errorCode) {
            this.errorCode = errorCode;
            
            return this;
        }
        
        public int getErrorCode() {
            return this.errorCode;
        }
        
        public PageConfig getPage() {
            return this.page;
        }
        
        public PageLoadResult withPage(PageConfig page) {
            this.page = page;
            
            return this;
        }

        public boolean isFromCache() {
            return this.fromCache;
        }

        public PageLoadResult() {
            
        }
        
        public PageLoadResult withFromCache(boolean fromCache) {
            this.fromCache = fromCache;
            
            return this;
        }

        public PageLoadResult(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setPage(PageConfig page) {
            this.page = page;
        }
    }

    @NonNull
    public static File getCacheFile() {
        // Resolved through the application singleton instead of a Context argument, so it works
        // from static code but needs MainApp to be initialised first.
        return new File(PathUtils.concat(MainApp.getInstance().getFilesDir().getAbsolutePath() + File.separator, cacheFileName));
    }
    
    /**
     * Refreshes the cache from the network on MainApp.executor and discards the parsed result. It
     * returns at once, doing nothing, when context is null or the URL is empty.
     */
    public static void saveInBackground(final Context context, final String pageUrl) {
        if(context == null || TextUtils.isEmpty(pageUrl))
            return;
            
        new AsyncTask<Void, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(Void... params) {
                // useCache is false so the cache is skipped and a network fetch always happens;
                // resolvePageConfig writes the body to the cache when the fetch succeeds.
                resolvePageConfig(context, pageUrl, false);
                
                return true;
            }
        }.executeOnExecutor(MainApp.executor);
    }
    
    /**
     * Any failure, such as a missing file, a decoding problem or a parse error, is swallowed and
     * yields null, which resolvePageConfig treats as a cache miss.
     */
    public static PageConfig readCachedPageConfig() {
        try {
            File f = getCacheFile();
            String json = FileUtils.readFileToString(f, "UTF-8");
            
            // The file holds the StringCodec-encoded text written by writeCacheFile, so it must be
            // decoded before parsing; undecoded text would fail to parse and give null.
            json = StringCodec.decode(json);
            
            return parsePageConfig(json);
        }
        catch(Exception e) {
        }
        
        return null;
    }

    /**
     * Empty input, or an empty result from encoding, returns early so an existing cache is never
     * replaced by nothing. The false argument overwrites the file rather than appending, and write
     * errors are ignored.
     */
    public static void writeCacheFile(String json) {
        if(TextUtils.isEmpty(json))
            return;

        json = StringCodec.encode(json);

        if(TextUtils.isEmpty(json))
            return;

        try {
            FileUtils.writeStringToFile(getCacheFile(), json, "UTF-8", false);
        } catch(Exception e) {
        }
    }
    
    /**
     * Order of checks: a cache hit returns with fromCache true and errorCode 0; otherwise a null
     * response gives -1010, a failed response gives the server or HTTP code, an empty body gives
     * -1002, and any exception, including a parse error, gives -4001.
     */
    public static final PageLoadResult resolvePageConfig(Context context, String pageUrl, boolean useCache) {
        try {
            if(useCache) {
                PageConfig cached = readCachedPageConfig();
                
                if(cached != null) {
                    PageLoadResult pr = new PageLoadResult();
                    
                    pr.withPage(cached).withFromCache(true);
                    
                    return pr;
                }
            }
            
            HttpResponse r = ApiClient.get(pageUrl, null, null);
            
            // A null response from ApiClient.get is reported as -1010 with no page.
            if(r == null) {
                return new PageLoadResult(-1010);
            }
            
            PageLoadResult pr = new PageLoadResult();
            
            if(!r.isSuccessful()) {
                //获取首页数据出错
                int errorCode = r.getErrorCode(Integer.MIN_VALUE);
                
                // Integer.MIN_VALUE marks a response without its own error code, and then the HTTP
                // status is used instead. For example, a failed response with status 500 and no
                // error code gives errorCode 500.
                pr.withErrorCode(errorCode == Integer.MIN_VALUE ? r.getStatusCode() : errorCode);
                
                return pr;
            }
            
            String json = r.getBody();
            
            if(TextUtils.isEmpty(json)) {
                return pr.withErrorCode(-1002);
            }
            
            // In debug mode the raw body is printed and dumped before it is cached or parsed.
            if(MainApp.debugMode) {
                DebugPrinter.print(json);
                DebugPrinter.dump(json);
            }
            
            // The body is cached before it is parsed, so a body that fails to parse still replaces
            // the cache. readCachedPageConfig then returns null for it, and the next cached call
            // goes to the network.
            writeCacheFile(json);

            // A JSONException here is caught below and turned into -4001, although the cache
            // already holds the body.
            PageConfig page = parsePageConfig(json);
            
            return pr.withPage(page);
        }
        catch(Exception e) {
            return new PageLoadResult(-4001);
        }
    }

    /**
     * Expects an object with Name, BgImage and a Result array; getString throws when Name or
     * BgImage is missing. Each Result entry adds one menu item named from that entry.
     */
    public static PageConfig parseNamedPage(String json) throws JSONException {
        PageConfig pc = new PageConfig();

        pc.name = new JSONObject(json).getString("Name");
        pc.backgroundImage = new JSONObject(json).getString("BgImage");

        JSONArray ja = new JSONObject(json).getJSONArray("Result");

        for(int i=0; i<ja.length(); i++) {
            JSONObject jobj = ja.getJSONObject(i);

            MenuItem mi = new MenuItem();

            pc.menuItems.add(mi);

            mi.name = ItemParser.optString(jobj, "MenuItemName");
            mi.imageUrl = ItemParser.optString(jobj, "ImgUrl");
            // Named pages carry no page id, so each menu item gets 0.
            mi.pageId = 0;

            // every menu item receives all entries of the result array
            for(int j=0; j<ja.length(); j++) {
                PageItem item = ItemParser.parse(ja.getJSONObject(j));

                // getJSONObject throws when an entry has no Detail object, which fails the whole
                // parse, not just that entry.
                JSONObject detailObj = ja.getJSONObject(j).getJSONObject("Detail");

                // Substring match, so any type string that contains customPage gets its Detail
                // mapped to CustomPageDetail through fastjson.
                if(item.getType().contains("customPage")) {
                    item.setCustomPageDetail(JSON.parseObject(detailObj.toString(), PageItem.CustomPageDetail.class));
                }

                mi.items.add(item);
            }
        }

        return pc;
    }

    /**
     * Same as parsePageConfig, but any exception is printed and null is returned instead of being
     * thrown.
     */
    public static PageConfig tryParsePageConfig(String json) {
        try {
            return parsePageConfig(json);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static PageConfig parsePageConfig(String json) throws JSONException {
        // Text starting with "{" that has bottomBarItems goes to the bottom-bar parser, and a null
        // from that parser is returned as is. An object without that key falls through to
        // parseMenuArray, where new JSONArray throws JSONException. Text with leading whitespace
        // before "{" also takes the array path.
        if(json.startsWith("{")) {
            JSONObject rootObj = new JSONObject(json);

            if(rootObj.has("bottomBarItems")) {
                return parseBottomBarConfig(json, rootObj);
            }
        }

        return parseMenuArray(json);
    }

    /**
     * Parses a top-level array of menu entries. Entries without MenuItemName are skipped, but
     * every kept entry must have a Page object or getJSONObject throws and the whole parse fails.
     */
    public static PageConfig parseMenuArray(String json) throws JSONException {
        PageConfig pc = new PageConfig();
        
        JSONArray ja = new JSONArray(json);
        
        for(int i=0; i<ja.length(); i++) {
            JSONObject jobj = ja.getJSONObject(i);
            
            if(!jobj.has("MenuItemName")) {
                continue;
            }
            
            MenuItem mi = new MenuItem();
            
            pc.menuItems.add(mi);
            
            mi.name = jobj.getString("MenuItemName");
            mi.imageUrl = jobj.has("ImgUrl") ? jobj.getString("ImgUrl") : null;
            
            JSONObject jsonPage = jobj.getJSONObject("Page");
            
            // Missing numeric fields default to 0. A missing TabImg becomes "", whereas a missing
            // ImgUrl above becomes null.
            mi.pageType = jsonPage.has("PageType") ? jsonPage.getInt("PageType") : 0;
            mi.tabType = jsonPage.has("TabType") ? jsonPage.getInt("TabType") : 0;
            mi.tabImage = jsonPage.has("TabImg") ? jsonPage.getString("TabImg") : "";
            mi.movieCategoryId = jsonPage.has(MOVIE_CATEGORY_ID_KEY) ? jsonPage.getInt(MOVIE_CATEGORY_ID_KEY) : 0;
            
            Object varVideoList = jsonPage.has("VariousVideoList") ? jsonPage.get("VariousVideoList") : null;
            
            // An explicit JSON null prints as "null", so this check skips both a missing key and a
            // null value before getJSONArray is called.
            if(varVideoList != null && !"null".equals(varVideoList.toString())) {
                JSONArray ctgArray = jsonPage.getJSONArray("VariousVideoList");
                
                if(ctgArray != null) {
                    // 定义集合来接收填充解析出来的数据
                    List<HomeNetflixCategory> cs = JSON.parseArray(ctgArray.toString(), HomeNetflixCategory.class);
    
                    // 给对象赋值
                    mi.netflixCategories = cs;                    
                }
            }
            
            // 读取自定义推荐电影数据
            try {
                // isNull is true for both a missing key and a JSON null, so the has check only
                // guards the same case twice.
                if(jsonPage.has("CustomVariousVideoList") && !jsonPage.isNull("CustomVariousVideoList")) {
                    JSONArray customArray = jsonPage.getJSONArray("CustomVariousVideoList");
                    
                    if(customArray != null && customArray.length() > 0) {
                        // 用于存储自定义推荐分类列表
                        List<HomeNetflixCategory> customCategories = new ArrayList<>();
                        
                        // 遍历CustomVariousVideoList，查找名称为CustomTrending的项
                        for(int categoryIndex = 0; categoryIndex < customArray.length(); categoryIndex++) {
                            JSONObject categoryItem = customArray.getJSONObject(categoryIndex);
                            
                            String name = categoryItem.optString("Name", "");
                            // Only the first entry named CustomTrending is used. The break below
                            // runs whether or not that entry had a MovieList, so later entries are
                            // never read.
                            if("CustomTrending".equals(name)) {
                                // 找到CustomTrending项，检查是否有MovieList
                                if(categoryItem.has("MovieList") && !categoryItem.isNull("MovieList")) {
                                    JSONArray movieListArray = categoryItem.getJSONArray("MovieList");
                                    
                                    // 遍历MovieList中的每个分类，每个分类作为一个HomeNetflixCategory
                                    for(int j = 0; j < movieListArray.length(); j++) {
                                        JSONObject movieCategoryItem = movieListArray.getJSONObject(j);
                                        
                                        // 创建HomeNetflixCategory对象
                                        HomeNetflixCategory hnc = new HomeNetflixCategory();
                                        // getString and getInt throw on a missing Name, MovieList,
                                        // Id, MovieName or ImageUrl. The catch below then drops
                                        // every custom category for this menu item, because the
                                        // addAll is never reached, while the rest of the menu item
                                        // is still parsed.
                                        hnc.setName(movieCategoryItem.getString("Name"));
                                        
                                        // 解析该分类下的电影列表
                                        JSONArray movieArray = movieCategoryItem.getJSONArray("MovieList");
                                        ArrayList<HomeNetflixItem> movies = new ArrayList<>();
                                        
                                        for(int k = 0; k < movieArray.length(); k++) {
                                            JSONObject movieItem = movieArray.getJSONObject(k);
                                            
                                            HomeNetflixItem hni = new HomeNetflixItem();
                                            // Id is read as a JSON int and stored as its decimal
                                            // string; for example 123 becomes "123".
                                            hni.setId(String.valueOf(movieItem.getInt("Id")));
                                            hni.setMovieName(movieItem.getString("MovieName"));
                                            hni.setImageUrl(movieItem.getString("ImageUrl"));
                                            hni.setLandscapeImageUrl(
                                                    movieItem.optString("LandscapeImageUrl", ""));
                                            hni.setInfo(movieItem.optString("Info", ""));
                                            
                                            movies.add(hni);
                                        }
                                        
                                        hnc.setMovieList(movies);
                                        customCategories.add(hnc);
                                    }
                                }
                                break; // 找到CustomTrending后就退出循环
                            }
                        }
                        
                        // 将自定义推荐分类列表追加到菜单项的分类列表中
                        mi.netflixCategories.addAll(customCategories);
                    }
                }
            } catch(Exception e) {
                // This catch only covers the custom list, so a malformed CustomVariousVideoList
                // never fails the menu item or the page.
                e.printStackTrace();
                // 解析失败不影响原有功能，继续执行
            }
            
            // get throws JSONException when Page has no Items key at all, which fails the whole
            // parse; only an explicit null Items is skipped.
            Object itemsObj = jsonPage.get("Items");
            
            if(itemsObj != null && !"null".equals(itemsObj.toString())) {
                // PageID is read only when Items is present, and is then required. Without Items
                // the item list stays empty and pageId keeps its default.
                mi.pageId = jsonPage.getInt("PageID");
                
                JSONArray itemArray = jsonPage.getJSONArray("Items");
                
                if(itemArray != null) {
                    for(int itemIndex=0; itemIndex<itemArray.length(); itemIndex++) {
                        JSONObject itemObj = itemArray.getJSONObject(itemIndex);
                        
                        PageItem item = ItemParser.parse(itemObj);
                        
                        mi.items.add(item);
                    }
                }
            }
        }
        
        return pc;
    }

    /**
     * Posts the session id to the category endpoint and decodes the "items" field with Gson. It
     * returns code 0 with the list on success, the HTTP status with null on failure, and -4001 on
     * any exception. The static fields are replaced only on success and keep their previous values
     * otherwise.
     */
    public static ApiResult<List<CategoryNode>> fetchCategories() {
        try {
            ArrayList<Pair<String,String>> params = new ArrayList<>();
            params.add(new Pair<String,String>("loginSessionId", MainApp.getLoginSessionId()));

            HttpResponse r = ApiClient.post(ApiEndpoints.getCategoryTreeUrl(), params);

            if(!r.isSuccessful())
                return new ApiResult<>(r.getStatusCode(), null);

            String json = r.getBody();

            // The field is read as text through org.json, then Gson decodes that text into the
            // node list.
            List<CategoryNode> items = new Gson().fromJson(
                    new JSONObject(json).getString("items")
                    , new TypeToken<List<CategoryNode>>() {
                    }.getType());

            // Set before flattening, so getCategories reflects the new tree even while the level
            // lists are still being built.
            categories = items;

            List<CategoryNode> secondLevelList = new ArrayList<>();
            List<CategoryNode> thirdLevelList = new ArrayList<>();
            // 解析二级和三级分类
            if(items != null) {
                // Flattens in order: all children of the first parent, then those of the second,
                // and so on. Parents without children are skipped, and only the second and third
                // levels are collected. For the createTestTree shape this gives 300 and 3000
                // nodes.
                for(int i = 0; i < items.size(); i++) {
                    CategoryNode p1Item = items.get(i);
                    List<CategoryNode> childItems = p1Item.getChildren();
                    if(childItems == null || childItems.isEmpty()) {
                        continue;
                    }

                    for(int j = 0; j < childItems.size(); j++) {
                        CategoryNode p2Item = childItems.get(j);
                        secondLevelList.add(p2Item);
                        List<CategoryNode> ggItems = p2Item.getChildren();
                        if(ggItems == null || ggItems.isEmpty()) {
                            continue;
                        }

                        for(int k = 0; k < ggItems.size(); k++) {
                            CategoryNode p3Item = ggItems.get(k);
                            thirdLevelList.add(p3Item);
                        }
                    }
                }
            }

            // Fresh lists replace the old ones, so a caller still holding an earlier list keeps
            // seeing the old contents.
            secondLevelItems = secondLevelList;
            thirdLevelItems = thirdLevelList;

            return new ApiResult<>(0, items);
        }
        catch(Exception e) {
            return new ApiResult<>(-4001, null);
        }
    }

    /**
     * Root object format: each bottomBarItems entry names, through AssociateKey, a sibling array
     * that holds that tab's menu items. menuMap maps each key to its parsed list, and menuItems
     * starts as the first bar's list. Any exception gives null.
     */
    public static PageConfig parseBottomBarConfig(String json, JSONObject rootObj) {
        if(null == rootObj) {
            return null;
        }
        try {
            PageConfig bottomBarConfig = new PageConfig();

            String homeLeftTopUrl = optStringValue("homeLeftTopUrl", rootObj);
            bottomBarConfig.homeLeftTopUrl = homeLeftTopUrl;

            HashMap<String, List<MenuItem>> menuItems = new HashMap<>();
            ArrayList<BottomBarItem> barItems = new ArrayList<>();
            JSONArray barItemsArray = rootObj.getJSONArray("bottomBarItems");
            for(int i = 0; i < barItemsArray.length(); i++) {
                JSONObject curBarItem = barItemsArray.getJSONObject(i);
                String barItemName = optStringValue("title", curBarItem);
                String barItemKey = optStringValue("AssociateKey", curBarItem);
                String barItemIconUrl = optStringValue("ImgUrl", curBarItem);
                // Entries without a title or key are dropped entirely, so they get no tab and no
                // menu list.
                if(TextUtils.isEmpty(barItemName) || TextUtils.isEmpty(barItemKey)) {
                    continue;
                }
                barItems.add(new BottomBarItem(barItemName, barItemKey, barItemIconUrl));

                // For example, a bar entry with AssociateKey "home" reads rootObj["home"]. When
                // that key is absent, itemsArray is null.
                JSONArray itemsArray = rootObj.has(barItemKey)? rootObj.getJSONArray(barItemKey) : null;
                List<MenuItem> subMenuItems = parseSubMenuItems(itemsArray);
                // A bar whose array is missing or fails to parse still appears in barItems but has
                // no menuMap entry. If that is the first bar, menuItems ends up null.
                if(null != itemsArray && null != subMenuItems) {
                    menuItems.put(barItemKey, subMenuItems);
                }
            }

            bottomBarConfig.bottomBarItems = barItems;
            bottomBarConfig.menuMap = menuItems;

            if(barItems.size() > 0) {
                bottomBarConfig.menuItems = menuItems.get(barItems.get(0).getAssociateKey());
            }

            return bottomBarConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One entry that fails, for example one with no MenuItemName or no Page, makes the whole list
     * null rather than skipping that entry. Entries whose Items is null are kept with no items and
     * an unset pageId.
     */
    public static List<MenuItem> parseSubMenuItems(JSONArray menuItemsArray) {
        try {
            ArrayList<MenuItem> menuItems = new ArrayList<>();

            for(int j = 0; j < menuItemsArray.length(); j++) {
                MenuItem mi = new MenuItem();
                menuItems.add(mi);

                JSONObject jobj = menuItemsArray.getJSONObject(j);

                mi.name = jobj.getString("MenuItemName");
                mi.imageUrl = jobj.has("ImgUrl") ? jobj.getString("ImgUrl") : null;
                // IconUrl is only assigned when present, so iconUrl otherwise keeps whatever
                // MenuItem starts with.
                if(jobj.has("IconUrl")) {
                    mi.iconUrl = jobj.getString("IconUrl");
                }
                JSONObject jsonPage = jobj.getJSONObject("Page");
                // get throws when Page has no Items key, which falls into the catch and nulls the
                // whole list; an explicit null Items only skips this entry's items.
                Object itemsObj = jsonPage.get("Items");

                if(itemsObj == null || "null".equals(itemsObj.toString())) {
                    continue;
                }

                mi.pageId = jsonPage.getInt("PageID");

                JSONArray itemArray = jsonPage.getJSONArray("Items");

                if(itemArray != null) {
                    for (int itemIndex = 0; itemIndex < itemArray.length(); itemIndex++) {
                        JSONObject itemObj = itemArray.getJSONObject(itemIndex);

                        PageItem item = ItemParser.parse(itemObj);

                        mi.items.add(item);
                    }
                }
            }

            return menuItems;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Never returns null: a null key, a null object, a missing key or a failed getString all give
     * "".
     */
    public static String optStringValue(String key, JSONObject jObject) {
        String value = "";
        if(null != key && null != jObject) {
            try {
                value = jObject.has(key)? jObject.getString(key) : "";
            } catch (Exception ignored) {}
        }
        return value;
    }

    @NonNull
    public static PageItem createSampleBanners() {
        PageItem bannerItem = new PageItem();
        bannerItem.layoutStyle = 14;
        bannerItem.setCellCountWidth(120);
        bannerItem.setCellCountHeight(22);
        ArrayList<PageItem.PageBanner> banners = new ArrayList<>();
        PageItem.PageBanner banner1 = new PageItem.PageBanner();
        banner1.imageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1543989907546&di=1eef467a07ba77a176ca9547c3c1b934&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimgad%2Fpic%2Fitem%2Ff3d3572c11dfa9ec3d120b0068d0f703918fc1ed.jpg";
        banner1.title = "测试标题1";
        banner1.linkUrl = "";
        PageItem.PageBanner banner2 = new PageItem.PageBanner();
        banner2.imageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1543989932785&di=fb191d43dfee9d1655d938b510e96c03&imgtype=0&src=http%3A%2F%2Fimg.mp.itc.cn%2Fupload%2F20170220%2F3bde98f642f546be95b2d242994897aa_th.jpg";
        banner2.title = "测试标题1";
        banner2.linkUrl = "";
        PageItem.PageBanner banner3 = new PageItem.PageBanner();
        banner3.imageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1543989965662&di=35ff89dfa7a525d8d5da9f7c75d224ec&imgtype=0&src=http%3A%2F%2Fwww.dcnice.com%2Fimages%2Fbanner02.jpg";
        banner3.title = "测试标题1";
        banner3.linkUrl = "";
        PageItem.PageBanner banner4 = new PageItem.PageBanner();
        banner4.imageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1543989990583&di=b06914d1eebd7b057c3fa3d1bc5a93bf&imgtype=0&src=http%3A%2F%2Fbpic.ooopic.com%2F18%2F48%2F32%2F18483254-a3333d893c64b31740b28f4a2f1abb83-2.jpg";
        banner4.title = "测试标题1";
        banner4.linkUrl = "";
        banners.add(banner1);
        banners.add(banner2);
        banners.add(banner3);
        banners.add(banner4);
        bannerItem.banners = banners;
        return bannerItem;
    }
}
