/*
 * Supplies fixed label and code pairs for the resident-management filter buttons. Each static
 * getter builds a new ArrayList on every call, so a caller can change the list it gets without
 * affecting later calls. Each ButtonContentEntity is built with the display label first and the
 * code string second, and lists keep insertion order. Codes are strings, not numbers, and the sets
 * differ in their conventions: most use "1"/"2" or "1"/"0", and the status list adds a non-numeric
 * "all" entry.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage;

import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ButtonContentEntity;

import java.util.ArrayList;
import java.util.List;

public class ButtonContentSource {
    /**
     * 获取慢病标签 数据源
     */
    public static List<ButtonContentEntity> getDiseaseButtons() {
        // Seven entries with codes "1" through "7", in the same order as they are added.
        List<ButtonContentEntity> diseaseContents = new ArrayList<ButtonContentEntity>();
        diseaseContents.add(new ButtonContentEntity("高血压","1"));
        diseaseContents.add(new ButtonContentEntity("重症精神病","2"));
        diseaseContents.add(new ButtonContentEntity("糖尿病","3"));
        diseaseContents.add(new ButtonContentEntity("结核病","4"));
        diseaseContents.add(new ButtonContentEntity("0-6岁儿童","5"));
        diseaseContents.add(new ButtonContentEntity("孕产妇","6"));
        diseaseContents.add(new ButtonContentEntity("老年人","7"));
        return diseaseContents;
    }
    /**
     * 获取性别 数据源
     */
    public static List<ButtonContentEntity> getGenderButtons(){
        List<ButtonContentEntity> genderContents = new ArrayList<ButtonContentEntity>();
        genderContents.add(new ButtonContentEntity("男","1"));
        genderContents.add(new ButtonContentEntity("女","2"));
        return  genderContents;
    }

    /**
     * 获取状态 数据源
     */
    public static List<ButtonContentEntity> getVisitStatusButtons(){
        List<ButtonContentEntity> visitStatusContents = new ArrayList<ButtonContentEntity>();
        // The "all" entry comes first and is the only code in this file that is not numeric, so a
        // consumer cannot parse every status code as an integer.
        visitStatusContents.add(new ButtonContentEntity("全部","all"));
        //状态（0：活动；1：迁出；2：死亡；99：已删除；3：其他）
        visitStatusContents.add(new ButtonContentEntity("活动","0"));
        visitStatusContents.add(new ButtonContentEntity("迁出","1"));
        visitStatusContents.add(new ButtonContentEntity("死亡","2"));
        // "99" is added before "3", so list order does not follow numeric code order.
        visitStatusContents.add(new ButtonContentEntity("已删除","99"));
        visitStatusContents.add(new ButtonContentEntity("其他","3"));
        return visitStatusContents;
    }
    /**
     * 获取档案完善状态 数据源
     */
    public static List<ButtonContentEntity> getArchiveCompleteButtons(){
        List<ButtonContentEntity> archiveCompleteContents = new ArrayList<ButtonContentEntity>();
        archiveCompleteContents.add(new ButtonContentEntity("完善","1"));
        // The two codes are "1" and "4", not consecutive, so no code can be derived from a list
        // position.
        archiveCompleteContents.add(new ButtonContentEntity("不完善","4"));
        return  archiveCompleteContents;
    }
    /**
     * 获取贫困 数据源
     */
    public static List<ButtonContentEntity> getPovertyButtons(){
        List<ButtonContentEntity> povertyContents = new ArrayList<ButtonContentEntity>();
        povertyContents.add(new ButtonContentEntity("贫困","2"));//是否贫困 1：非贫困 2：贫困
        // The poor entry is listed first even though its code "2" is higher than this one.
        povertyContents.add(new ButtonContentEntity("非贫困","1"));
        return  povertyContents;
    }
    /**
     * 获取是否流动人口 数据源
     */
    public static List<ButtonContentEntity> getFloatingPopulationButtons(){
        List<ButtonContentEntity> floatingPopulationContents = new ArrayList<ButtonContentEntity>();
        floatingPopulationContents.add(new ButtonContentEntity("流动人口","1"));
        // Yes/no pairs here and in getContractButtons use "1" and "0", unlike the "1"/"2" pairs
        // used for gender and poverty.
        floatingPopulationContents.add(new ButtonContentEntity("非流动人口","0"));
        return  floatingPopulationContents;
    }
    /**
     * 获取是否签约状态 数据源
     */
    public static List<ButtonContentEntity> getContractButtons(){
        List<ButtonContentEntity> contractContents = new ArrayList<ButtonContentEntity>();
        contractContents.add(new ButtonContentEntity("已签约","1"));
        contractContents.add(new ButtonContentEntity("未签约","0"));
        return  contractContents;
    }
}
