/*
 * Converts between JSON and objects with one shared Gson instance; toBean logs a parse failure and
 * returns null instead of throwing.
 */
package cn.org.bjca.sdk.core.utils;

import com.google.gson.Gson;

import java.util.Map;

public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** null when the text is empty or not JSON of that shape. */
    public static <T> T toBean(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) return null;
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            Logs.e("toBean", e);
            return null;
        }
    }

    public static String getJsonFromObject(Object object) {
        return GSON.toJson(object);
    }

    /**
     * The raw Map is serialized from its runtime entries, as done for the request headers.
     */
    public static String getJsonFromMap(Map map) {
        return GSON.toJson(map);
    }
}
