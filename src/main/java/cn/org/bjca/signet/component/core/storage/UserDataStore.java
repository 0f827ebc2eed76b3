/*
 * Keeps per-user strings in one private preferences file, each under the user id joined directly
 * to a key suffix. For example, id "U1" and "_TOKEN" give "U1_TOKEN". remove finds a user's
 * entries by the prefix id plus "_", so suffixes must start with "_".
 */
package cn.org.bjca.signet.component.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Data kept per user (msspId): phone, name, access token, certificates and the PIN-protected keys.
 */
public final class UserDataStore {

    private static UserDataStore instance;

    private final Context appContext;
    private final SharedPreferences prefs;

    private UserDataStore(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences("signet_user_data", Context.MODE_PRIVATE);
    }

    public static synchronized UserDataStore getInstance(Context context) {
        // The instance is rebuilt when the caller's application context differs from the one held.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new UserDataStore(context);
        }
        return instance;
    }

    public String get(String id, String key) {
        // A null id returns null without reading, so a missing current user reads as no value.
        if (id == null) return null;
        return prefs.getString(id + key, null);
    }

    public void put(String id, String key, String value) {
        // commit writes synchronously, so the value is saved before put returns.
        prefs.edit().putString(id + key, value).commit();
    }

    /** Removes everything stored for the user id. */
    public void remove(String id) {
        if (id == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(id + "_")) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }
}
