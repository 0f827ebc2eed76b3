/*
 * Saves a user's real name, a skip flag and a chain of region identifiers (area code, area id,
 * district, city, province) as separate entries in the real_name_data store. Each value has a
 * static setter and a getter; string getters default to an empty string and isJump to false. clear
 * writes those defaults back over all seven entries, so the getters afterwards return what they
 * would if nothing had been saved.
 */
package com.valretec.utilkit.lib.storage;

import android.content.Context;

import com.valretec.utilkit.lib.helper.PrefsUtil;

/**
 * 真实姓名存储公共类
 */

public class RealNameStore {

    /**
     * Every method here passes this one store name, so none of these entries shares a store name
     * with AppDataStore's entries.
     */
    private static final String prefName = "real_name_data";
    private static final String jumpKey = "is_jump";
    private static final String areaCodeKey = "area_code";
    private static final String areaIdKey = "area_id";
    private static final String districtIdKey = "district_id";
    private static final String cityIdKey = "city_id";
    private static final String provinceIdKey = "province_id";
    private static final String realNameKey = "real_name";

    /**
     * Every member is static; an instance holds no state.
     */
    public RealNameStore() {

    }

    /**
     * 保存area code
     *
     * @param context
     * @param areaCode
     */
    public static void setAreaCode(Context context, String areaCode) {
        PrefsUtil.put(context, prefName, areaCodeKey, areaCode);
    }

    /**
     * 保存area id
     *
     * @param context
     * @param areaId
     */
    public static void setAreaId(Context context, String areaId) {
        PrefsUtil.put(context, prefName, areaIdKey, areaId);
    }

    /**
     * 保存区
     *
     * @param context
     * @param districtId
     */
    public static void setDistrictId(Context context, String districtId) {
        PrefsUtil.put(context, prefName, districtIdKey, districtId);
    }

    /**
     * 保存市
     *
     * @param context
     * @param cityId
     */
    public static void setCityId(Context context, String cityId) {
        PrefsUtil.put(context, prefName, cityIdKey, cityId);
    }

    /**
     * 保存省
     *
     * @param context
     * @param provinceId
     */
    public static void setProvinceId(Context context, String provinceId) {
        PrefsUtil.put(context, prefName, provinceIdKey, provinceId);
    }

    /**
     * 设置是否跳过（true 跳过 / false 不跳过）
     *
     * @param context
     * @param jump
     */
    public static void setJump(Context context, boolean jump) {
        // Stored as a boolean, so isJump must read it with a boolean default; reading this key as
        // a String would fail the cast.
        PrefsUtil.put(context, prefName, jumpKey, jump);
    }

    /**
     * 设置真实名称
     *
     * @param context
     * @param realName
     */
    public static void setRealName(Context context, String realName) {
        PrefsUtil.put(context, prefName, realNameKey, realName);
    }

    /**
     * 获取用真实姓名
     *
     * @param context
     * @return
     */
    public static String getRealName(Context context) {
        // Returns an empty string both when no name was saved and after clear, so callers cannot
        // tell the two apart.
        return (String) PrefsUtil.get(context, prefName, realNameKey, "");
    }

    /**
     * 获取areaCode
     *
     * @param context
     * @return
     */
    public static String getAreaCode(Context context) {
        return (String) PrefsUtil.get(context, prefName, areaCodeKey, "");
    }

    /**
     * 获取areaId
     *
     * @param context
     * @return
     */
    public static String getAreaId(Context context) {
        return (String) PrefsUtil.get(context, prefName, areaIdKey, "");
    }

    /**
     * 获取区id
     *
     * @param context
     * @return
     */
    public static String getDistrictId(Context context) {
        return (String) PrefsUtil.get(context, prefName, districtIdKey, "");
    }

    /**
     * 获取市id
     *
     * @param context
     * @return
     */
    public static String getCityId(Context context) {
        return (String) PrefsUtil.get(context, prefName, cityIdKey, "");
    }

    /**
     * 获取省id
     *
     * @param context
     * @return
     */
    public static String getProvinceId(Context context) {
        return (String) PrefsUtil.get(context, prefName, provinceIdKey, "");
    }

    /**
     * 获取是否跳过
     *
     * @param context
     * @return
     */
    public static boolean isJump(Context context) {
        // The cast unboxes the stored value; false is the default passed for an unset flag.
        return (boolean) PrefsUtil.get(context, prefName, jumpKey, false);
    }

    /**
     * Order is free because each call writes a different key; the flag is reset with false, not an
     * empty string, so its stored type stays boolean for isJump.
     */
    public static void clear(Context context) {
        setAreaCode(context, "");
        setJump(context, false);
        setCityId(context, "");
        setAreaId(context, "");
        setDistrictId(context, "");
        setProvinceId(context, "");
        setRealName(context, "");
    }
}
