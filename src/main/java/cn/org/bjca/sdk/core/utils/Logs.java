/*
 * Writes error logs with their throwable under the one tag BJCASDK.
 */
package cn.org.bjca.sdk.core.utils;

import android.util.Log;

public final class Logs {

    private static final String TAG = "BJCASDK";

    private Logs() {
    }

    public static void e(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
