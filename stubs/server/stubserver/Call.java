// Stand-in for the app's backend server (see StubServer): one request (query and form fields,
// cookies, session) and its JSON answer in the app's {"code", "msg", "data"} envelope.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Call {

    /** Thrown by requireUid() when the request carries no valid session: answered with HTTP 401. */
    public static final class Unauthorized extends RuntimeException {
        Unauthorized() {
            super(null, null, false, false);
        }
    }

    static final Gson GSON = new Gson();
    /** The key the app appends when it signs a request (ChangePhoneActivity and others). */
    static final String SIGN_KEY = "SIGN_SECRET_PLACEHOLDER";

    public final HttpExchange exchange;
    public final String method;
    /** Path without the leading "/". */
    public final String path;
    /** Query and form fields together (form fields win). */
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> pathVars = new LinkedHashMap<>();
    public final Map<String, String> cookies = new LinkedHashMap<>();
    public final byte[] body;
    public final Store store;

    Call(HttpExchange exchange, Store store) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.method = exchange.getRequestMethod().toUpperCase();
        String p = exchange.getRequestURI().getRawPath();
        this.path = decode(p.startsWith("/") ? p.substring(1) : p);
        parseForm(exchange.getRequestURI().getRawQuery());
        this.body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) {
            for (String header : cookieHeaders) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) params.put(decode(pair), "");
            else params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public String param(String name) {
        return params.get(name);
    }

    /** The field, or def when it is missing or empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long longParam(String name, long def) {
        try {
            return Long.parseLong(param(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Checks the request signature the app sends with some calls: MD5 of every other field as
     * name+value in name order, followed by the app's signing key.
     */
    public boolean signatureValid() {
        String signature = params.get("signature");
        if (signature == null) return false;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("signature")) sb.append(e.getKey()).append(e.getValue());
        }
        return Store.md5(sb.append(SIGN_KEY).toString()).equalsIgnoreCase(signature);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The signed-in user's id (cookie access_token, or an "Authorization: Bearer" header), else null. */
    public Long uid() {
        String token = cookies.get("access_token");
        if (token == null || token.isEmpty()) {
            String auth = header("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) token = auth.substring(7).trim();
        }
        return token == null ? null : store.sessionUid(token);
    }

    public long requireUid() {
        Long uid = uid();
        if (uid == null) throw new Unauthorized();
        return uid;
    }

    public Store.User requireUser() {
        return store.users.get(requireUid());
    }

    public void setCookie(String name, String value, long maxAgeSeconds) {
        exchange.getResponseHeaders().add("Set-Cookie",
                name + "=" + value + "; Path=/; Max-Age=" + maxAgeSeconds);
    }

    public static Map<String, Object> envelope(int code, Object msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    public static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = envelope(code, msg);
        m.put("data", data);
        return m;
    }

    /** HTTP 200 {"code":200,"msg":"ok"}. */
    public void ok() throws IOException {
        json(envelope(200, "ok"));
    }

    public void ok(Object data) throws IOException {
        json(envelope(200, "ok", data));
    }

    /**
     * {"code", "msg"} with HTTP 200: the app reads success (200) or a refusal (other codes, msg
     * shown to the user) from the envelope. Only a missing session is an HTTP error (401).
     */
    public void reply(int code, String msg) throws IOException {
        json(envelope(code, msg));
    }

    public void json(Object value) throws IOException {
        send(200, value);
    }

    public void send(int status, Object value) throws IOException {
        byte[] bytes = GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void sendBytes(int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
