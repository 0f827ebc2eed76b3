/*
 * Stand-in for OkGo 3's BitmapConvert (com.lzy.okgo.convert.BitmapConvert): decodes the answer's
 * body as an image.
 */
package com.lzy.okgo.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class BitmapConvert implements Converter<Bitmap> {

    @Override
    public Bitmap convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        return BitmapFactory.decodeStream(body.byteStream());
    }
}
