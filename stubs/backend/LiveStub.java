/*
 * Stand-in for the live TV part of the app's backend: the channel list of a subscriber (categories, channels and
 * their sources, from data/live/), refused for an unknown or expired account; tiny HLS playlists as the streams; the
 * programme guide and the catch-up recordings of each channel by day; the player's report uploads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveStub {
    /** Codes of a refused channel list. */
    public static final int ERR_BAD_ACCOUNT = -2001;
    public static final int ERR_EXPIRED = -2002;
    public static final int SEGMENT_SECONDS = 2;
    /** The report uploads received, as their form parameters. */
    public static final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    public static void register(BackendServer server) {
        server.route("live/list", request -> channelList(server, request));
        server.route("live/stream/", LiveStub::playlist);
        server.route("live/epg", request -> BackendServer.Reply.json(guide(LocalDate.parse(request.param("date")))));
        server.route("live/collect_epg", LiveStub::collectGuide);
        server.route("live/review", request -> review(server, request));
        server.route("report/", request -> {
            reports.add(request.params);
            return BackendServer.Reply.json("{\"code\":0,\"count\":" + reports.size() + "}");
        });
    }

    static JsonObject data(String file) throws Exception {
        return JsonParser.parseString(BackendServer.readData("live/" + file)).getAsJsonObject();
    }

    /** 0 for a subscriber whose subscription runs, else the refusal code. */
    static int check(String account, String password) throws Exception {
        for (JsonElement e : JsonParser.parseString(BackendServer.readData("live/subscribers.json")).getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("account").getAsString().equals(account) && s.get("password").getAsString().equals(password)) {
                return LocalDate.parse(s.get("expire").getAsString()).isBefore(LocalDate.now()) ? ERR_EXPIRED : 0;
            }
        }
        return ERR_BAD_ACCOUNT;
    }

    static BackendServer.Reply channelList(BackendServer server, BackendServer.Request request) throws Exception {
        int code = check(request.param("account", ""), request.param("password", ""));
        if (code != 0) {
            return BackendServer.Reply.json("{\"code\":" + code + ",\"msg\":\"account not allowed\"}");
        }
        JsonObject data = data("channels.json");
        for (JsonElement channel : data.getAsJsonArray("channels")) {
            for (JsonElement source : channel.getAsJsonObject().getAsJsonArray("sources")) {
                JsonObject s = source.getAsJsonObject();
                if (s.has("url")) s.addProperty("url", server.baseUrl() + s.get("url").getAsString());
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("serverTime", java.time.Instant.now().toEpochMilli());
        reply.add("data", data);
        return BackendServer.Reply.json(reply.toString());
    }

    /** A live HLS playlist of three segments ending now; a keyed source needs its key. */
    static BackendServer.Reply playlist(BackendServer.Request request) throws Exception {
        String id = request.path.substring(request.path.lastIndexOf('/') + 1).replace(".m3u8", "");
        if (id.startsWith("record-")) { // a catch-up recording: one hour, complete
            return new BackendServer.Reply(200, "application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-TARGETDURATION:3600\n"
                    + "#EXTINF:3600.0,\n" + id + "/0.ts\n#EXT-X-ENDLIST\n").getBytes("UTF-8"));
        }
        for (JsonElement channel : data("channels.json").getAsJsonArray("channels")) {
            for (JsonElement source : channel.getAsJsonObject().getAsJsonArray("sources")) {
                JsonObject s = source.getAsJsonObject();
                boolean byUrl = s.has("url") && s.get("url").getAsString().endsWith("/" + id + ".m3u8");
                boolean byKey = s.has("sourceId") && s.get("sourceId").getAsString().equals(id)
                        && s.get("sourceKey").getAsString().equals(request.param("key"));
                if (byUrl || byKey) {
                    long sequence = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS;
                    StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:"
                            + SEGMENT_SECONDS + "\n#EXT-X-MEDIA-SEQUENCE:" + sequence + "\n");
                    for (long n = sequence; n < sequence + 3; n++) {
                        m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(id).append('/').append(n).append(".ts\n");
                    }
                    return new BackendServer.Reply(200, "application/vnd.apple.mpegurl", m3u8.toString().getBytes("UTF-8"));
                }
            }
        }
        return new BackendServer.Reply(403, "text/plain", "no such stream".getBytes("UTF-8"));
    }

    /** Every channel's programmes on a day, from the daily schedule. */
    static String guide(LocalDate day) throws Exception {
        JsonObject schedule = data("epg.json");
        JsonObject channels = new JsonObject();
        for (String id : schedule.keySet()) channels.add(id, programmes(schedule.getAsJsonArray(id), day));
        JsonObject reply = new JsonObject();
        reply.add("data", channels);
        return reply.toString();
    }

    static JsonArray programmes(JsonArray schedule, LocalDate day) {
        JsonArray items = new JsonArray();
        for (JsonElement e : schedule) {
            JsonObject item = new JsonObject();
            item.addProperty("playDate", day.toString());
            item.addProperty("playTime", e.getAsJsonArray().get(0).getAsString());
            item.addProperty("programName", e.getAsJsonArray().get(1).getAsString());
            items.add(item);
        }
        return items;
    }

    /** A channel's guide for the past week, by its collect-EPG name. */
    static BackendServer.Reply collectGuide(BackendServer.Request request) throws Exception {
        JsonObject channels = data("channels.json");
        JsonObject days = new JsonObject();
        for (JsonElement channel : channels.getAsJsonArray("channels")) {
            JsonObject c = channel.getAsJsonObject();
            if (c.has("collectEpg") && c.get("collectEpg").getAsString().equals(request.param("name"))) {
                JsonArray schedule = data("epg.json").getAsJsonArray(c.get("vId").getAsString());
                for (int i = 0; i < 7; i++) days.add(LocalDate.now().minusDays(i).toString(), programmes(schedule, LocalDate.now().minusDays(i)));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", days);
        return BackendServer.Reply.json(reply.toString());
    }

    /** The recordings of a channel for today and the two days before: one URL per hour that has passed. */
    static BackendServer.Reply review(BackendServer server, BackendServer.Request request) throws Exception {
        String channel = request.param("channel", "");
        if (!data("epg.json").has(channel)) return BackendServer.Reply.json("{\"code\":404,\"data\":{}}");
        JsonObject days = new JsonObject();
        int hourNow = java.time.LocalTime.now().getHour();
        for (int i = 0; i < 3; i++) {
            LocalDate day = LocalDate.now().minusDays(i);
            String compact = day.format(DateTimeFormatter.BASIC_ISO_DATE);
            JsonObject urls = new JsonObject();
            for (int h = 0; h < (i == 0 ? hourNow : 24); h++) {
                String hour = String.format("%02d", h);
                urls.addProperty(hour, server.baseUrl() + "live/stream/record-" + channel + "-" + compact + hour + ".m3u8");
            }
            JsonObject entry = new JsonObject();
            entry.add("urls", urls);
            days.add(compact, entry);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("data", days);
        return BackendServer.Reply.json(new Gson().toJson(reply));
    }
}
