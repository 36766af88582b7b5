/*
 * Builds form posts that identify the device, for login and for trial accounts. It sends them
 * through ApiClient.post and maps the JSON reply onto LoginResult or TrialAccountResult with Gson.
 * The shared call helper sets the static lastError on every path, so a caller reads
 * getLastErrorCode right after a call that returned null. Any parsed login reply also updates
 * AccountConfig's login limit. A valid reply also stores the session and user id in preferences
 * for later screens.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.util.Pair;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The account calls to the backend: the login (the licence check) and the trial account. Both block,
 * so they run on a worker, and return null when no usable answer came; the reason is then in
 * {@link #lastError}.
 */
public class AccountApi {

    /** No reply from the server. */
    public static final int ERROR_NO_RESPONSE = -1010;
    /** An empty reply. */
    public static final int ERROR_EMPTY_BODY = -1002;
    /** A reply that could not be read. */
    public static final int ERROR_BAD_DATA = -1003;

    /** The error of the last call; 0 when it had an answer. */
    public static int lastError = 0;

    /** A server code that means the user must log in (again): 401 not logged in, 403 account refused. */
    public static boolean isLoginError(int code) {
        return code == 401 || code == 403;
    }

    public static int getLastErrorCode() {
        return lastError;
    }

    /** Logs in with the account at the server under baseUrl; userInitiated tells a typed login from the launcher's check. */
    public static LoginResult login(Context context, String baseUrl, boolean userInitiated, String accountName, String password) {
        List<Pair<String, String>> params = deviceParams();
        params.add(new Pair<>("account", accountName));
        params.add(new Pair<>("password", password));
        params.add(new Pair<>("hotelId", MainApp.hotelId));
        params.add(new Pair<>("manual", userInitiated ? "1" : "0"));
        // The path is appended to baseUrl directly, so the caller's baseUrl needs its trailing
        // slash, as ApiEndpoints.getBaseUrl gives it.
        LoginResult result = call(baseUrl + "account/login", params, LoginResult.class);
        if (result != null) {
            // The limit is copied from any parsed reply, even one that isValid rejects.
            AccountConfig.getInstance().maxLoginCount = result.maxLoginCount;
        }
        if (result != null && result.isValid()) {
            // the purchase screens send the session under both keys, and the user id
            PreferenceHelper.putString(context, "sessionId", result.sessionId);
            PreferenceHelper.putString(context, "loginSessionId", result.sessionId);
            PreferenceHelper.putString(context, "userId", result.userId);
        }
        return result;
    }

    /** Asks for a trial account of the agent; the account then goes through the normal login. */
    public static TrialAccountResult requestTrialAccount(Context context, String agentCode) {
        List<Pair<String, String>> params = deviceParams();
        params.add(new Pair<>("agentCode", agentCode));
        // The trial URL comes from the stored base URL, whereas login is told its server by the
        // caller.
        return call(ApiEndpoints.getTrialAccountUrl(), params, TrialAccountResult.class);
    }

    private static List<Pair<String, String>> deviceParams() {
        // A new list is built on every call, so login and the trial request can append their own
        // fields to it.
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("mac", BoxInfo.getMacAddress()));
        params.add(new Pair<>("macHash", MainApp.macHashId));
        return params;
    }

    private static <T> T call(String url, List<Pair<String, String>> params, Class<T> type) {
        HttpResponse response = ApiClient.post(url, params);
        // Null means ApiClient got no reply at all. An HTTP error status still arrives with a
        // body, and that body is parsed just like a successful one.
        if (response == null) {
            lastError = ERROR_NO_RESPONSE;
            return null;
        }
        if (response.getBody().isEmpty()) {
            lastError = ERROR_EMPTY_BODY;
            return null;
        }
        try {
            T result = new Gson().fromJson(response.getBody(), type);
            // Gson can return null, for example for a body of only whitespace, and that counts as
            // bad data. Any parse exception below counts as bad data too.
            lastError = result == null ? ERROR_BAD_DATA : 0;
            return result;
        } catch (Exception e) {
            lastError = ERROR_BAD_DATA;
            return null;
        }
    }
}
