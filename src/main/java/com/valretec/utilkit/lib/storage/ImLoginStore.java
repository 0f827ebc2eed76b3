/*
 * Keeps the IM account and its token as two string entries in the user_im_login_info store,
 * reached through a lazily created shared instance. getInstance builds the instance on its first
 * call and returns that same object afterwards. The getters default to an empty string, and clear
 * overwrites both entries with empty strings.
 */
package com.valretec.utilkit.lib.storage;

import android.content.Context;

import com.valretec.utilkit.lib.helper.PrefsUtil;

/**
 * IM sdk的账号和其token
 */

public class ImLoginStore {

    /**
     * Same text as storeKey, so code outside this class that names the store by this constant
     * reaches the same entries.
     */
    public static final String storeName = "user_im_login_info";
    private final static String ACCOUNT_KEY = "account";
    private final static String TOKEN_KEY = "token";
    private final static String storeKey = "user_im_login_info";
    private PrefsUtil prefs;
    private static ImLoginStore instance;

    private ImLoginStore() {
        this.prefs = new PrefsUtil();
    }

    public static ImLoginStore getInstance() {
        if (instance == null) {
            instance = new ImLoginStore();
        }
        return instance;
    }

    public void setAccount(Context context, String account) {
        PrefsUtil.put(context, storeKey, ACCOUNT_KEY, account);
    }

    public String getAccount(Context context) {
        return (String) PrefsUtil.get(context, storeKey, ACCOUNT_KEY, "");
    }

    public void setToken(Context context, String token) {
        PrefsUtil.put(context, storeKey, TOKEN_KEY, token);
    }

    public String getToken(Context context) {
        return (String) PrefsUtil.get(context, storeKey, TOKEN_KEY, "");
    }

    public void clear(Context context) {
        PrefsUtil.put(context, storeKey, TOKEN_KEY, "");
        PrefsUtil.put(context, storeKey, ACCOUNT_KEY, "");
    }
}
