// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the handle of an asynchronous call.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    /** The local IM has already done the work; the callback hears the outcome at once. */
    void setCallback(RequestCallback<T> callback);
}
