/*
 * Every public method goes through execute. execute appends or writes the encoded parameters and
 * opens an HttpURLConnection with fixed 15 s timeouts. It applies the headers and the cache and
 * redirect flags, then reads the whole reply as UTF-8 into an HttpResponse. Status codes of 400
 * and above still come back, with the error stream as the body, so callers check the code
 * themselves; only an exception gives null. The calls block on the network, so Android requires
 * them off the main thread.
 */
package unnamed;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's one HTTP helper, over HttpURLConnection. Parameters go in the query string of a GET and
 * form-encoded in the body of a POST. A request that gets no reply returns null.
 */
public class ApiClient {

    /**
     * The same value is used for connecting and for reading, so one request may wait about 30 s in
     * all before it fails.
     */
    public static final int TIMEOUT_MS = 15000;

    public static HttpResponse get(String url, boolean useCaches) {
        return execute("GET", url, null, null, useCaches, true);
    }

    public static HttpResponse get(String url, List<Pair<String, String>> params) {
        return execute("GET", url, null, params, false, true);
    }

    public static HttpResponse get(String url, List<Pair<String, String>> headers, List<Pair<String, String>> params) {
        return execute("GET", url, headers, params, false, true);
    }

    public static HttpResponse post(String url, List<Pair<String, String>> params) {
        return execute("POST", url, null, params, false, true);
    }

    public static HttpResponse request(String url, List<Pair<String, String>> params) {
        // request and get are the same calls under two names.
        return get(url, params);
    }

    public static HttpResponse request(String url, List<Pair<String, String>> headers, List<Pair<String, String>> params) {
        return get(url, headers, params);
    }

    public static HttpResponse request(String url, boolean useCaches, boolean followRedirects) {
        return execute("GET", url, null, null, useCaches, followRedirects);
    }

    /** The text of a 2xx reply, else null. */
    public static String requestString(String url, List<Pair<String, String>> headers, List<Pair<String, String>> params) {
        HttpResponse response = get(url, headers, params);
        // A missing reply and a non-2xx status both give null, so the caller cannot tell them
        // apart.
        return response != null && response.isSuccessful() ? response.getBody() : null;
    }

    public static InputStream openStream(String url) throws IOException {
        // Unlike the other calls, this opens a plain stream with none of execute's timeouts or
        // flags, and it throws on failure instead of returning null.
        return new URL(url).openStream();
    }

    public static List<Pair<String, String>> toPairList(Map<String, String> map) {
        List<Pair<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            list.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    public static String encode(List<Pair<String, String>> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Pair<String, String> p : params) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Null values are encoded as empty, so ("a", null) gives a=. For example, ("q", "a
                // b") and ("n", "1") encode as q=a+b&n=1.
                sb.append(URLEncoder.encode(p.first, StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(p.second == null ? "" : p.second, StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    private static HttpResponse execute(String method, String url, List<Pair<String, String>> headers,
                                        List<Pair<String, String>> params, boolean useCaches, boolean followRedirects) {
        HttpURLConnection conn = null;
        try {
            String query = encode(params);
            boolean post = "POST".equals(method);
            // For a GET, the query joins an existing query with & and otherwise starts with ?. For
            // example, list?page=2 plus n=1 becomes list?page=2&n=1.
            if (!post && !query.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setUseCaches(useCaches);
            conn.setInstanceFollowRedirects(followRedirects);
            if (headers != null) {
                for (Pair<String, String> h : headers) {
                    conn.setRequestProperty(h.first, h.second == null ? "" : h.second);
                }
            }
            if (post) {
                // doOutput must be set before getOutputStream. Closing the stream through
                // try-with-resources completes the body before the response code is read.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            // Codes under 400 read the normal stream, and codes from 400 up read the error stream.
            // The error stream can be null, hence the empty-body fallback.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            return new HttpResponse(code, in == null ? "" : read(in));
        } catch (Exception e) {
            // Any failure, whether a bad URL, a timeout or an I/O error, is logged and turned into
            // null.
            e.printStackTrace();
            return null;
        } finally {
            // disconnect runs on every path, and only after the body has been fully read into a
            // string.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The whole body is buffered before decoding, so a multi-byte character split across
            // two chunks still decodes correctly.
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
