/*
 * Stand-in for OkGo 3's request base class (com.lzy.okgo.request.base.Request): tag, headers and
 * parameters are collected, and execute runs the call on okhttp 3, hands the raw answer to the
 * callback's convertResponse off the main thread, and delivers onSuccess or onError on the main
 * thread. When the system property bsky.server is set (e.g. http://127.0.0.1:8080), the request
 * goes to that address with its path and query kept.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {

    /**
     * A single fixed client with no global headers or parameters, whereas OkGo lets the app
     * install its own OkHttpClient and add common headers and params.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        for (String name : headers.names()) {
            this.headers.put(name, headers.get(name));
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** isReplace (default true) replaces an earlier value of the key; false adds another value. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> values = params.get(key);
            if (values == null) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            if (isReplace.length == 0 || isReplace[0]) {
                values.clear();
            }
            values.add(value);
        }
        return (R) this;
    }

    /** Builds the okhttp request for the (already redirected) URL: method, parameters. */
    protected abstract okhttp3.Request.Builder build(HttpUrl url);

    /**
     * No onStart or onFinish calls and no cache modes here, while OkGo calls onStart before and
     * onFinish after each request.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        HttpUrl target;
        try {
            target = HttpUrl.get(url);
            String server = System.getProperty("bsky.server");
            if (server != null && !server.isEmpty()) {
                HttpUrl to = HttpUrl.get(server);
                target = target.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
            }
        } catch (IllegalArgumentException e) {
            final Response<T> error = Response.error(null, null, e);
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
            return;
        }
        okhttp3.Request.Builder builder = build(target).tag(tag);
        for (String name : headers.names()) {
            builder.header(name, headers.get(name));
        }
        CLIENT.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, Response.<T>error(call, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                if (!raw.isSuccessful()) {
                    raw.close();
                    deliver(main, callback, Response.<T>error(call, raw, null), false);
                    return;
                }
                try {
                    T body = callback.convertResponse(raw);
                    deliver(main, callback, Response.success(body, call, raw), true);
                } catch (Throwable t) {
                    raw.close();
                    deliver(main, callback, Response.<T>error(call, raw, t), false);
                }
            }
        });
    }

    private static <T> void deliver(Handler main, final Callback<T> callback, final Response<T> response,
                                    final boolean success) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
