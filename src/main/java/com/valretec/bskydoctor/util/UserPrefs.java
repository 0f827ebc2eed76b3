/*
 * Key-value store for login and session data, kept in one private SharedPreferences file. Every
 * typed accessor pairs a fixed key with the generic saveValue and loadValue. The type of the
 * stored or default value picks which SharedPreferences getter or putter is used. Writes use
 * commit, so a later read on any thread sees the new value. Most getters return "" when nothing is
 * stored, and clearAll blanks a subset of the keys by writing "" to them.
 */
package com.valretec.bskydoctor.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {

    /**
     * Every accessor in this class reads and writes this one file in MODE_PRIVATE, so the keys
     * below must stay unique within it.
     */
    private static final String prefsFileName = "BskyData";

    /**
     * 序列号
     */
    private static final String cekKey = "cek";

    /**
     * 登录标识
     */
    private static final String loginMarkKey = "loginMark";

    /**
     * 注册码
     */
    private static final String regCodeKey = "regCode";

    /**
     * 第一次
     */
    private static final String isFirstKey = "isFirst";

    /**
     * Read with the default "true", unlike the other keys. clearAll does not reset it.
     */
    private static final String isFirst2Key = "isFirst2";

    /**
     * 新序列号
     */
    private static final String newCekKey = "newCek";

    /**
     * 加密方式标识
     */
    private static final String encryptionFlagKey = "isNeedEncaryption";

    /**
     * 公钥
     */
    private static final String publicKeyKey = "publicKey";

    /**
     * 手机号码
     */
    private static final String phoneNumberKey = "phoneNumber";

    /**
     * 验签因子
     */
    private static final String reqDigestKey = "reqDigest";

    /**
     * token
     */
    private static final String tokenKey = "token";

    /**
     * 职业类型
     */
    private static final String professionTypeKey = "professionType";

    /**
     * 客户端编号
     */
    private static final String clientIdKey = "clientId";

    /**
     * 用户编号
     */
    private static final String userIdKey = "userId";

    /**
     * 服务器用户名
     */
    private static final String doctorNameKey = "doctorName";

    /**
     * GW服务器用户名
     */
    private static final String doctorGWNameKey = "doctorGWName";

    /**
     * GW服务器账号
     */
    private static final String doctorGWAccountKey = "doctorGWAccount";

    /**
     * 所属机构平台Id
     */
    private static final String organizationIdKey = "organizationId";

    /**
     * 所属机构名称
     */
    private static final String organizationNameKey = "organizationName";

    /**
     * 所属机构GW名称
     */
    private static final String organizationGWNameKey = "organizationGWName";

    /**
     * GW用户平台Id
     */
    private static final String userGwIdKey = "userGwId";

    /**
     * GW机构平台Id
     */
    private static final String organizationGwIdKey = "organizationGwId";

    /**
     * 区域标识
     */
    private static final String regionCodeKey = "regionCode";

    /**
     * 登录验证状态
     */
    private static final String verifyRegistriesStatusKey = "verifyRegistriesStatus";

    /**
     * 接入码
     */
    private static final String authorizationCodeKey = "authorizationCode";

    /**
     * 服务器系统类型
     */
    private static final String serverSystemTypeKey = "serverSystemType";

    /**
     * 加密后的随机密钥
     */
    private static final String randomCekKey = "randomCek";

    /**
     * Dispatches on the value's simple class name. Only String, Integer, Boolean, Float and Long
     * are written; any other type still commits, but nothing changes. A null value returns before
     * touching the file, so a stored entry can be blanked only by saving "".
     */
    public static void saveValue(Context context, String name, Object value) {
        if (value == null) {
            return;
        }
        String simpleName = value.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(prefsFileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("String".equals(simpleName)) {
            editor.putString(name, (String) value);
        } else if ("Integer".equals(simpleName)) {
            editor.putInt(name, (Integer) value);
        } else if ("Boolean".equals(simpleName)) {
            editor.putBoolean(name, (Boolean) value);
        } else if ("Float".equals(simpleName)) {
            editor.putFloat(name, (Float) value);
        } else if ("Long".equals(simpleName)) {
            editor.putLong(name, (Long) value);
        }
        // commit writes to disk synchronously on the calling thread before returning, so the value
        // is persisted when this method ends.
        editor.commit();
    }

    /**
     * The default's class chooses the getter, so the default must have the same type the key was
     * saved with. A key stored as another type makes SharedPreferences throw ClassCastException. A
     * null default returns null without reading, and an unsupported default type also yields null.
     */
    public static Object loadValue(Context context, String name, Object defaultValue) {
        if (defaultValue == null) {
            return null;
        }
        String simpleName = defaultValue.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(prefsFileName,
                Context.MODE_PRIVATE);
        Object value = null;
        if ("String".equals(simpleName)) {
            value = sp.getString(name, (String) defaultValue);
        } else if ("Integer".equals(simpleName)) {
            value = sp.getInt(name, (Integer) defaultValue);
        } else if ("Boolean".equals(simpleName)) {
            value = sp.getBoolean(name, (Boolean) defaultValue);
        } else if ("Float".equals(simpleName)) {
            value = sp.getFloat(name, (Float) defaultValue);
        } else if ("Long".equals(simpleName)) {
            value = sp.getLong(name, (Long) defaultValue);
        }
        // The result is either the stored value or the supplied default; a missing key cannot be
        // told apart from a stored value equal to the default.
        return value;
    }

    /**
     * 设置登录标识
     */
    public static void setLoginMark(Context context, String loginMark) {
        // A null loginMark writes nothing and leaves the old mark in place. clearAll resets this
        // key by passing "".
        saveValue(context, loginMarkKey, loginMark);
    }

    /**
     * 获取登录标识
     */
    public static String getLoginMark(Context context) {
        // "" means never set or cleared by clearAll; callers cannot tell the two apart.
        String loginMark = (String) loadValue(context, loginMarkKey, "");
        return loginMark;
    }

    /**
     * 设置注册码
     */
    public static void setRegCode(Context context, String regCode) {
        // Null is ignored, as in every setter that goes through saveValue.
        saveValue(context, regCodeKey, regCode);
    }

    /**
     * 获取注册码
     */
    public static String getRegCode(Context context) {
        String regCode = (String) loadValue(context, regCodeKey, "");
        return regCode;
    }

    /**
     * 设置cek
     */
    public static void setCek(Context context, String cek) {
        // Stored as a String, so a non-String save under this key would break getCek with
        // ClassCastException.
        saveValue(context, cekKey, cek);
    }

    /**
     * 获取cek
     */
    public static String getCek(Context context) {
        // Returns "" before any setCek or after clearAll.
        String cek = (String) loadValue(context, cekKey, "");
        return cek;
    }

    /**
     * 第一次
     */
    public static void setIsFirst(Context context, String cek) {
        // Despite the parameter name, the value goes under the isFirst key, not the cek key.
        saveValue(context, isFirstKey, cek);
    }

    public static void setIsFirst2(Context context, String cek) {
        saveValue(context, isFirst2Key, cek);
    }

    /**
     * 第一次
     */
    public static String getIsFirst(Context context) {
        // Defaults to "", unlike getIsFirst2, which defaults to "true".
        String cek = (String) loadValue(context, isFirstKey, "");
        return cek;
    }

    public static String getIsFirst2(Context context) {
        // Before any setIsFirst2 this returns "true". The value is a string, so callers compare
        // text, not a boolean.
        String cek = (String) loadValue(context, isFirst2Key, "true");
        return cek;
    }

    /**
     * 设置新cek
     */
    public static void setRandomCek(Context context, String randomCek) {
        // clearAll does not reset randomCek; it is overwritten only by a new call here.
        saveValue(context, randomCekKey, randomCek);
    }

    public static String getRandomCek(Context context) {
        String randomCek = (String) loadValue(context, randomCekKey, "");
        return randomCek;
    }

    public static void setNewCek(Context context, String newCek) {
        // newCek survives clearAll, like randomCek.
        saveValue(context, newCekKey, newCek);
    }

    /**
     * 获取新cek
     */
    public static String getNewCek(Context context) {
        String cek = (String) loadValue(context, newCekKey, "");
        return cek;
    }


    /**
     * 设置加密方式
     */
    public static void setIsNeedEncryption(Context context, String isNeedEncryption) {
        // The flag is kept as a String. Saving a Boolean under this key would make
        // getIsNeedEncryption fail on its String default.
        saveValue(context, encryptionFlagKey, isNeedEncryption);
    }

    /**
     * 获取加密方式
     */
    public static String getIsNeedEncryption(Context context) {
        // Returns "" when the flag was never set; clearAll leaves this key as it is.
        String isNeedEncryption = (String) loadValue(context, encryptionFlagKey, "");
        return isNeedEncryption;
    }

    /**
     * 设置公钥
     */
    public static void setPublicKey(Context context, String publicKey) {
        // publicKey is not part of clearAll and stays stored after logout.
        saveValue(context, publicKeyKey, publicKey);
    }

    /**
     * 获取公钥
     */
    public static String getPublicKey(Context context) {
        String publicKey = (String) loadValue(context, publicKeyKey, "");
        return publicKey;
    }

    /**
     * 设置手机号码
     */
    public static void setPhoneNumber(Context context, String phoneNumber) {
        // The phone number survives clearAll.
        saveValue(context, phoneNumberKey, phoneNumber);
    }

    /**
     * 获取手机号码
     */
    public static String getPhoneNumber(Context context) {
        String phoneNumber = (String) loadValue(context, phoneNumberKey, "");
        return phoneNumber;
    }

    /**
     * 设置验签因子
     */
    public static void setReqDigest(Context context, String reqDigest) {
        saveValue(context, reqDigestKey, reqDigest);
    }

    /**
     * 获取验签因子
     */
    public static String getReqDigest(Context context) {
        String reqDigest = (String) loadValue(context, reqDigestKey, "");
        return reqDigest;
    }

    /**
     * 设置token
     */
    public static void setToken(Context context, String token) {
        // An empty token is written by clearAll, so getToken returns "" after a clear.
        saveValue(context, tokenKey, token);
    }

    /**
     * 获取token
     */
    public static String getToken(Context context) {
        String token = (String) loadValue(context, tokenKey, "");
        return token;
    }

    /**
     * 设置职业类型
     */
    public static void setProfessionType(Context context, String professionType) {
        saveValue(context, professionTypeKey, professionType);
    }

    /**
     * 获取职业类型
     */
    public static String getProfessionType(Context context) {
        String professionType = (String) loadValue(context, professionTypeKey, "");
        return professionType;
    }

    /**
     * 设置客户端编号
     */
    public static void setClientId(Context context, String clientId) {
        // clientId is not reset by clearAll.
        saveValue(context, clientIdKey, clientId);
    }

    /**
     * 获取客户端编号
     */
    public static String getClientId(Context context) {
        String clientId = (String) loadValue(context, clientIdKey, "");
        return clientId;
    }


    /**
     * 设置用户Id
     */
    public static void setUserId(Context context, String userId) {
        // Reset to "" by clearAll along with the other identity keys.
        saveValue(context, userIdKey, userId);
    }

    /**
     * 获取用户Id
     */
    public static String getUserId(Context context) {
        String userId = (String) loadValue(context, userIdKey, "");
        return userId;
    }

    /**
     * 设置服务器用户名
     */
    public static void setDoctorName(Context context, String doctorName) {
        saveValue(context, doctorNameKey, doctorName);
    }


    /**
     * 获取服务器用户名
     */
    public static String getDoctorName(Context context) {
        String doctorName = (String) loadValue(context, doctorNameKey, "");
        return doctorName;
    }

    /**
     * 设置GW服务器用户名
     */
    public static void setDoctorGWName(Context context, String doctorGWName) {
        saveValue(context, doctorGWNameKey, doctorGWName);
    }

    /**
     * 获取GW服务器用户名
     */
    public static String getDoctorGWName(Context context) {
        String doctorGWName = (String) loadValue(context, doctorGWNameKey, "");
        return doctorGWName;
    }

    /**
     * 设置GW服务器账号
     */
    public static void setDoctorGWAccount(Context context, String doctorGWAccount) {
        saveValue(context, doctorGWAccountKey, doctorGWAccount);
    }

    /**
     * 获取GW服务器账号
     */
    public static String getDoctorGWAccount(Context context) {
        String doctorGWAccount = (String) loadValue(context, doctorGWAccountKey, "");
        return doctorGWAccount;
    }


    /**
     * 设置所属机构平台编号
     */
    public static void setOrganizationId(Context context, String organizationId) {
        saveValue(context, organizationIdKey, organizationId);
    }


    /**
     * 获取所属机构平台编号
     */
    public static String getOrganizationId(Context context) {
        // Returns "" until set, and again after clearAll.
        String organizationId = (String) loadValue(context, organizationIdKey, "");
        return organizationId;
    }

    /**
     * 设置所属机构名称
     */
    public static void setOrganizationName(Context context, String organizationName) {
        saveValue(context, organizationNameKey, organizationName);
    }


    /**
     * 获取所属机构名称
     */
    public static String getOrganizationName(Context context) {
        String organizationName = (String) loadValue(context, organizationNameKey, "");
        return organizationName;
    }

    /**
     * 设置GW服务器用户平台Id
     */
    public static void setUserGwId(Context context, String userGwId) {
        saveValue(context, userGwIdKey, userGwId);
    }

    /**
     * 获取GW服务器用户平台Id
     */
    public static String getUserGwId(Context context) {
        // Like the other ids here, it is stored as a plain String and reset to "" by clearAll.
        String userGwId = (String) loadValue(context, userGwIdKey, "");
        return userGwId;
    }

    /**
     * 设置GW服务器所属机构平台Id
     */
    public static void setOrganizationGwId(Context context, String organizationGwId) {
        saveValue(context, organizationGwIdKey, organizationGwId);
    }

    /**
     * 获取GW服务器所属机构平台Id
     */
    public static String getOrganizationGwId(Context context) {
        String organizationGwId = (String) loadValue(context, organizationGwIdKey, "");
        return organizationGwId;
    }

    /**
     * 设置GW服务器所属机构的名称
     */
    public static void setOrganizationGWName(Context context, String organizationGWName) {
        saveValue(context, organizationGWNameKey, organizationGWName);
    }

    /**
     * 获取GW服务器所属机构的名称
     */
    public static String getOrganizationGWName(Context context) {
        String organizationGWName = (String) loadValue(context, organizationGWNameKey, "");
        return organizationGWName;
    }
    /**
     * 设置区域标识
     */
    public static void setRegionCode(Context context, String regionCode) {
        saveValue(context, regionCodeKey, regionCode);
    }

    /**
     * 获取区域标识
     */
    public static String getRegionCode(Context context) {
        String regionCode = (String) loadValue(context, regionCodeKey, "");
        return regionCode;
    }

    /**
     * 设置登录验证状态
     */
    public static void setVerifyRegistriesStatus(Context context, String verifyRegistriesStatus) {
        saveValue(context, verifyRegistriesStatusKey, verifyRegistriesStatus);
    }

    /**
     * 获取登录验证状态
     */
    public static String getVerifyRegistriesStatus(Context context) {
        // The login verification status is cleared to "" by clearAll.
        String verifyRegistriesStatus = (String) loadValue(context, verifyRegistriesStatusKey, "");
        return verifyRegistriesStatus;
    }

    /**
     * 设置接入码
     */
    public static void setAuthorizationCode(Context context, String authorizationCode) {
        // authorizationCode is kept across clearAll.
        saveValue(context, authorizationCodeKey, authorizationCode);
    }

    /**
     * 获取接入码
     */
    public static String getAuthorizationCode(Context context) {
        String authorizationCode = (String) loadValue(context, authorizationCodeKey, "");
        return authorizationCode;
    }

    /**
     * 设置服务器系统类型
     */
    public static void setServerSystemType(Context context, String serverSystemType) {
        // serverSystemType is kept across clearAll.
        saveValue(context, serverSystemTypeKey, serverSystemType);
    }

    /**
     * 获取服务器系统类型
     */
    public static String getServerSystemType(Context context) {
        String serverSystemType = (String) loadValue(context, serverSystemTypeKey, "");
        return serverSystemType;
    }

    /**
     * 清除登录相关信息
     */
    public static void clearAll(Context context) {
        // Writes "" to 17 keys instead of removing them, and each setter commits separately, so
        // this makes 17 synchronous disk writes. It leaves isFirst, isFirst2, newCek, randomCek,
        // the encryption flag, publicKey, phoneNumber, clientId, authorizationCode and
        // serverSystemType untouched.
        setCek(context, "");
        setLoginMark(context, "");
        setReqDigest(context, "");
        setRegCode(context, "");
        setToken(context, "");
        setProfessionType(context, "");
        setDoctorName(context, "");
        setDoctorGWName(context, "");
        setUserId(context, "");
        setOrganizationName(context, "");
        setOrganizationId(context, "");
        setUserGwId(context, "");
        setOrganizationGwId(context, "");
        setRegionCode(context, "");
        setVerifyRegistriesStatus(context, "");
        setOrganizationGWName(context, "");
        setDoctorGWAccount(context, "");
    }


}
