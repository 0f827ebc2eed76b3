/*
 * Keeps a handful of archive-related strings (a personal archive id, a responding doctor's id and
 * name, a family archive id and a region code) in one named preferences file through PrefsUtil.
 * Each value has a static save/get pair that shares one key constant, so nothing is instantiated
 * and the class itself holds no state. A get called before its matching save returns the empty
 * string default rather than null.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import android.content.Context;

import com.valretec.utilkit.lib.helper.PrefsUtil;

import java.io.Serializable;

public class ArchivePreference implements Serializable {

    /**
     * Every save/get pair below reads and writes this one file name, so changing it makes
     * previously saved values invisible to the getters.
     */
    private final static String FILE_NAME = "BskyData" + ".archive";

    /**
     * 查询得到的私人档案id
     */
    private final static String PERSIONAL_ARCHIVE_ID = "archive_id";
    /**
     * 应答医生id
     */
    private final static String RESPONSE_DOCTOR_ID = "response_doctor_id";
    /**
     * 应答医生真实姓名
     */
    private final static String RESPONSE_DOCTOR_NAME = "response_doctor_name";

    /**
     *家庭档案id
     */
    private final static String FAMILY_ARCHIVE_ID = "family_archive_id";

    /**
     *区域编号 RegionID
     */
    private final static String REGIN_CODE = "regin_code";

    /**
     * 保存 私人档案id
     * @param context  context
     * @param archiveId 私人档案id
     */
    public static void saveArchiveId(Context context, String  archiveId){
        // Stored under the same key constant that getArchiveId reads, so the two must keep using
        // the same constant.
        PrefsUtil.put(context,FILE_NAME,PERSIONAL_ARCHIVE_ID, archiveId );
    }

    public static String getArchiveId(Context context){
        // The cast assumes a String sits under this key, and in this class only saveArchiveId
        // writes it; when nothing was saved, the "" default comes back.
        return (String) PrefsUtil.get(context, FILE_NAME,PERSIONAL_ARCHIVE_ID, "");
    }

    public static void saveResponseDoctorId(Context context, String  responseDoctorId){
        PrefsUtil.put(context,FILE_NAME,RESPONSE_DOCTOR_ID, responseDoctorId );
    }

    public static String getResponseDoctorId(Context context){
        return (String) PrefsUtil.get(context, FILE_NAME,RESPONSE_DOCTOR_ID, "");
    }

    public static void saveResponseDoctorName(Context context, String  responseDoctorName){
        PrefsUtil.put(context,FILE_NAME,RESPONSE_DOCTOR_NAME, responseDoctorName );
    }

    public static String getResponseDoctorName(Context context){
        return (String) PrefsUtil.get(context, FILE_NAME,RESPONSE_DOCTOR_NAME, "");
    }

    public static void saveFamilyArchiveId(Context context, String  familyArchiveId){
        PrefsUtil.put(context,FILE_NAME,FAMILY_ARCHIVE_ID, familyArchiveId );
    }

    public static String getFamilyArchiveId(Context context){
        return (String) PrefsUtil.get(context, FILE_NAME,FAMILY_ARCHIVE_ID, "");
    }


    public static void saveReginCode(Context context, String reginCode){
        PrefsUtil.put(context,FILE_NAME,REGIN_CODE, reginCode );
    }

    public static String getReginCode(Context context){
        return (String) PrefsUtil.get(context, FILE_NAME,REGIN_CODE, "");
    }

}
