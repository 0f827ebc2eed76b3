/*
 * Carries one disease-history row: a disease name and id, a diagnosis time, extra text, and two
 * fields for a selected label value and a relative value. It is a plain mutable holder with a
 * setter for each field and a toString that lists all six.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;

public class DiseaseHistoryItem implements Serializable {

    private  String diseaseName;

    // 疾病id
    private  String diseaseId;
    //  诊断时间
    private String dignoseTime;

    private String otherInfo;


    // 家庭档案家庭疾病种类选择
    private String  labelSelectedValue;
    // 与户主关系
    private String relativeValue;

    /**
     * Leaves every field null, so callers fill values through the setters.
     */
    public DiseaseHistoryItem(){

    }


    /**
     * labelSelectedValue and relativeValue stay null with this constructor.
     */
    public DiseaseHistoryItem(String diseaseName, String diseaseId,String dignoseTime,String otherInfo){
        this.diseaseName = diseaseName;
        this.diseaseId = diseaseId;
        this.dignoseTime = dignoseTime;
        this.otherInfo = otherInfo;
    }

    /**
     * Only name and time are set, so getDiseaseId, getOtherInfo and the two label getters return
     * null until their setters run.
     */
    public DiseaseHistoryItem(String diseaseName, String dignoseTime){
        this.diseaseName = diseaseName;
        this.dignoseTime = dignoseTime;

    }
    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getDignoseTime() {
        return dignoseTime;
    }

    public void setDignoseTime(String dignoseTime) {
        this.dignoseTime = dignoseTime;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getLabelSelectedValue() {
        return labelSelectedValue;
    }

    public void setLabelSelectedValue(String labelSelectedValue) {
        this.labelSelectedValue = labelSelectedValue;
    }

    public String getRelativeValue() {
        return relativeValue;
    }

    public void setRelativeValue(String relativeValue) {
        this.relativeValue = relativeValue;
    }

    @Override
    public String toString() {
        // Null fields print as null inside quotes, e.g. diseaseId='null', so the output cannot
        // tell a null from the string "null".
        return "DiseaseHistoryItem{" +
                "diseaseName='" + diseaseName + '\'' +
                ", diseaseId='" + diseaseId + '\'' +
                ", dignoseTime='" + dignoseTime + '\'' +
                ", otherInfo='" + otherInfo + '\'' +
                ", labelSelectedValue='" + labelSelectedValue + '\'' +
                ", relativeValue='" + relativeValue + '\'' +
                '}';
    }
}
