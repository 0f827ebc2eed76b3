/*
 * Turns an OkHttp response body into T with Gson's JsonReader through JsonUtil. convertResponse
 * resolves the target type and dispatches on it: a ParameterizedType goes to readParameterized, a
 * Class to readClass, and anything else to readType. A null target or a null body yields null.
 */
package com.valretec.utilkit.lib.weather.convert;

import com.valretec.utilkit.lib.common.mode.region.RegionResult;
import com.valretec.utilkit.lib.helper.JsonUtil;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OkGo 转换器，将返回的JSON数据解析为 T
 */
public class JsonConverter<T> implements com.lzy.okgo.convert.Converter {
    private Class<T> clazz;
    private Type type;

    public JsonConverter() {
    }

    public JsonConverter(Type type) {
        this.type = type;
    }

    public JsonConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // A Class given to the constructor is used directly and skips the Type dispatch.
        if (type == null) {
            if (clazz != null) {
                return readClass(response, clazz);
            }
            // 如果没有通过构造函数传进来，就自动解析父类泛型的真实类型(有局限性，继承后就不行了)
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }

        if (type instanceof ParameterizedType) {
            return readParameterized(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return readClass(response, (Class<?>) type);
        } else {
            return readType(response, type);
        }
    }

    /**
     * 按 Class 解析返回数据
     */
    private T readClass(Response response, Class<?> clazz) throws Exception {
        if (clazz == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // The reader wraps the body's character stream but is used only on the Gson path; the
        // String, JSONObject and JSONArray cases read the whole body as text instead.
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (clazz == String.class) return (T) body.string();
        if (clazz == JSONObject.class) return (T) new JSONObject(body.string());
        if (clazz == JSONArray.class) return (T) new JSONArray(body.string());
        // Any other class is bound by JsonUtil from the stream, and the response is closed
        // afterwards.
        T t = (T) JsonUtil.fromJson(jsonReader, clazz);
        response.close();
        return t;
    }

    /**
     * 按 Type 解析返回数据
     */
    private T readType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // Reached for types that are neither a Class nor a ParameterizedType, such as a generic
        // array type.
        T t = (T) JsonUtil.fromJson(jsonReader, type);
        response.close();
        return t;
    }

    // RegionResult 作为原始类型时不解析，返回 null
    private T readParameterized(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // Only the raw type is compared, so RegionResult with any type arguments takes this
        // branch.
        if (type.getRawType() == RegionResult.class) {
            response.close();
            return null;
        } else {
            T t = (T) JsonUtil.fromJson(jsonReader, type);
            response.close();
            return t;
        }
    }
}
