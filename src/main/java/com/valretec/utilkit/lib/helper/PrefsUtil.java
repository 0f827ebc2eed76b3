/*
 * Static counterpart of PrefsHelper, with the same class-name dispatch over String, Integer,
 * Boolean, Long and Float in a private SharedPreferences file, but without logging.
 */
package com.valretec.utilkit.lib.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsUtil {
    public static SharedPreferences getPrefs(Context context,String prefName){
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }
    public static void put(Context context, String prefName, String key, Object value) {
        // value must be non-null because its class picks the put method; a value of another type,
        // such as Double, is silently not stored.
        String type = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = getPrefs(context, prefName).edit();
        if (TextUtils.equals(type, "String")) {
            editor.putString(key, (String) value);
        } else if (TextUtils.equals(type, "Integer")) {
            editor.putInt(key, (Integer) value);
        } else if (TextUtils.equals(type, "Boolean")) {
            editor.putBoolean(key, (Boolean) value);
        } else if (TextUtils.equals(type, "Long")) {
            editor.putLong(key, (Long) value);
        } else if (TextUtils.equals(type, "Float")) {
            editor.putFloat(key, (Float) value);
        }
        // commit writes synchronously on the calling thread.
        editor.commit();
    }
    /**
     * def must be non-null for the same reason; an unsupported default type returns null, and a
     * missing key returns def itself.
     */
    public static Object get(Context context, String prefName, String key, Object def) {
        String type = def.getClass().getSimpleName();
        if (TextUtils.equals(type, "String")) {
            return getPrefs(context, prefName).getString(key, (String) def);
        } else if (TextUtils.equals(type, "Integer")) {
            return getPrefs(context, prefName).getInt(key, (Integer) def);
        } else if (TextUtils.equals(type, "Boolean")) {
            return getPrefs(context, prefName).getBoolean(key, (Boolean) def);
        } else if (TextUtils.equals(type, "Long")) {
            return getPrefs(context, prefName).getLong(key, (Long) def);
        } else if (TextUtils.equals(type, "Float")) {
            return getPrefs(context, prefName).getFloat(key, (Float) def);
        }
        return null;
    }
}
