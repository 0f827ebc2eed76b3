/*
 * Holds app-wide constants with no state or behaviour. They cover string codes and levels,
 * home-page module codes, and the keys for passing entities and follow-up data between screens.
 * They also cover photo subdirectory names, a follow-up type enum, and the WeChat app id and
 * secret that BskyApplication passes to PlatformConfig.setWeixin. Callers compare against these
 * values or look things up by them.
 */
package com.valretec.bskydoctor.main;

public class CommonInfo {

    //中医体质辨识
    public static final String CODE_ONE = "1";
    /**
     * CODE_ONE to CODE_SIX hold "1" to "6". LEVEL_, GRADE_, FOLLOW_UP_STATE_ and STATE_ reuse the
     * same strings, so a bare value cannot show which group it belongs to. Compare it only against
     * the group that fits the context.
     */
    public static final String CODE_TWO = "2";
    public static final String CODE_THREE = "3";
    public static final String CODE_FOUR = "4";
    public static final String CODE_FIVE = "5";
    public static final String CODE_SIX = "6";

    /**
     * 首页模块权限的module_code
     */
    //常用工具
    public static final String SCWJW_MODULE_CODE = "scwjw";
    public static final String SCZL_MODULE_CODE = "sczl";
    public static final String SCHC_MODULE_CODE = "schc";

    //传递实体类的key
    public static final String RESPONSIBILITY_DOCTOR_ENTITY_KEY = "responsibilityDoctorEntity";
    /**
     * The entity keys are plain strings. Code that stores an entity under one must read it back
     * through the same constant, because a retyped literal that differs by a letter finds nothing.
     */
    public static final String EDUCATION_MODEL_ENTITY_KEY = "educationModleEntity";
    public static final String RESIDENT_ARCHIVE_ENTITY_KEY = "residentArchiveEntity";
    public static final String TC_HEALTH_DATA_ENTITY_KEY = "tcHealthDataEntity";

    //相片路径
    public static final String BSKY_PHOTO_PATH = "/bskyPhoto";
    /**
     * Both photo paths begin with a slash.
     */
    public static final String CONTRACT_PHOTO_PATH = "/contractPhoto";

    //健康教育级别的key
    public static final String LEVEL_ONE = "1";
    public static final String LEVEL_TWO = "2";
    public static final String LEVEL_THREE = "3";

    //签约人群等级的key
    public static final String GRADE_ONE = "1";
    public static final String GRADE_TWO = "2";
    public static final String GRADE_THREE = "3";
    public static final String GRADE_FOUR = "4";

    //选择型随访  没有预约的情况下
    public static final String TRACK_INTERVIEW_TYPE_KEY = "trackInterviewType";          //随访类型
    public static final String TRACK_INTERVIEW_DATE_KEY = "trackInterviewDate";          //预约时间
    public static final String FOLLOW_UP_PLAN_KEY = "followUpPlan";          //随访计划
    public static final String HY_FOLLOW_UP_ENTITY_KEY = "hyFollowUpEntity";          //高血压随访
    public static final String DB_FOLLOW_UP_ENTITY_KEY = "dbFollowUpEntity";          //糖尿病随访
    public static final String HYDB_FOLLOW_UP_ENTITY_KEY = "hydbFollowUpEntity";      //高血压、糖尿病合并症随访
    public static final String FOLLOW_UP_PERSON_INFO_KEY = "followUpPersonInfo";      //随访人员基本信息
    public static final String FOLLOWUP_USER_NAME_KEY = "followupUserName";      //随访医生
    public static final String FOLLOWUP_USER_ID_KEY = "followupUserId";      //随访医生ID

    //健康档案随访类型
    public static final String FOLLOW_UP_STATE_ONE = "1";
    public static final String FOLLOW_UP_STATE_TWO = "2";

    //随访代码
    public static final String HY_FOLLOW_UP_CODE_1 = "06001001";
    /**
     * The follow-up and health-check codes are strings rather than ints, so the leading zero of
     * each eight-digit code is kept when values are compared.
     */
    public static final String HY_FOLLOW_UP_CODE_2 = "06001002";
    public static final String DB_FOLLOW_UP_CODE_1 = "06002001";
    public static final String DB_FOLLOW_UP_CODE_2 = "06002002";
    public static final String DB_FOLLOW_UP_CODE_3 = "06002003";
    public static final String HEALTH_CHECK_CODE_1 = "01008001";
    public static final String HEALTH_CHECK_CODE_2 = "01008002";
    public static final String HEALTH_CHECK_CODE_3 = "01008003";

    //随访扫码状态
    public static final String STATE_ONE = "1";
    public static final String STATE_TWO = "2";
    public static final String STATE_FOUR = "4";

    /**
     * ONE_VALUE and INDEX_ONE_VALUE are both 1; they are two names for the same number.
     */
    public static final int ONE_VALUE = 1;
    public static final int ZERO_VALUE = 0;
    public static final int INDEX_ONE_VALUE = 1;
    public static final int TWO_VALUE = 2;
    /**
     * DEFAULT_RATIO is a boxed Float. Assigning it to a float unboxes it, while comparing two
     * Float references with == compares identity, not value.
     */
    public static final Float DEFAULT_RATIO = 7.5f;

    /**
     * 团队医生影响的随访类型
     */
    public enum FollowUpType {
        /**
         * There are three follow-up kinds. HY_AND_DB is the combined hypertension and diabetes
         * case that pairs with HYDB_FOLLOW_UP_ENTITY_KEY above.
         */
        HYPERTENSION, DIABETES, HY_AND_DB
    }

    /**
     * The WeChat credentials sit in nested holder classes, apart from the other constants.
     * BskyApplication reads APP_ID and APP_SECRET from them at startup.
     */
    public static class WeixinAppIdHolder {

        public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    }

    public static class WeixinSecretHolder {
        public static final String APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
    }

}
