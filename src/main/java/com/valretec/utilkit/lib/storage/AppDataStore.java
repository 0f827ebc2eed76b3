/*
 * Stores login, profile and signing state for the running app as key-value entries through
 * PrefsUtil. Each value has a static setter and a getter whose default is an empty string, or
 * false for the one boolean. Most entries go under the store name BskyData; sign tags, the sign
 * mark and the sign mark flag each use a different store name taken from another key constant.
 * clear writes empty or false values over every entry the class sets, across all four store names,
 * so each getter afterwards returns its default.
 */
package com.valretec.utilkit.lib.storage;

import android.content.Context;

import com.valretec.utilkit.lib.helper.PrefsUtil;

/**
 * 存放App运行时基础变量
 */

public class AppDataStore {

    /**
     * Store name passed as PrefsUtil's second argument by most methods; the sign tag, sign mark
     * and sign mark flag methods pass other names instead.
     */
    private static final String prefName = "BskyData";
    /**
     * 签约团队ID
     */
    private static final String signTeamKey = "sign_team_id";

    private static final String signTagsKey = "sign_tags";

    private static final String locationKey = "current_location";

    /**
     * 用户标志KEY
     */
    private static final String loginMarkKey = "loginMark";
    private static final String regCodeKey = "regCode";
    private static final String cekKey = "cek";
    private static final String phoneNumberKey = "phoneNumber";
    private static final String reqDigestKey = "reqDigest";
    private static final String tokenKey = "token";
    private static final String professionTypeKey = "professionType";
    private static final String clientIdKey = "clientId";
    private static final String userIdKey = "userId";
    private static final String doctorNameKey = "doctorName";
    private static final String doctorGwNameKey = "doctorGWName";
    private static final String organizationIdKey = "organizationId";
    private static final String organizationNameKey = "organizationName";
    private static final String userGwIdKey = "userGwId";
    private static final String organizationGwIdKey = "organizationGwId";
    private static final String regionCodeKey = "regionCode";
    private static final String verifyRegistriesStatusKey = "verifyRegistriesStatus";
    private static final String certifyStatusKey = "certifyStatus";
    private static final String avatarUrlKey = "avatarUrl";
    /**
     * Used only as a store name for the sign mark, not as a key inside a store.
     */
    private static final String memberInfoKey = "member_Info_Json";
    /**
     * Used only as the store name for sign tags.
     */
    private static final String userTagsKey = "user_tags";
    private static final String signMarkKey = "sign_Mark";
    /**
     * Used only as the store name for the sign mark flag.
     */
    private static final String areaCodeStatusKey = "area_code_status";
    private static final String idCardNumberKey = "id_card_number";
    private static final String applySignStateKey = "apply_sign_state";

    /**
     * Every member is static, so no instance is needed to use the store.
     */
    public AppDataStore() {

    }

    /**
     * 保存用户身份证号码
     *
     * @param context
     * @param idCardNumber
     */
    public static final void setIdCardNumber(Context context, String idCardNumber) {
        PrefsUtil.put(context, prefName, idCardNumberKey, idCardNumber);
    }

    /**
     * 获取用户身份证号码
     *
     * @param context
     * @return
     */
    public static final String getIdCardNumber(Context context) {
        // The stored Object is cast to String, with an empty string passed as the default for an
        // unset entry; a value of another type under this key would throw ClassCastException here.
        return (String) PrefsUtil.get(context, prefName, idCardNumberKey, "");
    }

    /**
     * 设置签约标签
     *
     * @param context
     * @param signTags
     */
    public static final void setSignTags(Context context, String signTags) {
        // Writes to the user_tags store rather than BskyData; getSignTags must pass the same store
        // name and key to read it back.
        PrefsUtil.put(context, userTagsKey, signTagsKey, signTags);
    }

    /**
     * 获取签约标签
     *
     * @param context
     * @return
     */
    public static final String getSignTags(Context context) {
        return (String) PrefsUtil.get(context, userTagsKey, signTagsKey, "");
    }

    /**
     * 保存签约标记
     *
     * @param context
     * @param signMark
     */
    public static void setSignMark(Context context, String signMark) {
        PrefsUtil.put(context, memberInfoKey, signMarkKey, signMark);
    }

    /**
     * 获取签约标记
     *
     * @param context
     * @return
     */
    public static String getSignMark(Context context) {
        // Reads the string sign mark from the member_Info_Json store; the boolean under the same
        // key name is read by isSignMarkFlag from a different store.
        return (String) PrefsUtil.get(context, memberInfoKey, signMarkKey, "");
    }

    /**
     * 保存签约标记开关
     *
     * @param context
     * @param flag
     */
    public static void setSignMarkFlag(Context context, boolean flag) {
        // Reuses signMarkKey but under the area_code_status store name, so this boolean and the
        // string from setSignMark sit under different store names; the matching getter must pass
        // the same store name and a boolean default.
        PrefsUtil.put(context, areaCodeStatusKey, signMarkKey, flag);
    }

    /**
     * 获取签约标记开关
     *
     * @param context
     * @return
     */
    public static boolean isSignMarkFlag(Context context) {
        // The cast unboxes the result to boolean, with false passed as the default for an unset
        // flag.
        return (boolean) PrefsUtil.get(context, areaCodeStatusKey, signMarkKey, false);
    }

    /**
     * 保存登录标签
     *
     * @param context
     * @param loginMark
     */
    public static void setLoginMark(Context context, String loginMark) {
        PrefsUtil.put(context, prefName, loginMarkKey, loginMark);
    }

    /**
     * 获取用户类型
     *
     * @param context
     * @return
     */
    public static String getLoginMark(Context context) {
        // JHeadMode uses a non-empty result here as its request role, so an empty value keeps the
        // header role at user.
        return (String) PrefsUtil.get(context, prefName, loginMarkKey, "");
    }

    /**
     * 设置regCode
     *
     * @param context
     * @param regCode
     */
    public static void setRegCode(Context context, String regCode) {
        PrefsUtil.put(context, prefName, regCodeKey, regCode);
    }

    /**
     * 获取regCode
     *
     * @param context
     * @return
     */
    public static String getRegCode(Context context) {
        return (String) PrefsUtil.get(context, prefName, regCodeKey, "");
    }

    /**
     * 设置登录密匙CEK
     *
     * @param context
     * @param cek
     */
    public static void setCek(Context context, String cek) {
        PrefsUtil.put(context, prefName, cekKey, cek);
    }

    /**
     * 获取登录密匙CEK
     *
     * @param context
     * @return
     */
    public static String getCek(Context context) {
        return (String) PrefsUtil.get(context, prefName, cekKey, "");
    }

    /**
     * 设置注册用phone number
     *
     * @param context
     * @param phone
     */
    public static void setPhoneNumber(Context context, String phone) {
        PrefsUtil.put(context, prefName, phoneNumberKey, phone);
    }

    /**
     * 获取注册用phone number
     *
     * @param context
     * @return
     */
    public static String getPhoneNumber(Context context) {
        return (String) PrefsUtil.get(context, prefName, phoneNumberKey, "");
    }

    /**
     * 设置reqDigest
     *
     * @param context
     * @param req
     */
    public static void setReqDigest(Context context, String req) {
        PrefsUtil.put(context, prefName, reqDigestKey, req);
    }

    /**
     * 获取reqDigest
     *
     * @param context
     * @return
     */
    public static String getReqDigest(Context context) {
        return (String) PrefsUtil.get(context, prefName, reqDigestKey, "");
    }

    /**
     * 设置后台认证用token
     *
     * @param context
     * @param token
     */
    public static void setToken(Context context, String token) {
        PrefsUtil.put(context, prefName, tokenKey, token);
    }

    public static String getToken(Context context) {
        // JHeadMode copies a non-empty token into its header; after clear this returns an empty
        // string, and new headers then carry a null token.
        return (String) PrefsUtil.get(context, prefName, tokenKey, "");
    }

    public static void setProfessionType(Context context, String professionType) {
        PrefsUtil.put(context, prefName, professionTypeKey, professionType);
    }

    public static void setCertifyStatus(Context context, String string) {
        PrefsUtil.put(context, prefName, certifyStatusKey, string);
    }

    public static void setApplySignState(Context context, String string) {
        PrefsUtil.put(context, prefName, applySignStateKey, string);
    }

    public static void setSignTeamId(Context context, String teamId) {
        PrefsUtil.put(context, prefName, signTeamKey, teamId);
    }

    /**
     * 获取签约：TEAM ID
     *
     * @param context
     * @return
     */
    public static String getSignTeamId(Context context) {
        return (String) PrefsUtil.get(context, prefName, signTeamKey, "");
    }

    /**
     * 获取签约状态
     *
     * @param context
     * @return
     */
    public static String getApplySignState(Context context) {
        return (String) PrefsUtil.get(context, prefName, applySignStateKey, "");
    }

    /**
     * 获取用户审核(注册)状态
     *
     * @param context
     * @return
     */
    public static String getCertifyStatus(Context context) {
        // Returns an empty string when the certify status was never set or was reset by clear.
        return (String) PrefsUtil.get(context, prefName, certifyStatusKey, "");
    }

    public static String getProfessionType(Context context) {
        return (String) PrefsUtil.get(context, prefName, professionTypeKey, "");
    }

    public static void setClientId(Context context, String string) {
        PrefsUtil.put(context, prefName, clientIdKey, string);
    }

    public static String getClientId(Context context) {
        return (String) PrefsUtil.get(context, prefName, clientIdKey, "");
    }

    public static void setUserId(Context context, String userId) {
        PrefsUtil.put(context, prefName, userIdKey, userId);
    }

    public static String getUserId(Context context) {
        return (String) PrefsUtil.get(context, prefName, userIdKey, "");
    }

    public static void setDoctorName(Context context, String doctorName) {
        PrefsUtil.put(context, prefName, doctorNameKey, doctorName);
    }

    public static void setDoctorGwName(Context context, String doctorGwName) {
        PrefsUtil.put(context, prefName, doctorGwNameKey, doctorGwName);
    }

    public static void setOrganizationId(Context context, String organizationId) {
        PrefsUtil.put(context, prefName, organizationIdKey, organizationId);
    }

    public static void setOrganizationName(Context context, String organizationName) {
        PrefsUtil.put(context, prefName, organizationNameKey, organizationName);
    }

    public static void setUserGwId(Context context, String userGwId) {
        PrefsUtil.put(context, prefName, userGwIdKey, userGwId);
    }

    public static void setOrganizationGwId(Context context, String organizationGwId) {
        PrefsUtil.put(context, prefName, organizationGwIdKey, organizationGwId);
    }

    public static void setRegionCode(Context context, String regionCode) {
        PrefsUtil.put(context, prefName, regionCodeKey, regionCode);
    }

    public static void setVerifyRegistriesStatus(Context context, String verifyRegistriesStatus) {
        PrefsUtil.put(context, prefName, verifyRegistriesStatusKey, verifyRegistriesStatus);
    }

    public static void setAvatarUrl(Context context, String avatarUrl) {
        PrefsUtil.put(context, prefName, avatarUrlKey, avatarUrl);
    }

    public static String getAvatarUrl(Context context) {
        return (String) PrefsUtil.get(context, prefName, avatarUrlKey, "");
    }

    /**
     * Resets by writing empty strings and false rather than removing entries, so each getter then
     * returns its default. The order of the calls does not matter, since each one writes its own
     * key.
     */
    public static void clear(Context context) {
        setCek(context, "");
        // Clearing the login mark makes later JHeadMode instances fall back to role user.
        setLoginMark(context, "");
        setReqDigest(context, "");
        setRegCode(context, "");
        setToken(context, "");
        setProfessionType(context, "");
        setDoctorName(context, "");
        setDoctorGwName(context, "");
        setUserId(context, "");
        setOrganizationName(context, "");
        setOrganizationId(context, "");
        setUserGwId(context, "");
        setOrganizationGwId(context, "");
        setRegionCode(context, "");
        setVerifyRegistriesStatus(context, "");
        setAvatarUrl(context, "");
        // These calls reach the three stores other than BskyData, so they must stay in clear for
        // every entry to be reset.
        setSignMark(context, "");
        setSignTags(context, "");
        setApplySignState(context, "");
        setSignTeamId(context, "");
        setCertifyStatus(context, "");
        setVerifyRegistriesStatus(context, "");
        setSignMarkFlag(context, false);
        setIdCardNumber(context, "");
        setClientId(context, "");
        setLoginMark(context, "");
        setPhoneNumber(context, "");
    }
}
