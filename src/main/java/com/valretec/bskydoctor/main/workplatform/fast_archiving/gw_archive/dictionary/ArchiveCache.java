/*
 * Stores and reads cached JSON strings and one timestamp in a single preference file, named by
 * DB_NAME, through PrefsUtil. Each kind of data has its own key constant and a save/get pair that
 * writes and reads under that key in the same file. The getters give PrefsUtil an empty string as
 * the fallback, or 0 for the timestamp, and cast its result back to the stored type. Callers reach
 * the methods through the shared instance from getInstance.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary;

import android.content.Context;

import com.valretec.utilkit.lib.helper.PrefsUtil;

public class ArchiveCache {

    // 缓存的文件名
    private static final String DB_NAME = "cache.db";

    // 个人档案
    public static final String PERSONAL_ARCHIVE = "gw_persional_acrhive";

    // 家族史
    public static final String FAMILY_HISTORY = "gw_family_history";

    // 家庭档案
    public static final String FAMILY_ARCHIVE = "gw_family_archive";

    /**
     * Key used by savePersonalDisease and getPersonalDisease for the personal disease JSON.
     */
    public static final String PERSONAL_DISEASE = "zl_persional_archive";

    // 其他药物过敏史
    public static final String OTHER_DRUG_ALLERGY = "zl_other_drug_allergy";

    // 目录更新时间
    public static final String DIRECTORY_UPDATE_TIME = "directory_update_time";

    // 消息
    public static final String MAIL_MESSAGE = "gw_mail_message";

    // 群标签
    public static final String CROWD_LABEL = "im_crowd_lable";

    /**
     * Created on the first getInstance call and reused afterwards. The class holds no other state
     * beyond constants, so every caller works on the same preference file.
     */
    private static ArchiveCache instance;

    public static ArchiveCache getInstance() {
        if (instance == null) {
            instance = new ArchiveCache();
        }

        return instance;
    }

    public void savePersonalArchive(Context context, String json) {
        PrefsUtil.put(context, DB_NAME, PERSONAL_ARCHIVE, json);
    }

    public String getPersonalArchive(Context context) {
        // The String cast requires that only savePersonalArchive has written under this key.
        // Callers should treat an empty string as nothing cached.
        String json = (String) PrefsUtil.get(context, DB_NAME, PERSONAL_ARCHIVE, "");
        return json;
    }

    public void saveFamilyHistory(Context context, String json) {
        PrefsUtil.put(context, DB_NAME, FAMILY_HISTORY, json);
    }

    public String getFamilyHistory(Context context) {
        String json = (String) PrefsUtil.get(context, DB_NAME, FAMILY_HISTORY, "");
        return json;
    }

    public void saveFamilyArchive(Context context, String json) {
        PrefsUtil.put(context, DB_NAME, FAMILY_ARCHIVE, json);
    }

    public String getFamilyArchive(Context context) {
        String json = (String) PrefsUtil.get(context, DB_NAME, FAMILY_ARCHIVE, "");
        return json;
    }

    public void savePersonalDisease(Context context, String json) {
        PrefsUtil.put(context, DB_NAME, PERSONAL_DISEASE, json);
    }

    public String getPersonalDisease(Context context) {
        String json = (String) PrefsUtil.get(context, DB_NAME, PERSONAL_DISEASE, "");
        return json;
    }

    public void saveOtherDrugAllergy(Context context, String json) {
        PrefsUtil.put(context, DB_NAME, OTHER_DRUG_ALLERGY, json);
    }

    public String getOtherDrugAllergy(Context context) {
        String json = (String) PrefsUtil.get(context, DB_NAME, OTHER_DRUG_ALLERGY, "");
        return json;
    }

    public void saveDirectoryUpdateTime(Context context, long unixTime) {
        // Stored as a long so that the Long cast in getDirectoryUpdateTime matches the stored
        // type.
        PrefsUtil.put(context, DB_NAME, DIRECTORY_UPDATE_TIME, unixTime);
    }

    public Long getDirectoryUpdateTime(Context context) {
        // A result of 0 means no update time has been recorded. Writing a non-long value under
        // this key would make the cast throw ClassCastException.
        Long unixTime = (Long) PrefsUtil.get(context, DB_NAME, DIRECTORY_UPDATE_TIME, 0l);
        return unixTime;
    }

    public void saveMailMessage(Context context, String jsonBeans) {
        PrefsUtil.put(context, DB_NAME, MAIL_MESSAGE, jsonBeans);
    }

    public String getMailMessage(Context context) {
        String json = (String) PrefsUtil.get(context, DB_NAME, MAIL_MESSAGE, "");
        return json;
    }

    public void saveCrowdLabel(Context context, String jsonBeans) {
        PrefsUtil.put(context, DB_NAME, CROWD_LABEL, jsonBeans);
    }

    public String getCrowdLabel(Context context) {
        String json = (String) PrefsUtil.get(context, DB_NAME, CROWD_LABEL, "");
        return json;
    }

}
