/*
 * Wraps two shared Gson instances: a plain one for all fromJson and toJson calls, and a
 * pretty-printing one used only to reformat JSON text for display. Every method delegates
 * directly, so parse errors surface as Gson's JsonSyntaxException or JsonIOException. The
 * exception is the two prettyJson methods, which catch them.
 */
package com.valretec.utilkit.lib.helper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Date;

public class JsonUtil {
    /**
     * The holder class is loaded, and its Gson created, on the first call.
     */
    private static Gson gson() {
        return DefaultGsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> clazz) throws JsonIOException, JsonSyntaxException {
        return gson().fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson().fromJson(json, type);
    }

    public static <T> T fromJson(JsonReader json, Type type) throws JsonIOException, JsonSyntaxException {
        return gson().fromJson(json, type);
    }

    public static <T> T fromJson(Reader json, Class<T> clazz) throws JsonSyntaxException, JsonIOException {
        return gson().fromJson(json, clazz);
    }

    public static <T> T fromJson(Reader json, Type type) throws JsonIOException, JsonSyntaxException {
        return gson().fromJson(json, type);
    }

    public static String toJson(Object source) {
        return gson().toJson(source);
    }

    public static String toJson(Object source, Type type) {
        return gson().toJson(source, type);
    }

    /**
     * Parses the text, then re-serializes the tree with indentation; input that is not valid JSON
     * is returned unchanged. Keys come from the tree as they are, so the pretty Gson's underscore
     * naming policy does not rename them.
     */
    public static String prettyJson(String json) {
        JsonElement je;
        try {
            je = new JsonParser().parse(json);
            return PrettyGsonHolder.getGson().toJson(je);
        } catch (Exception e) {
            return json;
        }
    }

    /**
     * Serializes with the default Gson first, so field names stay as declared; on any failure the
     * exception message is returned in place of JSON.
     */
    public static String prettyJson(Object src) {
        JsonElement je;
        try {
            je = new JsonParser().parse(toJson(src));
            return PrettyGsonHolder.getGson().toJson(je);
        } catch (Exception e) {
            return e.getMessage();
        }
    }
    private static class DefaultGsonHolder {
        private static Gson gson = new Gson();
    }
    static class PrettyGsonHolder {
        private static Gson gson;

        private PrettyGsonHolder() {
        }

        public static Gson getGson() {
            // Built on first use and reused by every later call.
            if (gson == null) {
                gson = new GsonBuilder().setPrettyPrinting()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .registerTypeAdapter(Date.class, new DateTypeAdapter())
                        .create();
            }
            return gson;
        }
    }}
