/*
 * Keeps the signed-in account and token as strings in the private SharedPreferences file
 * "user_im_login_info". A single lazily created instance delegates the reads and writes to
 * PrefsHelper.
 */
package com.valretec.utilkit.lib.helper;

import android.content.Context;

public class LoginInfoStore {
    private static LoginInfoStore instance;
    private final String accountKey = "account";
    private final String tokenKey = "token";
    private final String prefName = "user_im_login_info";
    private PrefsHelper prefs = new PrefsHelper();

    private LoginInfoStore() {
    }

    public static LoginInfoStore getInstance() {
        if (instance == null) {
            instance = new LoginInfoStore();
        }
        return instance;
    }

    public void saveAccount(Context context, String account) {
        prefs.put(context, prefName, accountKey, account);
    }

    public String getAccount(Context context) {
        // The "" default makes PrefsHelper read a String and return "" when nothing was saved.
        return (String) prefs.get(context, prefName, accountKey, "");
    }

    public void saveToken(Context context, String token) {
        prefs.put(context, prefName, tokenKey, token);
    }

    public String getToken(Context context) {
        return (String) prefs.get(context, prefName, tokenKey, "");
    }
}
