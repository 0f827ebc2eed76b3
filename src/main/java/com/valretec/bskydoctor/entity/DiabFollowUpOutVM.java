/*
 * Carries one diabetes follow-up record in display form: record id, patient and doctor names, the
 * visit time as a long, and several ready-made text fields (the ones ending in Str) for
 * low-blood-sugar reactions, compliance, medication, classification, visit method and symptoms. It
 * extends FollowUpHistoryBean, which declares no members, so an instance can be handed to any code
 * that accepts that type. Fields are set and read only through the plain accessors below.
 */
package com.valretec.bskydoctor.entity;

public class DiabFollowUpOutVM extends FollowUpHistoryBean {
    private String id;//随访主键id
    private String personName;
    private String doctorName;
    /**
     * A primitive long, so an unset date reads as 0, not null; a caller turning it into a Date
     * must test for 0 itself, as HyCmHyperInVM.getInVM does with its input, or it gets a Date at
     * the epoch.
     */
    private long followUpDate;//随访日期
    private String lowBloodSugarReactionsStr;//低血糖反应
    private String complianceBehaviorStr;//遵医行为(低盐-限制摄入过多食盐、戒烟限酒、超体重者通过饮食和运动减轻体重）
    private String medicationComplianceStr;//遵医行为(每天服药)
    private String fuClassificationStr;//分类
    private String wayUpStr;//随访方式
    private String symptomStr;//症状
    /**
     * Fasting blood glucose is kept as a String, so it is shown exactly as supplied and any
     * numeric comparison needs the caller to parse it first.
     */
    private String fastingBloodGlucose;//空腹血糖

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getPersonName() { return personName; }

    public void setPersonName(String personName) { this.personName = personName; }

    public String getDoctorName() { return doctorName; }

    public void setDoctorName(String doctorName) { this.doctorName = doctorName; }

    public long getFollowUpDate() { return followUpDate; }

    public void setFollowUpDate(long followUpDate) { this.followUpDate = followUpDate; }

    public String getLowBloodSugarReactionsStr() {
        return lowBloodSugarReactionsStr;
    }

    public void setLowBloodSugarReactionsStr(String lowBloodSugarReactionsStr) {
        this.lowBloodSugarReactionsStr = lowBloodSugarReactionsStr;
    }

    public String getComplianceBehaviorStr() {
        return complianceBehaviorStr;
    }

    public void setComplianceBehaviorStr(String complianceBehaviorStr) {
        this.complianceBehaviorStr = complianceBehaviorStr;
    }

    public String getMedicationComplianceStr() {
        return medicationComplianceStr;
    }

    public void setMedicationComplianceStr(String medicationComplianceStr) {
        this.medicationComplianceStr = medicationComplianceStr;
    }

    public String getFuClassificationStr() {
        return fuClassificationStr;
    }

    public void setFuClassificationStr(String fuClassificationStr) {
        this.fuClassificationStr = fuClassificationStr;
    }

    public String getWayUpStr() {
        return wayUpStr;
    }

    public void setWayUpStr(String wayUpStr) {
        this.wayUpStr = wayUpStr;
    }

    public String getSymptomStr() {
        return symptomStr;
    }

    public void setSymptomStr(String symptomStr) {
        this.symptomStr = symptomStr;
    }

    public String getFastingBloodGlucose() {
        return fastingBloodGlucose;
    }

    public void setFastingBloodGlucose(String fastingBloodGlucose) {
        this.fastingBloodGlucose = fastingBloodGlucose;
    }
}
