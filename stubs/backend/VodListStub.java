/*
 * Stand-in for the backend's VOD category and list endpoints (part of BackendServer): the category tree of a
 * menu, the paged VOD list (menuid | submenuid, page, password) and the lock state of a sub menu,
 * all computed from data/vodlist/menus.json and videos.json. A sub menu with a password answers its list
 * only with that password; a paid-only one refuses, as no account is ever signed in (the licence check refuses).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class VodListStub {
    /** Error codes of the error replies: wrong or missing password; account refused (a login error). */
    public static final int WRONG_PASSWORD = 1101;
    public static final int ACCOUNT_REFUSED = 403;

    public static void register(BackendServer server) {
        server.route("vod/category_lock", VodListStub::lock);
        server.route("vod/category", VodListStub::category);
        server.route("vod/list", VodListStub::list);
        server.route("vod/filter", VodListStub::list);
    }

    static JsonObject read(String file) throws Exception {
        return new Gson().fromJson(BackendServer.readData("vodlist/" + file), JsonObject.class);
    }

    static BackendServer.Reply error(int code) {
        return new BackendServer.Reply(403, "application/json; charset=utf-8",
                ("{\"code\":" + code + "}").getBytes(StandardCharsets.UTF_8));
    }

    static BackendServer.Reply category(BackendServer.Request request) throws Exception {
        JsonObject menus = read("menus.json");
        String menu = request.param("menuid", "");
        String sub = request.param("submenuid", "");
        if (menu.isEmpty() && menus.getAsJsonObject("submenus").has(sub)) {
            menu = menus.getAsJsonObject("submenus").getAsJsonObject(sub).get("menu").getAsString();
        }
        JsonObject tree = menus.getAsJsonObject("menus").getAsJsonObject(menu);
        return tree == null ? BackendServer.Reply.notFound() : BackendServer.Reply.json(tree.toString());
    }

    static BackendServer.Reply lock(BackendServer.Request request) throws Exception {
        JsonObject sub = read("menus.json").getAsJsonObject("submenus").getAsJsonObject(request.param("submenuid", ""));
        if (sub == null) {
            return BackendServer.Reply.notFound();
        }
        JsonObject data = new JsonObject();
        data.addProperty("locked", sub.has("password"));
        data.addProperty("prompt", sub.has("prompt") ? sub.get("prompt").getAsString() : "");
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("data", data);
        return BackendServer.Reply.json(reply.toString());
    }

    static BackendServer.Reply list(BackendServer.Request request) throws Exception {
        JsonObject menus = read("menus.json");
        JsonObject subs = menus.getAsJsonObject("submenus");
        String sub = request.param("submenuid", request.param("item", ""));
        String menu = request.param("menuid", "");
        if (!sub.isEmpty()) {
            JsonObject info = subs.getAsJsonObject(sub);
            if (info == null) {
                return BackendServer.Reply.notFound();
            }
            if (info.has("paidOnly")) {
                return error(ACCOUNT_REFUSED);
            }
            if (info.has("password") && !info.get("password").getAsString().equals(request.param("password"))) {
                return error(WRONG_PASSWORD);
            }
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : read("videos.json").getAsJsonArray("videos")) {
            String of = element.getAsJsonObject().get("submenu").getAsString();
            boolean open = !subs.getAsJsonObject(of).has("password") && !subs.getAsJsonObject(of).has("paidOnly");
            if (sub.isEmpty() ? open && menu.equals(subs.getAsJsonObject(of).get("menu").getAsString()) : sub.equals(of)) {
                found.add(element);
            }
        }
        int size = menus.get("pageSize").getAsInt();
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            items.add(found.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        reply.addProperty("pageCount", (found.size() + size - 1) / size);
        return BackendServer.Reply.json(reply.toString());
    }
}
