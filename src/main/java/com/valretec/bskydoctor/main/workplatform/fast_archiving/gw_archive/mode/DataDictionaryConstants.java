/*
 * Holds the category keys used to look up data-dictionary option lists, grouped into three nested
 * holders: GwCategory with mostly gw_-prefixed keys, ZoomLoinCategory with zl_-prefixed keys, and
 * ImCategory with one tag key. Many constants share a name across GwCategory and ZoomLoinCategory
 * but map to different strings, so the nested class a caller names decides which key set it gets.
 * The holders carry only static final Strings, so no instance is needed to read any key.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;

/**
 * Every value here is a compile-time constant, which Java inlines into the classes that use it, so
 * changing a string needs those callers rebuilt too.
 */
public class DataDictionaryConstants implements Serializable {

    /**
     * Several items have two distinct keys here, such as FUEL_TYPE and FAMILY_FUEL_TYPE, TOILET
     * and FAMILY_TOILET_TYPE, and DRINKING_WATER and FAMILY_SOURCE_WATER_TYPE, so picking the
     * FAMILY_ constant fetches a different key than its plain counterpart.
     */
    public static class GwCategory  {
        //家庭成员关系
        public static final String FAMILY_RELATIVE = "gw_relation_shape";
        //居住类型
        public static final String RESIDENT_TYPE = "gw_resident_type";
        //国籍
        public static final String NOTION = "gw_nation";
        //文化程度
        public static final String EDUCATION_DEGREE = "gw_education_degree";
        //与户主关系
        public static final String RELATION_SHIP = "gw_relationship_with_holder";
        //ABO血型
        public static final String ABO_FLOOD_TYPE = "gw_abo_flood_type";
        //RH血型
        public static final String RH_FLOOD_TYPE = "gw_rh_flood_type";

        /**
         * Unlike most keys in this holder, this one and FAMILY_LOCATION carry no gw_ prefix, so a
         * search for gw_ keys misses them.
         */
        public static final String GW_MESSAGE_TYPE = "news_title_type";

        //家庭住址
        public static final String FAMILY_LOCATION = "family_location";
        //职业
        public static final String OCCUPATION = "gw_occupation";

        //残疾类别
        public static final String DISABILITY = "gw_disability";

        public static final String A_BIRD = "gw_a_bird";

        //是否流动人口
        public static final String FLOAD_POPU = "gw_IsFlowing_type";

        //燃料类型
        public static final String FUEL_TYPE = "gw_fuel_type";
        //厨房设施
        public static final String KITCHEN_FACILITY = "gw_kitchen_facilities";
        //饮水类型
        public static final String DRINKING_WATER = "gw_drinking_water";
        //厕所类型
        public static final String TOILET = "gw_toilet";
        //暴露史
        public static final String EXPOSURE = "gw_exposure";

        // 家庭去除此词汇后的字典
        //家庭住所类型
        public static final String FAMILY_HOUSE_TYPE = "gw_house_type";
        //燃料类型
        public static final String FAMILY_FUEL_TYPE = "gw_family_fule_type";
        //厕所类型
        public static final String FAMILY_TOILET_TYPE = "gw_toilet_type";
        //饮用水种类
        public static final String FAMILY_SOURCE_WATER_TYPE = "gw_family_drinking_water";
        //家庭疾病种类 whethe_family使用
        public static final String FAMILY_DISEASE = "gw_family_disease";
        //曾接受过那些方面的救助，基本生活费，医疗费，水电气费等 whethe_family使用
        public static final String FAMILY_RESCU_PEOPLE = "gw_rescu_people";
        // gw_drup_allergy_history 此字典是家庭档案药物过敏史字典
        //药物过敏史
        public static final String DRUP_ALLERGY_HISTORY = "gw_drup_allergy_history";

        //婚姻状况
        public static final String MARITAL_STATUS = "gw_marital_status";

        public static final String PAYMENT_METHOD = "gw_payment_method";

        /**
         * NODE_TYPE, PAYMENT_METHOD and many other names exist in both holders with different
         * values, so importing both holders' members statically makes those shared names ambiguous
         * wherever they are used.
         */
        public static final String NODE_TYPE = "gw_node_type";
    }

    /**
     * Mirrors many GwCategory names with zl_ strings but also has keys GwCategory lacks, such as
     * ATTENTION_DEGREE and DRUP_ALLERGY_HISTORY_OTHER, and keeps RELATION_SHIP and
     * HOUSE_HOLDER_RELATIONSHIP as two separate keys. It is the only nested holder declared
     * Serializable, which has no effect on static constants.
     */
    public static class ZoomLoinCategory implements Serializable{
        //人员关系
        public static final String RELATION_SHIP = "zl_relationship_with_holder";
        //国籍
        public static final String NOTION = "zl_nation_type";
        //日常居住意愿
        public static final String RESIDENT_TYPE = "zl_resident_type";
        //文化程度
        public static final String EDUCATION_DEGREE = "zl_culture_type";
        //职业
        public static final String OCCUPATION = "zl_occupation_type";
        //婚姻状况
        public static final String MARITAL_STATUS = "zl_marital_status_type";
        //残疾类别
        public static final String DISABILITY = "zl_disability";
        //牲畜码
        public static final String A_BIRD = "zl_bird";
        //饮用水类型
        public static final String DRINKING_WATER = "zl_drinking_water";
        //燃料类型
        public static final String FUEL_TYPE = "zl_fuel_type";
        //注意程度
        public static final String ATTENTION_DEGREE = "zl_attention_degree";
        //家庭成员关系
        public static final String FAMILY_RELATIVE = "zl_relation_shape";
        //家庭疾病
        public static final String DISEASE = "zl_history_type";
        //ABO血型
        public static final String ABO_FLOOD_TYPE ="zl_abo_flood_type";
        //RH血型
        public static final String  RH_FLOOD_TYPE = "zl_rh_flood_type";
        //与户主关系
        public static final String HOUSE_HOLDER_RELATIONSHIP =  "zl_household_relationship";
        //厕卫设施
        public static final String TOILET = "zl_toilet";
        //厨房设施
        public static final String KITCHEN_FACILITY = "zl_kitchen_exhaust_facilities";
        //流动人口类型
        public static final String FLOAD_TYPE = "zl_fload_type";
        //住院和住所类型
        public static final String NODE_TYPE = "zl_node_type";

        //药物过敏史
        public static final String DRUP_ALLERGY_HISTORY = "zl_history_of_drug_allergyd";

        //药物过敏史其它
        public static final String DRUP_ALLERGY_HISTORY_OTHER = "zl_history_of_drug_allergy_select";

        //暴露史
        public static final String EXPOSURE = "zl_history_of_exposure";

        //支付方式
        public static final String PAYMENT_METHOD = "zl_medical_expense_payment_method";

    }

    /**
     * Holds one key outside the gw_ and zl_ sets, reached as ImCategory.IM_CROWD.
     */
    public static class ImCategory {
        // 私人群管理标签
        public static final String IM_CROWD =  "im_crowd_tags";
    }


}
