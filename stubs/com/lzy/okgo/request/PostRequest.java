/*
 * Stand-in for OkGo 3's PostRequest (com.lzy.okgo.request.PostRequest): the parameters are sent as
 * a url-encoded form body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build(HttpUrl url) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> param : params.entrySet()) {
            for (String value : param.getValue()) {
                form.add(param.getKey(), value);
            }
        }
        // The body is always a form here, while OkGo can also send multipart file parts or raw
        // upString and upJson bodies.
        return new okhttp3.Request.Builder().url(url).post(form.build());
    }
}
