/*
 * Collects the header fields for a request and signs them. The constructor fills device id,
 * subscriber id and app version from the system, and replaces the default role and the null token
 * with the stored login mark and token when those are non-empty. toString joins seven fields in a
 * fixed order, and buildSignature hashes that string with encryptKey appended. The signature
 * therefore reflects the field values at the moment it is called, including any setter changes
 * made after construction.
 */
package com.valretec.utilkit.lib.common.mode.entity;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valretec.utilkit.lib.helper.Base64Codec;
import com.valretec.utilkit.lib.helper.Md5Util;
import com.valretec.utilkit.lib.storage.AppDataStore;

import java.io.Serializable;

/**
 * Description:请求头参数类
 */

public class JHeadMode implements Serializable {

    /**
     * serialVersionUID.
     * type:long
     */
    private static final long serialVersionUID = 226560407729850186L;

    /**
     * 签名key：拼接在头字段之后做md5，再做Base64编码
     */
    public static final String encryptKey = "1234567890123456";

    /**
     * 默认为user，有登录标志时取登录标志
     */
    private String role = "user";

    /**
     * 用户身份识别码
     * 值为imsi的值
     */
    private String subscriberId;
    /**
     * device Id
     */
    private String deviceId;
    /**
     * 应用版本号比如1.8.1.5
     */
    private String appVersion;
    /**
     * 参与签名的时间字段，固定为0
     */
    private long time = 0;
    /**
     * 设备型号
     */
    private String model = Build.MODEL;
    /**
     * Android平台赋值成“1”
     */
    private String platform = "1";

    /**
     * 登录后保存的token
     */
    private String token;

    private Context context;

    public JHeadMode(Context context) {
        this.context = context;
        // getDeviceId and getSubscriberId read from TelephonyManager and need the phone-state
        // permission; either may return null, which later appears as the text null in toString.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = tm.getDeviceId();
        subscriberId = tm.getSubscriberId();
        appVersion = readAppVersion();
        if (!TextUtils.isEmpty(AppDataStore.getLoginMark(context))) {
            role = AppDataStore.getLoginMark(context);
        }
        if (!TextUtils.isEmpty(AppDataStore.getToken(context))) {
            token = AppDataStore.getToken(context);
        }
    }


    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }


    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public String getToken() {
        return token;
    }

    public String getCategory() {
        return platform;
    }

    public String getPhonetype() {
        return model;
    }

    public long getTimestamp() {
        return time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 计算签名
     *
     * @return
     */
    public String buildSignature() {
        String source = toString() + encryptKey;
        source = Md5Util.md5(source);
        return Base64Codec.encodeString(source);
    }

    private String extra;

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 各个头字段排列组合顺序就是签名顺序
     *
     * @return String
     */
    @Override
    public String toString() {
        // time is never reassigned after its initializer, so it always contributes 0 here.
        return appVersion + role + time + subscriberId + model + deviceId + platform;
    }

    public String readAppVersion() {
        String verName = "";
        try {
            // Returns an empty string if the package lookup throws; versionName itself may be
            // null, which then prints as null in the signed string.
            verName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verName;
    }
}
