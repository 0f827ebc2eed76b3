/*
 * Holds one diabetes follow-up history entry as ten string fields, each with a plain getter and
 * setter that store and return the value with no checks, parsing or formatting. A field that was
 * never set reads as null, and an empty string is kept as it is, so callers that show these values
 * must handle both.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.entity;

import com.valretec.bskydoctor.entity.FollowUpHistoryBean;

/**
 * One ZL diabetes follow-up record of a resident (11011); texts as the server shows them.
 */
public class ZLDBHistoryBean extends FollowUpHistoryBean {
    /**
     * The record id is text, so ids compare as strings, not as numbers.
     */
    private String id;//记录ID
    private String followUpDate;//随访日期
    private String doctorName;//随访医生
    /**
     * Fasting glucose stays a string, not a number: anything that compares, sorts or charts it
     * must parse the text itself and cope with empty or non-numeric values.
     */
    private String glu;//空腹血糖
    private String lowBloodSugarReactions;//低血糖反应
    private String complianceBehavior;//遵医行为
    private String wayUp;//随访方式
    private String symptom;//症状
    private String medicationCompliance;//服药依从性
    private String fuClassification;//随访分类

    public String getId() {
        return id;
    }

    /**
     * Setters keep the given reference, so passing null clears the field.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getFollowUpDate() {
        return followUpDate;
    }

    public void setFollowUpDate(String followUpDate) {
        this.followUpDate = followUpDate;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getGlu() {
        return glu;
    }

    public void setGlu(String glu) {
        this.glu = glu;
    }

    public String getLowBloodSugarReactions() {
        return lowBloodSugarReactions;
    }

    public void setLowBloodSugarReactions(String lowBloodSugarReactions) {
        this.lowBloodSugarReactions = lowBloodSugarReactions;
    }

    public String getComplianceBehavior() {
        return complianceBehavior;
    }

    public void setComplianceBehavior(String complianceBehavior) {
        this.complianceBehavior = complianceBehavior;
    }

    public String getWayUp() {
        return wayUp;
    }

    public void setWayUp(String wayUp) {
        this.wayUp = wayUp;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getMedicationCompliance() {
        return medicationCompliance;
    }

    public void setMedicationCompliance(String medicationCompliance) {
        this.medicationCompliance = medicationCompliance;
    }

    public String getFuClassification() {
        return fuClassification;
    }

    public void setFuClassification(String fuClassification) {
        this.fuClassification = fuClassification;
    }
}
