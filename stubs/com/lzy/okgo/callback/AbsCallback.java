/*
 * Stand-in for OkGo 3's AbsCallback (com.lzy.okgo.callback.AbsCallback): the base of the app's
 * callbacks; a subclass gives onSuccess and convertResponse, and an error is only logged unless it
 * overrides onError.
 */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed: " + response.message());
    }
}
