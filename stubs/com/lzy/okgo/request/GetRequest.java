/*
 * Stand-in for OkGo 3's GetRequest (com.lzy.okgo.request.GetRequest): the parameters go into the
 * URL's query.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build(HttpUrl url) {
        HttpUrl.Builder withQuery = url.newBuilder();
        for (Map.Entry<String, List<String>> param : params.entrySet()) {
            for (String value : param.getValue()) {
                withQuery.addQueryParameter(param.getKey(), value);
            }
        }
        return new okhttp3.Request.Builder().url(withQuery.build()).get();
    }
}
