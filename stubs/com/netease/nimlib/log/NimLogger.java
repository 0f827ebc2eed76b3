// Stand-in for the NetEase NIM SDK's log (com.netease.nimlib.log.NimLogger): writes to the Android log.
package com.netease.nimlib.log;

import android.util.Log;

public class NimLogger {
    public static void log(String msg) {
        Log.i("NIM", msg);
    }
}
