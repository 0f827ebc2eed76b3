/*
 * Reads and writes core settings as strings in one private preferences file. get returns null for
 * a key never set, and put commits synchronously before it returns.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

/**
 * Settings of the signet core: APP_ID, SERV_URL, CURRENT_MSSP_ID, APP_POLICY.
 */
public final class PrefsUtil {

    private static final String FILE_NAME = "signet_core";

    private PrefsUtil() {
    }

    public static String get(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void put(Context context, String key, String value) {
        context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
