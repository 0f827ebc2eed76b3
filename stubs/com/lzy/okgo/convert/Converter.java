/*
 * Stand-in for OkGo 3's Converter (com.lzy.okgo.convert.Converter): turns okhttp's raw answer into
 * the value a callback receives.
 */
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {

    T convertResponse(Response response) throws Throwable;
}
