/*
 * Stand-in for the home part of the app's backend: the home menu config (built from data/home/menu.json into the
 * menu-array JSON the app's PageLoader reads), the top bar's marquee messages (data/home/marquee.json), the hotel info of a hotel id (data/home/hotels.json), and plain
 * placeholder images for every image URL it hands out.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class HomeStub {

    static void register(BackendServer server) {
        String base = server.baseUrl();
        server.route("home/page", request -> BackendServer.Reply.json(menu(base).toString()));
        server.route("home/marquee", request -> BackendServer.Reply.json(BackendServer.readData("home/marquee.json")));
        server.route("home/hotel", request -> hotel(base, request.param("hotelId", "")));
        server.route("home/image", request -> new BackendServer.Reply(200, "image/png",
                Files.readAllBytes(BackendServer.data("home/placeholder.png"))));
    }

    /**
     * Each tab of menu.json becomes a menu entry: "rows" (lists of title ids of data/vod/titles.json) become the
     * Netflix page's VariousVideoList, "category" its MovieCategoryId, "items" its grid cells (a cell's "banners",
     * title ids, its banner row of layout "style"); every image is a placeholder URL.
     */
    static JsonArray menu(String base) throws Exception {
        JsonObject data = JsonParser.parseString(BackendServer.readData("home/menu.json")).getAsJsonObject();
        Map<String, JsonObject> movies = new HashMap<>();
        for (JsonElement m : JsonParser.parseString(BackendServer.readData("vod/titles.json")).getAsJsonArray()) {
            movies.put(m.getAsJsonObject().get("id").getAsString(), m.getAsJsonObject());
        }
        JsonArray menu = new JsonArray();
        JsonArray tabs = data.getAsJsonArray("tabs");
        for (int i = 0; i < tabs.size(); i++) {
            JsonObject tab = tabs.get(i).getAsJsonObject();
            JsonObject page = new JsonObject();
            page.addProperty("PageType", tab.get("type").getAsInt());
            page.addProperty("PageID", i + 1);
            if (tab.has("category")) {
                page.addProperty("MovieCategoryId", tab.get("category").getAsInt());
            }
            if (tab.has("rows")) {
                JsonArray rows = new JsonArray();
                for (JsonElement r : tab.getAsJsonArray("rows")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("Id", r.getAsJsonObject().get("id").getAsString());
                    row.addProperty("Name", r.getAsJsonObject().get("name").getAsString());
                    JsonArray list = new JsonArray();
                    for (JsonElement id : r.getAsJsonObject().getAsJsonArray("movies")) {
                        JsonObject movie = movies.get(id.getAsString());
                        JsonObject item = new JsonObject();
                        item.addProperty("Id", id.getAsString());
                        item.addProperty("MovieName", movie.get("title").getAsString());
                        item.addProperty("Info", movie.get("typeName").getAsString());
                        item.addProperty("ImageUrl", image(base, "poster" + id.getAsString()));
                        item.addProperty("LandscapeImageUrl", image(base, "landscape" + id.getAsString()));
                        list.add(item);
                    }
                    row.add("MovieList", list);
                    rows.add(row);
                }
                page.add("VariousVideoList", rows);
            }
            JsonArray items = new JsonArray();
            if (tab.has("items")) {
                for (JsonElement c : tab.getAsJsonArray("items")) {
                    JsonObject cell = new JsonObject();
                    cell.addProperty("Type", c.getAsJsonObject().get("type").getAsString());
                    cell.addProperty("ImgUrl", image(base, "cell" + items.size()));
                    cell.addProperty("Link", c.getAsJsonObject().get("link").getAsString());
                    cell.addProperty("CellCountWidth", c.getAsJsonObject().get("w").getAsInt());
                    cell.addProperty("CellCountHeight", c.getAsJsonObject().get("h").getAsInt());
                    if (c.getAsJsonObject().has("banners")) {
                        cell.addProperty("LayoutStyle", c.getAsJsonObject().get("style").getAsInt());
                        JsonArray banners = new JsonArray();
                        for (JsonElement id : c.getAsJsonObject().getAsJsonArray("banners")) {
                            JsonObject banner = new JsonObject();
                            banner.addProperty("ImgUrl", image(base, "banner" + id.getAsString()));
                            banner.addProperty("Title", movies.get(id.getAsString()).get("title").getAsString());
                            banner.addProperty("LinkUrl", "vod?id=" + id.getAsString());
                            banners.add(banner);
                        }
                        cell.add("Banners", banners);
                    }
                    items.add(cell);
                }
            }
            page.add("Items", items);
            JsonObject entry = new JsonObject();
            entry.addProperty("MenuItemName", tab.get("name").getAsString());
            entry.addProperty("ImgUrl", image(base, "tab" + i));
            entry.add("Page", page);
            menu.add(entry);
        }
        return menu;
    }

    /** The hotel of that id with its background and logo as placeholder URLs; 404 for an unknown id. */
    static BackendServer.Reply hotel(String base, String hotelId) throws Exception {
        JsonObject hotels = JsonParser.parseString(BackendServer.readData("home/hotels.json")).getAsJsonObject();
        if (!hotels.has(hotelId)) {
            return BackendServer.Reply.notFound();
        }
        JsonObject hotel = hotels.getAsJsonObject(hotelId).deepCopy();
        hotel.addProperty("backgroundUrl", image(base, "hotel" + hotelId));
        hotel.addProperty("logoUrl", image(base, "logo" + hotelId));
        for (JsonElement app : hotel.getAsJsonArray("apps")) {
            String pkg = app.getAsJsonObject().get("packageName").getAsString();
            app.getAsJsonObject().addProperty("downloadUrl", base + "home/apk?package=" + pkg);
        }
        return BackendServer.Reply.json(new Gson().toJson(hotel));
    }

    static String image(String base, String name) {
        return base + "home/image?name=" + name;
    }
}
