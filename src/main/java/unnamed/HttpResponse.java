/*
 * Holds a status code and reply text, and derives success, the content split by success, and
 * JSON-based fields from them on each call. Success is any 2xx status, and getContent and
 * getErrorContent return the same text on opposite sides of that test. JSON is parsed afresh on
 * every call, and a body that is not a JSON object yields the default.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The result of one HTTP exchange made by {@link ApiClient}: the status code and the reply text.
 * Callers that name the same parts otherwise mean these: readBody/getMessageBody/getText = getBody,
 * getState = getCode, isSuccess = isSuccessful, getErrorBody = getErrorContent.
 */
public class HttpResponse {

    private final int statusCode;
    private final String text;

    public HttpResponse(int statusCode, String text) {
        this.statusCode = statusCode;
        // Null text becomes "", so every getter can call isEmpty without checking for null.
        this.text = text == null ? "" : text;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** A 2xx reply. */
    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }

    /** The reply text, whatever the status; never null. */
    public String getBody() {
        return text;
    }

    /** The reply text, or defaultValue when it is empty. */
    public String getBody(String defaultValue) {
        return text.isEmpty() ? defaultValue : text;
    }

    /** The text of a 2xx reply, else "". */
    public String getContent() {
        return isSuccessful() ? text : "";
    }

    /** The text of an error reply, else "". */
    public String getErrorContent() {
        return isSuccessful() ? "" : text;
    }

    /** 1 when the reply is an error that carries a body, else 0. */
    public int getCode() {
        // Example: status 500 with body "oops" gives 1, status 500 with an empty body gives 0, and
        // any 2xx reply gives 0.
        return !isSuccessful() && !text.isEmpty() ? 1 : 0;
    }

    /** The int "code" of an error reply's JSON, else defaultValue. */
    public int getErrorCode(int defaultValue) {
        // Only an error reply with text is parsed, so a 2xx reply always gives defaultValue even
        // when its JSON carries a code.
        JSONObject json = getErrorContent().isEmpty() ? null : parse();
        return json != null && json.has("code") ? json.optInt("code", defaultValue) : defaultValue;
    }

    /** The "status" word of the reply's JSON, else "". */
    public String getStatus() {
        // Unlike getErrorCode, this parses the text whatever the status is.
        JSONObject json = parse();
        return json == null ? "" : json.optString("status", "");
    }

    private JSONObject parse() {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }
}
