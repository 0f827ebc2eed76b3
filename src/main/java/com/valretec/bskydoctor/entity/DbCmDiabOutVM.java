/*
 * Follow-up record in the form the server sends, with the same fields as DbCmDiabInVM except the
 * two dates, which are primitive long milliseconds. A primitive long cannot be null, so an unset
 * date reads as 0. DbCmDiabInVM.getInVM turns that 0 into a null Date. The class has no logic; its
 * getters are read one by one by that method.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

/**
 * Field names and types, apart from the two dates, match DbCmDiabInVM exactly. This is what lets
 * getInVM copy each field with a plain assignment; a field added here needs a matching field and a
 * copy line there.
 */
public class DbCmDiabOutVM implements Serializable {

    private String id;

    private String personId;

    /**
     * Milliseconds; 0 is the default and the value that getInVM reads as "no date".
     */
    private long followUpDate;

    private String wayUp;

    /**
     * Integer rather than int, so an absent symptom code stays null when copied into DbCmDiabInVM.
     */
    private Integer symptom;

    private String nextSmoking;

    private String nextDailyAlcohol;

    private String nextStaple;

    private String staple;

    private String saltIntake;
    private String nextSaltIntake;

    private String nextExerciseWeekTimes;
    private String nextExerciseWeekMinute;

    private String examBodyOther;

    private String lowBloodSugarReactions;

    /**
     * Copied as-is to the in record; nothing here checks their range.
     */
    private Integer psychologicalAdjustment;
    private Integer complianceBehavior;
    private Integer medicationCompliance;

    private String adverseDrugReactions;

    private Integer fuClassification;

    /**
     * Float wrapper, so a missing target weight is null, not 0.0.
     */
    private Float nextWeight;
    private String nextHeartRate;
    private String followUpRemarks;
    /**
     * Like followUpDate, a long that defaults to 0 and becomes null on conversion.
     */
    private long nextFollowUpDate;

    private String doctorName;
    private String userId;
    private String doctorId;

    public String getLowBloodSugarReactions() {
        return lowBloodSugarReactions;
    }

    public void setLowBloodSugarReactions(String lowBloodSugarReactions) {
        this.lowBloodSugarReactions = lowBloodSugarReactions;
    }

    public String getStaple() {
        return staple;
    }

    public void setStaple(String staple) {
        this.staple = staple;
    }

    public String getNextStaple() {
        return nextStaple;
    }

    public void setNextStaple(String nextStaple) {
        this.nextStaple = nextStaple;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    /**
     * Returns the raw milliseconds; getInVM compares this with 0 before building a Date.
     */
    public long getFollowUpDate() {
        return followUpDate;
    }

    /**
     * Passing 0 marks the date as missing for getInVM; any other value, negative ones included,
     * becomes a Date.
     */
    public void setFollowUpDate(long followUpDate) {
        this.followUpDate = followUpDate;
    }

    public String getWayUp() {
        return wayUp;
    }

    public void setWayUp(String wayUp) {
        this.wayUp = wayUp;
    }

    public Integer getSymptom() {
        return symptom;
    }

    public void setSymptom(Integer symptom) {
        this.symptom = symptom;
    }

    public String getExamBodyOther() {
        return examBodyOther;
    }

    public void setExamBodyOther(String examBodyOther) {
        this.examBodyOther = examBodyOther;
    }

    public Float getNextWeight() {
        return nextWeight;
    }

    public void setNextWeight(Float nextWeight) {
        this.nextWeight = nextWeight;
    }

    public String getNextHeartRate() {
        return nextHeartRate;
    }

    public void setNextHeartRate(String nextHeartRate) {
        this.nextHeartRate = nextHeartRate;
    }

    public String getNextSmoking() {
        return nextSmoking;
    }

    public void setNextSmoking(String nextSmoking) {
        this.nextSmoking = nextSmoking;
    }

    public String getNextDailyAlcohol() {
        return nextDailyAlcohol;
    }

    public void setNextDailyAlcohol(String nextDailyAlcohol) {
        this.nextDailyAlcohol = nextDailyAlcohol;
    }

    public String getSaltIntake() {
        return saltIntake;
    }

    public void setSaltIntake(String saltIntake) {
        this.saltIntake = saltIntake;
    }

    public String getNextSaltIntake() {
        return nextSaltIntake;
    }

    public void setNextSaltIntake(String nextSaltIntake) {
        this.nextSaltIntake = nextSaltIntake;
    }

    public String getNextExerciseWeekTimes() {
        return nextExerciseWeekTimes;
    }

    public void setNextExerciseWeekTimes(String nextExerciseWeekTimes) {
        this.nextExerciseWeekTimes = nextExerciseWeekTimes;
    }

    public String getNextExerciseWeekMinute() {
        return nextExerciseWeekMinute;
    }

    public void setNextExerciseWeekMinute(String nextExerciseWeekMinute) {
        this.nextExerciseWeekMinute = nextExerciseWeekMinute;
    }

    public Integer getPsychologicalAdjustment() {
        return psychologicalAdjustment;
    }

    public void setPsychologicalAdjustment(Integer psychologicalAdjustment) {
        this.psychologicalAdjustment = psychologicalAdjustment;
    }

    public Integer getComplianceBehavior() {
        return complianceBehavior;
    }

    public void setComplianceBehavior(Integer complianceBehavior) {
        this.complianceBehavior = complianceBehavior;
    }

    public Integer getMedicationCompliance() {
        return medicationCompliance;
    }

    public void setMedicationCompliance(Integer medicationCompliance) {
        this.medicationCompliance = medicationCompliance;
    }

    public String getAdverseDrugReactions() {
        return adverseDrugReactions;
    }

    public void setAdverseDrugReactions(String adverseDrugReactions) {
        this.adverseDrugReactions = adverseDrugReactions;
    }

    public Integer getFuClassification() {
        return fuClassification;
    }

    public void setFuClassification(Integer fuClassification) {
        this.fuClassification = fuClassification;
    }

    public String getFollowUpRemarks() {
        return followUpRemarks;
    }

    public void setFollowUpRemarks(String followUpRemarks) {
        this.followUpRemarks = followUpRemarks;
    }

    /**
     * Read by getInVM with the same zero check as getFollowUpDate.
     */
    public long getNextFollowUpDate() {
        return nextFollowUpDate;
    }

    public void setNextFollowUpDate(long nextFollowUpDate) {
        this.nextFollowUpDate = nextFollowUpDate;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

}
