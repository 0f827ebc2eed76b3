// Stand-in server (not part of the app): a "200" answer with its own msg and/or extra top-level
// fields (some parse cases read the whole response, e.g. executeTimeMs beside data).
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {
    final Object data;
    final String msg;
    final Map<String, Object> extra = new LinkedHashMap<>();

    private Reply(Object data, String msg) {
        this.data = data;
        this.msg = msg;
    }

    public static Reply of(Object data, String msg) {
        return new Reply(data, msg);
    }

    /** Adds a top-level field next to code, msg and data. */
    public Reply with(String key, Object value) {
        extra.put(key, value);
        return this;
    }
}
