package cn.org.bjca.signet.component.core.utils;

import com.google.gson.Gson;

public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** null when the text is empty or not JSON of that shape. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (CodecUtil.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
