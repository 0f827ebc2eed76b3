package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's one key/value store (certificate info, stamp, remembered PIN, cookie, client id).
 * Every part of the SDK reads and writes its keys here.
 */
public final class PrefsStore {

    private static final String FILE_NAME = "bjca_sdk_data";

    private static SharedPreferences prefs;

    private PrefsStore() {
    }

    public static synchronized void init(Context context) {
        if (context != null) {
            prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    public static String get(String key) {
        if (prefs == null) return null;
        return prefs.getString(key, null);
    }

    public static void put(String key, String value) {
        if (prefs == null) return;
        prefs.edit().putString(key, value).commit();
    }

    public static void remove(String key) {
        if (prefs == null) return;
        prefs.edit().remove(key).commit();
    }
}
