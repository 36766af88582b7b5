/*
 * Stand-in for the account and licence part of the app's backend (a sign-in/licence service cannot be
 * had here): login, trial accounts, the contact text, the support upload and the newest app version,
 * from the data files under data/account/. The licence check always refuses: an unknown account or a
 * wrong password gets its sign-in error status, a right one its account's refusing status (expired,
 * unpaid or disabled). The status in force (4) is never answered.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AccountStub {

    /** Trial accounts issued while the server runs, by device MAC. */
    private static final Map<String, String[]> trials = new ConcurrentHashMap<>();
    /** The support uploads received, by account name (their passwords are not kept). */
    public static final Map<String, AtomicInteger> uploads = new ConcurrentHashMap<>();

    static void register(BackendServer server) {
        server.route("account/login", AccountStub::login);
        server.route("account/trial", AccountStub::trial);
        server.route("account/debug_info", request -> {
            uploads.computeIfAbsent(request.param("account", ""), k -> new AtomicInteger()).incrementAndGet();
            return BackendServer.Reply.json("{\"code\":0}");
        });
        server.route("files/contact_way.txt", request -> BackendServer.Reply.text(BackendServer.readData("account/contact_way.txt")));
        server.route("update/version", request -> {
            JsonObject version = JsonParser.parseString(BackendServer.readData("account/version.json")).getAsJsonObject();
            version.addProperty("url", server.baseUrl() + version.remove("file").getAsString());
            return BackendServer.Reply.json(version.toString());
        });
    }

    private static BackendServer.Reply login(BackendServer.Request request) throws Exception {
        String name = request.param("account", "");
        String password = request.param("password", "");
        JsonObject reply = new JsonObject();
        JsonObject account = find(name);
        String[] trial = trialOf(name);
        if (name.isEmpty() || password.isEmpty()) {
            reply.addProperty("status", 7);
            reply.addProperty("errorMessage", "Account or password missing");
        } else if (account == null && trial == null) {
            reply.addProperty("status", 0);
            reply.addProperty("errorMessage", "No such account");
        } else if (!password.equals(account != null ? account.get("password").getAsString() : trial[1])) {
            reply.addProperty("status", 1);
            reply.addProperty("errorMessage", "Wrong password");
        } else if (account == null) {
            reply.addProperty("status", 8);
            reply.addProperty("errorMessage", "Trial account not paid");
        } else {
            String state = account.get("state").getAsString();
            reply.addProperty("status", "expired".equals(state) ? 3 : "disabled".equals(state) ? 11 : 8);
            reply.addProperty("errorMessage", "Account " + state);
            reply.addProperty("startDate", account.get("startDate").getAsString());
            reply.addProperty("expireDate", account.get("expireDate").getAsString());
            reply.addProperty("maxLoginCount", account.get("maxDevices").getAsInt());
            reply.addProperty("userId", account.get("userId").getAsString());
        }
        return BackendServer.Reply.json(reply.toString());
    }

    /** A known agent gets one trial account per device; asked again, the same one with code -8. */
    private static BackendServer.Reply trial(BackendServer.Request request) throws Exception {
        String agent = request.param("agentCode", "");
        JsonObject reply = new JsonObject();
        if (!JsonParser.parseString(BackendServer.readData("account/agents.json")).getAsJsonObject().has(agent)) {
            reply.addProperty("code", 2);
            reply.addProperty("message", "Unknown agent code ");
            return BackendServer.Reply.json(reply.toString());
        }
        String mac = request.param("mac", "");
        String[] issued = trials.get(mac);
        reply.addProperty("code", issued == null ? 0 : -8);
        if (issued == null) {
            int n = trials.size() + 1;
            issued = new String[]{"trial-" + agent + "-" + n, Integer.toHexString((mac + agent + n).hashCode())};
            trials.put(mac, issued);
        }
        reply.addProperty("account", issued[0]);
        reply.addProperty("password", issued[1]);
        return BackendServer.Reply.json(reply.toString());
    }

    private static JsonObject find(String name) throws Exception {
        for (var element : JsonParser.parseString(BackendServer.readData("account/accounts.json")).getAsJsonArray()) {
            if (element.getAsJsonObject().get("account").getAsString().equals(name)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String[] trialOf(String name) {
        for (String[] trial : trials.values()) {
            if (trial[0].equals(name)) {
                return trial;
            }
        }
        return null;
    }
}
