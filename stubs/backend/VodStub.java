/*
 * Stand-in for the VOD part of the app's backend: a title's detail, the titles whose names hold the searched words,
 * the play sources of an episode file, its online subtitles and their SRT files, the play check (area permission
 * and the ads to show), a torrent file, and the heartbeat / statistics / play-error reports, all computed from
 * data/vod/. Play and ad URLs point back at this server, which has no video or picture data to serve for them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class VodStub {
    /** How many reports of each kind arrived (heartbeat, report, play_error). */
    public static final Map<String, AtomicInteger> reports = new ConcurrentHashMap<>();

    static void register(BackendServer server) {
        server.route("vod/detail", request -> {
            JsonObject title = title(request.intParam("id", -1));
            return title == null ? error(404) : BackendServer.Reply.json(title.toString());
        });
        server.route("vod/play_url", request -> {
            String fileId = request.param("fileId", "");
            JsonObject files = JsonParser.parseString(BackendServer.readData("vod/files.json")).getAsJsonObject();
            JsonObject answer = new JsonObject();
            if (!files.has(fileId)) {
                answer.addProperty("code", 404);
                return BackendServer.Reply.json(answer.toString());
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : files.getAsJsonArray(fileId)) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                String ext = item.get("type").getAsInt() == 7 ? "torrent" : "media";
                item.addProperty("url", server.baseUrl() + "vod/" + ext + "?fileId=" + fileId + "&name="
                        + item.get("name").getAsString());
                items.add(item);
            }
            answer.addProperty("code", 0);
            answer.addProperty("channel", fileId.substring(0, fileId.indexOf('_')));
            answer.add("items", items);
            return BackendServer.Reply.json(answer.toString());
        });
        server.route("vod/subtitles", request -> {
            String fileId = request.param("fileId", "");
            JsonObject all = JsonParser.parseString(BackendServer.readData("vod/subtitles.json")).getAsJsonObject();
            if (!all.has(fileId)) {
                return error(404);
            }
            JsonArray list = new JsonArray();
            for (JsonElement lang : all.getAsJsonArray(fileId)) {
                JsonObject sub = new JsonObject();
                sub.addProperty("language", lang.getAsString());
                sub.addProperty("url", server.baseUrl() + "vod/srt?fileId=" + fileId + "&lang=" + lang.getAsString());
                list.add(sub);
            }
            return BackendServer.Reply.json(list.toString());
        });
        server.route("vod/srt", request -> {
            String name = "vod/" + request.param("fileId", "") + "." + request.param("lang", "") + ".srt";
            return Files.exists(BackendServer.data(name)) ? BackendServer.Reply.text(BackendServer.readData(name))
                    : BackendServer.Reply.notFound();
        });
        server.route("vod/torrent", request -> {
            java.nio.file.Path file = BackendServer.data("vod/" + request.param("fileId", "") + ".torrent");
            return Files.exists(file) ? new BackendServer.Reply(200, "application/x-bittorrent", Files.readAllBytes(file))
                    : BackendServer.Reply.notFound();
        });
        server.route("vod/play_check", request -> {
            JsonObject ads = JsonParser.parseString(BackendServer.readData("vod/ads.json")
                    .replace("{base}", server.baseUrl())).getAsJsonObject();
            boolean forbidden = false;
            for (JsonElement area : ads.getAsJsonArray("forbiddenAreas")) {
                forbidden |= area.getAsString().equals(request.param("area", ""));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("allowed", !forbidden);
            answer.add("ad", ads.get("ad"));
            return BackendServer.Reply.json(answer.toString());
        });
        server.route("vod/search", request -> {
            // a title matches when its name holds every typed word (any case); no words match nothing
            String[] words = request.param("keyword", "").trim().toLowerCase(Locale.ROOT).split("\\s+");
            JsonArray items = new JsonArray();
            for (JsonElement e : JsonParser.parseString(BackendServer.readData("vod/titles.json")).getAsJsonArray()) {
                String name = e.getAsJsonObject().get("title").getAsString();
                boolean match = !words[0].isEmpty();
                for (String word : words) {
                    match &= name.toLowerCase(Locale.ROOT).contains(word);
                }
                if (match) {
                    JsonObject item = new JsonObject();
                    item.addProperty("vodId", e.getAsJsonObject().get("id").getAsInt());
                    item.addProperty("title", name);
                    item.addProperty("imageUrl", HomeStub.image(server.baseUrl(), "poster" + item.get("vodId")));
                    items.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            answer.addProperty("pageCount", 1);
            return BackendServer.Reply.json(answer.toString());
        });
        for (String kind : new String[]{"heartbeat", "report", "play_error"}) {
            server.route("vod/" + kind, request -> {
                int n = reports.computeIfAbsent(kind, k -> new AtomicInteger()).incrementAndGet();
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 0);
                answer.addProperty("count", n);
                return BackendServer.Reply.json(answer.toString());
            });
        }
    }

    private static JsonObject title(int id) throws Exception {
        for (JsonElement e : JsonParser.parseString(BackendServer.readData("vod/titles.json")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static BackendServer.Reply error(int code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        byte[] body = answer.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return new BackendServer.Reply(code, "application/json; charset=utf-8", body);
    }
}
