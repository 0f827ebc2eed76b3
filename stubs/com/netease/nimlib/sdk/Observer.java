// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): receives events from the observer services.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
