/*
 * Assembles OkGo HttpHeaders for API requests: a token read from AppDataStore and a headMode JSON
 * string describing the device and app, built through JHeadMode. buildHeaders is static and uses
 * only the context passed to it. The constructor stores a context in a static field and turns on
 * Logger with its tag.
 */
package com.valretec.utilkit.lib.common;

import android.content.Context;
import android.os.Build;

import com.valretec.utilkit.lib.base.BaseHelper;
import com.valretec.utilkit.lib.common.mode.entity.JHeadMode;
import com.valretec.utilkit.lib.helper.Logger;
import com.valretec.utilkit.lib.storage.AppDataStore;
import com.lzy.okgo.model.HttpHeaders;

import org.json.JSONObject;

/**
 * 获取请求头
 */
public class RequestHeaders extends BaseHelper {

    public final static String HEAD_MODE_KEY = "headMode";

    private static String defaultUser = "user";
    private static Context appContext;

    public RequestHeaders(Context context) {
        appContext = context;
        initLibs();
    }

    private void initLibs() {
        Logger.setEnabled(true);
        Logger.setTag("vectoria");
    }

    /**
     * 构建头部公共信息
     * @param context Activity
     * @return 头部公共信息的JSON字符串
     */
    private static String buildHeadMode(Context context) {
        JHeadMode mode = new JHeadMode(context);

        JSONObject js = new JSONObject();
        // Any exception from a put or a JHeadMode getter is printed and swallowed, so the JSON
        // keeps the fields added before it and the request still gets a headMode value.
        try {
            js.put("category", "1");
            js.put("imei", mode.getDeviceId());
            js.put("imsi", mode.getSubscriberId());
            js.put("phonetype", Build.MODEL);
            js.put("reqDigest", mode.buildSignature());
            js.put("timestamp", "0");
            js.put("loginMark", AppDataStore.getLoginMark(context));
            js.put("version", mode.readAppVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return js.toString();
    }

    /**
     * 构建头部参数信息
     * @param context Activity
     * @return HttpHeaders ["token", "headMode"]
     */
    public static HttpHeaders buildHeaders(Context context) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", AppDataStore.getToken(context));
        headers.put(HEAD_MODE_KEY, buildHeadMode(context));
        return headers;
    }
}
