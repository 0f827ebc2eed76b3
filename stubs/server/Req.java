// Stand-in server (not part of the app): one request as a handler sees it.
package server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final String method;
    /** Path with "//" collapsed and no trailing "/", e.g. /bsky-app/auth/needEncryption. */
    public final String path;
    public final String body;
    final Map<String, String> vars = new LinkedHashMap<>();
    final Map<String, String> query;
    final Map<String, String> form;
    final Map<String, List<String>> headers;
    final StubServer server;
    private Object json;
    private boolean jsonRead;

    Req(StubServer server, String method, String path, String rawQuery, String contentType, String body,
        Map<String, List<String>> headers) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.body = body;
        this.headers = headers;
        this.query = decodeForm(rawQuery);
        this.form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                ? decodeForm(body) : new LinkedHashMap<String, String>();
    }

    static Map<String, String> decodeForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Decodes a path segment: "+" stays "+". */
    static String decodePath(String s) {
        return decode(s.replace("+", "%2B"));
    }

    /** A {name} segment of the registered path. */
    public String var(String name) {
        return vars.get(name);
    }

    /** A parameter from the query, else the form, else a top-level field of a JSON object body; null if absent. */
    public String param(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        Object j = json();
        if (j instanceof Map && ((Map<?, ?>) j).containsKey(name)) {
            Object v = ((Map<?, ?>) j).get(name);
            return v == null ? null : (v instanceof String ? (String) v : Json.write(v));
        }
        return null;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() || v.equals("null") ? def : v;
    }

    /** Missing, empty, "null" or unparsable values give def. */
    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Like param, but a missing or empty value refuses the request with code "400". */
    public String need(String name) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            throw new Refused("400", "缺少参数 " + name);
        }
        return v;
    }

    /** The body parsed as JSON (Map, List, ...); null when it is empty or not JSON. */
    public Object json() {
        if (!jsonRead) {
            jsonRead = true;
            try {
                json = Json.parse(body);
            } catch (RuntimeException e) {
                json = null;
            }
        }
        return json;
    }

    /** The body as a JSON object; an empty map when it is not one. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> jsonObject() {
        Object j = json();
        return j instanceof Map ? (Map<String, Object>) j : new LinkedHashMap<String, Object>();
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** The app's "headMode" header (category, imei, loginMark, version, ...) as a map. */
    public Map<String, Object> headMode() {
        return Json.object(header("headMode"));
    }

    /** The account whose token the request carries; refuses with "401" when none does. */
    public Map<String, Object> user() {
        Map<String, Object> u = server.store().userByToken(header("token"));
        if (u == null) {
            throw new Refused("401", "登录已失效，请重新登录");
        }
        return u;
    }
}
