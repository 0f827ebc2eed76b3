/*
 * Stand-in for OkGo 3 (com.lzy.okgo.OkGo), which is not served here: the entry point that the app
 * calls, OkGo.get(url) and OkGo.post(url). The requests it hands out are run by okhttp 3.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
