/*
 * OkGo callback that decodes a response body into an Android bitmap with OkGo's BitmapConvert and
 * then closes the response. The type parameter named Bitmap stands for whatever the caller
 * declares, so the decoded android.graphics.Bitmap is cast to it. onSuccess does nothing, which
 * leaves handling to subclasses.
 */
package com.valretec.utilkit.lib.weather.convert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public class BitmapCallback<Bitmap> extends com.lzy.okgo.callback.AbsCallback<Bitmap> {

    private Type type;
    private Class<Bitmap> bitmapClass;
    private com.lzy.okgo.convert.BitmapConvert converter;

    public BitmapCallback() {
    }

    public BitmapCallback(Type type) {
        this.type = type;
    }

    public BitmapCallback(Class<Bitmap> bitmapClass) {
        this.bitmapClass = bitmapClass;
    }

    /**
     * Intentionally empty.
     */
    @Override
    public void onSuccess(com.lzy.okgo.model.Response<Bitmap> response) {
    }

    @Override
    public Bitmap convertResponse(Response response) throws Throwable {
        // Every branch decodes in the same way; the type and bitmapClass fields only decide
        // whether the superclass type argument is looked up and stored.
        if (type == null) {
            if (bitmapClass != null) {
                converter = new com.lzy.okgo.convert.BitmapConvert();
                android.graphics.Bitmap bitmap = converter.convertResponse(response);
                response.close();
                return (Bitmap) bitmap;
            }
            // 通过父类泛型解析实际类型
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }

        converter = new com.lzy.okgo.convert.BitmapConvert();
        android.graphics.Bitmap bitmap = converter.convertResponse(response);
        response.close();
        return (Bitmap) bitmap;
    }
}
