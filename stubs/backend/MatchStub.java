/*
 * Stand-in for the match server's part of the app's backend: the match schedule, a match's detail (timeline of
 * goals, cards and substitutions, line-ups, the league's other matches and its table) and a match's play address,
 * all computed from data/match/matches.json. Kickoff dates are kept as days from today, so the schedule always has
 * played and coming matches; the league table counts the goals of the matches that have kicked off.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MatchStub {

    static void register(BackendServer server) {
        server.route("match/list", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject match : matches()) {
                list.add(summary(match, server.baseUrl()));
            }
            return ok(list);
        });
        server.route("match/detail", request -> {
            JsonObject match = find(request.param("matchId"));
            return null == match ? notFound() : ok(detail(match, server.baseUrl()));
        });
        server.route("match/play", request -> {
            JsonObject match = find(request.param("matchId"));
            if (null == match) {
                return notFound();
            }
            JsonObject data = new JsonObject();
            data.addProperty("playUrl", playUrl(match, server.baseUrl()));
            return ok(data);
        });
    }

    /** The data file's matches in kickoff order, each with its computed beginDate. */
    static List<JsonObject> matches() throws Exception {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(BackendServer.readData("match/matches.json")).getAsJsonArray()) {
            JsonObject match = e.getAsJsonObject();
            match.addProperty("beginDate", LocalDate.now().plusDays(match.get("dayOffset").getAsInt()).toString());
            list.add(match);
        }
        list.sort(Comparator.comparing(MatchStub::kickoff));
        return list;
    }

    static LocalDateTime kickoff(JsonObject match) {
        return LocalDate.parse(match.get("beginDate").getAsString()).atTime(LocalTime.parse(match.get("beginTime").getAsString()));
    }

    static JsonObject find(String matchId) throws Exception {
        for (JsonObject match : matches()) {
            if (match.get("matchId").getAsString().equals(matchId)) {
                return match;
            }
        }
        return null;
    }

    /** A stream path of the data file becomes a URL on this server; a channel id stays as it is. */
    static String playUrl(JsonObject match, String base) {
        String url = match.get("playUrl").getAsString();
        return url.matches("\\d+") ? url : base + url;
    }

    static JsonObject summary(JsonObject match, String base) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"matchId", "leagueName", "beginDate", "beginTime", "homeTeamName", "awayTeamName"}) {
            out.add(key, match.get(key));
        }
        out.addProperty("homeTeamLogo", "");
        out.addProperty("awayTeamLogo", "");
        out.addProperty("playUrl", playUrl(match, base));
        return out;
    }

    static JsonObject detail(JsonObject match, String base) throws Exception {
        // the timeline: one item per minute, home events on top, away events below
        Map<Integer, JsonObject> minutes = new TreeMap<>();
        for (JsonElement e : match.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            JsonObject item = minutes.computeIfAbsent(event.get("minute").getAsInt(), minute -> {
                JsonObject o = new JsonObject();
                o.addProperty("time", minute);
                o.add("topEventList", new JsonArray());
                o.add("bottomEventList", new JsonArray());
                return o;
            });
            JsonObject out = new JsonObject();
            out.add("type", event.get("type"));
            out.add("player", event.get("player"));
            item.getAsJsonArray("home".equals(event.get("side").getAsString()) ? "topEventList" : "bottomEventList").add(out);
        }
        JsonObject detail = new JsonObject();
        detail.add("goalCards", new Gson().toJsonTree(minutes.values()));
        detail.add("homeLineUp", match.get("homeLineUp"));
        detail.add("awayLineUp", match.get("awayLineUp"));

        String league = match.get("leagueName").getAsString();
        JsonArray others = new JsonArray();
        Map<String, int[]> table = new LinkedHashMap<>(); // played, won, drawn, lost, for, against, points
        for (JsonObject m : matches()) {
            if (!league.equals(m.get("leagueName").getAsString())) {
                continue;
            }
            if (!m.get("matchId").equals(match.get("matchId"))) {
                others.add(summary(m, base));
            }
            int[] home = table.computeIfAbsent(m.get("homeTeamName").getAsString(), t -> new int[7]);
            int[] away = table.computeIfAbsent(m.get("awayTeamName").getAsString(), t -> new int[7]);
            if (kickoff(m).isAfter(LocalDateTime.now())) {
                continue;
            }
            int homeGoals = 0;
            int awayGoals = 0;
            for (JsonElement e : m.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                if ("goal".equals(event.get("type").getAsString())) {
                    if ("home".equals(event.get("side").getAsString())) {
                        homeGoals++;
                    } else {
                        awayGoals++;
                    }
                }
            }
            tally(home, homeGoals, awayGoals);
            tally(away, awayGoals, homeGoals);
        }
        detail.add("matches", others);

        List<Map.Entry<String, int[]>> rows = new ArrayList<>(table.entrySet());
        rows.sort(Comparator.comparingInt((Map.Entry<String, int[]> r) -> -r.getValue()[6])
                .thenComparingInt(r -> r.getValue()[5] - r.getValue()[4])
                .thenComparingInt(r -> -r.getValue()[4])
                .thenComparing(Map.Entry::getKey));
        JsonArray leagueTable = new JsonArray();
        String[] keys = {"played", "won", "drawn", "lost", "goalsFor", "goalsAgainst", "points"};
        for (Map.Entry<String, int[]> row : rows) {
            JsonObject out = new JsonObject();
            out.addProperty("team", row.getKey());
            for (int i = 0; i < keys.length; i++) {
                out.addProperty(keys[i], row.getValue()[i]);
            }
            leagueTable.add(out);
        }
        detail.add("leagueTable", leagueTable);
        return detail;
    }

    static void tally(int[] team, int scored, int conceded) {
        team[0]++;
        team[scored > conceded ? 1 : scored == conceded ? 2 : 3]++;
        team[4] += scored;
        team[5] += conceded;
        team[6] += scored > conceded ? 3 : scored == conceded ? 1 : 0;
    }

    static BackendServer.Reply ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("message", "ok");
        body.add("data", data);
        return BackendServer.Reply.json(body.toString());
    }

    static BackendServer.Reply notFound() {
        JsonObject body = new JsonObject();
        body.addProperty("code", 404);
        body.addProperty("message", "no such match");
        return BackendServer.Reply.json(body.toString());
    }
}
