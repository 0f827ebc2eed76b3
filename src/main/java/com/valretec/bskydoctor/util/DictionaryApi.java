/*
 * Lazily created singleton that keeps the Context given to init.
 */
package com.valretec.bskydoctor.util;

import android.content.Context;

/**
 * 字典接口的单例入口，应用启动时保存应用级 Context。
 */
public class DictionaryApi {
    private static DictionaryApi instance;

    private Context context;

    private DictionaryApi() {
    }

    public static synchronized DictionaryApi getInstance() {
        if (instance == null) {
            instance = new DictionaryApi();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so the static instance does
        // not hold an Activity alive.
        this.context = context.getApplicationContext();
    }
}
