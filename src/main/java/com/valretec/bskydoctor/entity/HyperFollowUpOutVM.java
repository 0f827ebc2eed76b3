/*
 * Carries one follow-up record on top of FollowUpHistoryBean, adding its own fields with plain
 * getters and setters and no checks. Most coded answers come in pairs: a code field and a matching
 * ...Str field, each with its own setter. Nothing here keeps a pair in step, so whoever fills the
 * bean must set both.
 */
package com.valretec.bskydoctor.entity;

/**
 * The class does not itself implement Serializable; it is serializable only if FollowUpHistoryBean
 * is.
 */
public class HyperFollowUpOutVM extends FollowUpHistoryBean {
    private String id;//随访主键id
    private String doctorName;
    /**
     * Primitive long, so an unset date reads as 0 instead of null, and callers can't tell "unset"
     * from 0.
     */
    private long followUpDate;//随访日期
    /**
     * Blood pressure values are Strings, so any text is accepted, and callers must parse them
     * before comparing.
     */
    private String sbp;//收缩压
    private String dbp;//舒张压
    private String saltIntake;//摄盐情况
    private String saltIntakeStr;
    private String complianceBehavior;//遵医行为
    private String complianceBehaviorStr;
    private String wayUp;//随访方式
    private String wayUpStr;
    private String symptom;//症状
    private String symptomStr;
    private String medicationCompliance;//服药依从性
    private String medicationComplianceStr;
    private String fuClassification;//分类
    private String fuClassificationStr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public long getFollowUpDate() {
        return followUpDate;
    }

    public void setFollowUpDate(long followUpDate) {
        this.followUpDate = followUpDate;
    }

    public String getSbp() {
        return sbp;
    }

    public void setSbp(String sbp) {
        this.sbp = sbp;
    }

    public String getDbp() {
        return dbp;
    }

    public void setDbp(String dbp) {
        this.dbp = dbp;
    }

    public String getSaltIntake() {
        return saltIntake;
    }

    public void setSaltIntake(String saltIntake) {
        this.saltIntake = saltIntake;
    }

    /**
     * This getter, like the other ...Str getters, returns null when only the matching code was
     * set.
     */
    public String getSaltIntakeStr() {
        return saltIntakeStr;
    }

    public void setSaltIntakeStr(String saltIntakeStr) {
        this.saltIntakeStr = saltIntakeStr;
    }

    public String getComplianceBehavior() {
        return complianceBehavior;
    }

    public void setComplianceBehavior(String complianceBehavior) {
        this.complianceBehavior = complianceBehavior;
    }

    public String getComplianceBehaviorStr() {
        return complianceBehaviorStr;
    }

    public void setComplianceBehaviorStr(String complianceBehaviorStr) {
        this.complianceBehaviorStr = complianceBehaviorStr;
    }

    public String getWayUp() {
        return wayUp;
    }

    public void setWayUp(String wayUp) {
        this.wayUp = wayUp;
    }

    public String getWayUpStr() {
        return wayUpStr;
    }

    public void setWayUpStr(String wayUpStr) {
        this.wayUpStr = wayUpStr;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getSymptomStr() {
        return symptomStr;
    }

    public void setSymptomStr(String symptomStr) {
        this.symptomStr = symptomStr;
    }

    public String getMedicationCompliance() {
        return medicationCompliance;
    }

    public void setMedicationCompliance(String medicationCompliance) {
        this.medicationCompliance = medicationCompliance;
    }

    public String getMedicationComplianceStr() {
        return medicationComplianceStr;
    }

    public void setMedicationComplianceStr(String medicationComplianceStr) {
        this.medicationComplianceStr = medicationComplianceStr;
    }

    public String getFuClassification() {
        return fuClassification;
    }

    public void setFuClassification(String fuClassification) {
        this.fuClassification = fuClassification;
    }

    public String getFuClassificationStr() {
        return fuClassificationStr;
    }

    /**
     * This is the last pair; like the others, fuClassification and fuClassificationStr are written
     * independently.
     */
    public void setFuClassificationStr(String fuClassificationStr) {
        this.fuClassificationStr = fuClassificationStr;
    }
}
