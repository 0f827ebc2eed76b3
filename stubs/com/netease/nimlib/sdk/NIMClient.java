// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.NIMClient): the entry point. The services
// it hands out are those of the in-memory IM in com.netease.nimlib.local.LocalIm.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.local.LocalIm;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    /**
     * Keeps the application context and, when loginInfo is given, logs that account in at once
     * (the auto-login of a stored account).
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        LocalIm.get().init(context.getApplicationContext(), options);
        if (loginInfo != null) {
            LocalIm.get().login(loginInfo);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return LocalIm.get().service(clazz);
    }
}
