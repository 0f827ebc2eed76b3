/*
 * Receives the outcome of an HttpManager request as a success result, a server error code and
 * message, or a transport failure.
 */
package com.valretec.bskydoctor.api;

public interface HttpCallback<T> {
    void onSuccess(T result);

    void onError(String code,String msg);

    void onFailure(String e);

    void onFinish();
}
