// Stand-in server (not part of the app): its state, in memory. Tables are lists of JSON-like records
// (LinkedHashMap), filled first from the seed files and then by what the app posts.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);

    /** The named table, created empty on first use. */
    public List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    public Map<String, Object> add(String table, Map<String, Object> record) {
        table(table).add(record);
        return record;
    }

    /** First record whose field, as text, equals value; null when none. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> r : table(table)) {
            if (str(r.get(field)).equals(str(value))) {
                return r;
            }
        }
        return null;
    }

    /** All records whose field, as text, equals value, in stored order. */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) {
            if (str(r.get(field)).equals(str(value))) {
                out.add(r);
            }
        }
        return out;
    }

    /** Removes the records whose field equals value; returns how many. */
    public int remove(String table, String field, Object value) {
        int n = 0;
        for (java.util.Iterator<Map<String, Object>> it = table(table).iterator(); it.hasNext(); ) {
            if (str(it.next().get(field)).equals(str(value))) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** A new id, unique in this server (seed ids should stay below 100000). */
    public long nextId() {
        return ids.incrementAndGet();
    }

    /** Single values (settings, counters) by name. */
    public Object value(String name) {
        return values.get(name);
    }

    public void value(String name, Object v) {
        values.put(name, v);
    }

    /** The doctor account that the token was issued to at login (sessions table), or null. */
    public Map<String, Object> userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Map<String, Object> s = find("sessions", "token", token);
        return s == null ? null : find("doctors", "userId", s.get("userId"));
    }

    /** Page pageNo (1-based) of pageSize records; a pageSize below 1 gives the whole list. */
    public static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        if (pageSize < 1) {
            return new ArrayList<>(list);
        }
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    /** A record from key, value, key, value, ... */
    public static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** A shallow copy holding only the named fields (missing ones as ""). */
    public static Map<String, Object> pick(Map<String, Object> r, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) {
            m.put(f, r.containsKey(f) && r.get(f) != null ? r.get(f) : "");
        }
        return m;
    }

    /** The value as text: null gives "", a whole Double gives no ".0". */
    public static String str(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v instanceof String ? (String) v : (v instanceof Map || v instanceof List ? Json.write(v) : v.toString());
    }

    /**
     * Appends a seed text: a JSON object whose keys are table names and whose values are arrays of
     * records; a key whose value is not an array is stored as a single value.
     */
    @SuppressWarnings("unchecked")
    public void load(String text) {
        for (Map.Entry<String, Object> e : Json.object(text).entrySet()) {
            if (e.getValue() instanceof List) {
                for (Object o : (List<Object>) e.getValue()) {
                    if (o instanceof Map) {
                        table(e.getKey()).add((Map<String, Object>) o);
                    }
                }
            } else {
                values.put(e.getKey(), e.getValue());
            }
        }
    }

    /** Loads every seed*.json of the folder, in name order. */
    public void loadSeeds(File dir) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.startsWith("seed") && n.endsWith(".json"));
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            load(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
    }

    public List<String> tableNames() {
        return Collections.unmodifiableList(new ArrayList<>(tables.keySet()));
    }
}
