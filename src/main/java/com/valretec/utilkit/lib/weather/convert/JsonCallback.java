/*
 * OkGo callback that hands the response to a new JsonConverter on each call, choosing the target
 * from a Type, else a Class, else the type argument of the generic superclass.
 */
package com.valretec.utilkit.lib.weather.convert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * OkGo 回调，将返回的JSON数据解析为 T
 */
public class JsonCallback<T> extends com.lzy.okgo.callback.AbsCallback<T> {

    private Type type;
    private Class<T> clazz;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来，就自动解析父类泛型的真实类型(有局限性，继承后就不行了)
                Type genType = getClass().getGenericSuperclass();
                // For an anonymous new JsonCallback<RegionResult>() {} this yields RegionResult,
                // which is stored so that later calls skip the lookup.
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return new JsonConverter<T>(clazz).convertResponse(response);
            }
        }
        return new JsonConverter<T>(type).convertResponse(response);
    }
}
