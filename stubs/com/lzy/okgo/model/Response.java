/*
 * Stand-in for OkGo 3's Response (com.lzy.okgo.model.Response): what a callback hears, the
 * converted body on success, or on failure the HTTP answer or the exception that ended the call.
 */
package com.lzy.okgo.model;

import okhttp3.Call;

public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final Call rawCall;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, Call rawCall, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawCall = rawCall;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, Call rawCall, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawCall, rawResponse);
    }

    public static <T> Response<T> error(Call rawCall, okhttp3.Response rawResponse, Throwable exception) {
        return new Response<>(null, exception, rawCall, rawResponse);
    }

    public T body() {
        return body;
    }

    /** The HTTP status line's message, or, when no answer came, the failure's own message. */
    public String message() {
        if (rawResponse != null) return rawResponse.code() + " " + rawResponse.message();
        return exception == null ? null : exception.toString();
    }
}
