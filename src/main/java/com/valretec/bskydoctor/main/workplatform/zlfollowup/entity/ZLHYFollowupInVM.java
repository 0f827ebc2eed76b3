/*
 * Carries one follow-up visit record as a mutable bean whose accessors only store and return
 * values. It holds patient and assignment fields, current-visit readings and answers, a list of
 * ZLDrugBean entries, and next-prefixed planned values. Only followUpDate and nextFollowUpDate are
 * Dates and drugList is a list; every other field is a String, so no unit, range or number format
 * is enforced. Many field names match ZLDBFollowupInVM, yet the two classes share no supertype
 * besides Object, so editing a shared field in one leaves the other unchanged.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 *高血压随访表单
 */

public class ZLHYFollowupInVM implements Serializable{
    private  String personId;
    private  String personName;

    private  String number;
    private  String orgId;
    private  String causeOfReferral;
    private  String registrant;
    private  String category;
    private  String followUpDoctorId;
    private  String fuClassification;

    /**
     * The setter and getter share the caller's Date object, so mutating it elsewhere alters this
     * record. There is no separate exam date; the only exam field is the free-text
     * supplementaryExamination.
     */
    private  Date followUpDate;

    private  String wayUp;
    private  String symptom;
    private  String symptomOther;
    /**
     * bmi is stored, not computed, so changing height or weight leaves it as it was until setBmi
     * is called.
     */
    private  String height;
    private  String weight;
    private  String bmi;
    /**
     * These readings are text, so "90".compareTo("120") is positive. Parse them before any
     * ordering or range check.
     */
    private  String sbp;
    private  String dbp;
    private  String heartRate;
    /**
     * saltintake pairs with nextSaltintake below, and neither is checked against the other.
     */
    private  String saltintake;
    private  String dailySmoking;
    private  String dailyAlcohol;
    private  String exerciseWeekTimes;
    private  String exerciseMinute;

    private  String complianceBehavior;
    /**
     * The reactions answer and its description are stored independently, so one may be set while
     * the other is null.
     */
    private  String adverseDrugReactions;
    private  String adverseDrugReactionDescribe;

    private  String psychologicalAdjustment;
    private  String medicationCompliance;
    private  String bodyOther;
    private  String supplementaryExamination;
    /**
     * Shares the caller's Date like followUpDate does; nothing requires it to fall after
     * followUpDate.
     */
    private Date nextFollowUpDate;
    /**
     * Planned values for the next visit, each set independently of its current-visit counterpart.
     */
    private  String nextDailySmoking;
    private  String nextDailyAlcohol;
    private  String nextExerciseWeekTimes;
    private  String nextExerciseMinute;
    private  String nextWeight;
    private  String nextBmi;
    private  String nextSaltintake;

    /**
     * Returns the stored list itself, or null if setDrugList was never called.
     */
    public List<ZLDrugBean> getDrugList() {
        return drugList;
    }

    /**
     * Stores the reference, so later changes to the caller's list show through getDrugList.
     */
    public void setDrugList(List<ZLDrugBean> drugList) {
        this.drugList = drugList;
    }

    /**
     * Serializing this record also writes the list and its elements, so it fails with
     * NotSerializableException if any element's class is not serializable.
     */
    private List<ZLDrugBean> drugList;


    public String getAdverseDrugReactionDescribe() {
        return adverseDrugReactionDescribe;
    }

    public void setAdverseDrugReactionDescribe(String adverseDrugReactionDescribe) {
        this.adverseDrugReactionDescribe = adverseDrugReactionDescribe;
    }

    public String getAdverseDrugReactions() {
        return adverseDrugReactions;
    }

    public void setAdverseDrugReactions(String adverseDrugReactions) {
        this.adverseDrugReactions = adverseDrugReactions;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getBodyOther() {
        return bodyOther;
    }

    public void setBodyOther(String bodyOther) {
        this.bodyOther = bodyOther;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCauseOfReferral() {
        return causeOfReferral;
    }

    public void setCauseOfReferral(String causeOfReferral) {
        this.causeOfReferral = causeOfReferral;
    }

    public String getComplianceBehavior() {
        return complianceBehavior;
    }

    public void setComplianceBehavior(String complianceBehavior) {
        this.complianceBehavior = complianceBehavior;
    }

    public String getDailyAlcohol() {
        return dailyAlcohol;
    }

    public void setDailyAlcohol(String dailyAlcohol) {
        this.dailyAlcohol = dailyAlcohol;
    }

    public String getDailySmoking() {
        return dailySmoking;
    }

    public void setDailySmoking(String dailySmoking) {
        this.dailySmoking = dailySmoking;
    }

    public String getDbp() {
        return dbp;
    }

    public void setDbp(String dbp) {
        this.dbp = dbp;
    }



    public String getExerciseMinute() {
        return exerciseMinute;
    }

    public void setExerciseMinute(String exerciseMinute) {
        this.exerciseMinute = exerciseMinute;
    }

    public String getExerciseWeekTimes() {
        return exerciseWeekTimes;
    }

    public void setExerciseWeekTimes(String exerciseWeekTimes) {
        this.exerciseWeekTimes = exerciseWeekTimes;
    }

    public Date getFollowUpDate() {
        return followUpDate;
    }

    public void setFollowUpDate(Date followUpDate) {
        this.followUpDate = followUpDate;
    }

    public String getFollowUpDoctorId() {
        return followUpDoctorId;
    }

    public void setFollowUpDoctorId(String followUpDoctorId) {
        this.followUpDoctorId = followUpDoctorId;
    }

    public String getFuClassification() {
        return fuClassification;
    }

    public void setFuClassification(String fuClassification) {
        this.fuClassification = fuClassification;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getMedicationCompliance() {
        return medicationCompliance;
    }

    public void setMedicationCompliance(String medicationCompliance) {
        this.medicationCompliance = medicationCompliance;
    }

    public String getNextBmi() {
        return nextBmi;
    }

    public void setNextBmi(String nextBmi) {
        this.nextBmi = nextBmi;
    }

    public String getNextDailyAlcohol() {
        return nextDailyAlcohol;
    }

    public void setNextDailyAlcohol(String nextDailyAlcohol) {
        this.nextDailyAlcohol = nextDailyAlcohol;
    }

    public String getNextDailySmoking() {
        return nextDailySmoking;
    }

    public void setNextDailySmoking(String nextDailySmoking) {
        this.nextDailySmoking = nextDailySmoking;
    }

    public String getNextExerciseMinute() {
        return nextExerciseMinute;
    }

    public void setNextExerciseMinute(String nextExerciseMinute) {
        this.nextExerciseMinute = nextExerciseMinute;
    }

    public String getNextExerciseWeekTimes() {
        return nextExerciseWeekTimes;
    }

    public void setNextExerciseWeekTimes(String nextExerciseWeekTimes) {
        this.nextExerciseWeekTimes = nextExerciseWeekTimes;
    }

    public Date getNextFollowUpDate() {
        return nextFollowUpDate;
    }

    public void setNextFollowUpDate(Date nextFollowUpDate) {
        this.nextFollowUpDate = nextFollowUpDate;
    }

    public String getNextSaltintake() {
        return nextSaltintake;
    }

    public void setNextSaltintake(String nextSaltintake) {
        this.nextSaltintake = nextSaltintake;
    }

    public String getNextWeight() {
        return nextWeight;
    }

    public void setNextWeight(String nextWeight) {
        this.nextWeight = nextWeight;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPsychologicalAdjustment() {
        return psychologicalAdjustment;
    }

    public void setPsychologicalAdjustment(String psychologicalAdjustment) {
        this.psychologicalAdjustment = psychologicalAdjustment;
    }

    public String getRegistrant() {
        return registrant;
    }

    public void setRegistrant(String registrant) {
        this.registrant = registrant;
    }

    /**
     * The JavaBeans property name for this pair is saltintake, taken from the accessor names, so
     * renaming them renames the property for bean-based callers.
     */
    public String getSaltintake() {
        return saltintake;
    }

    public void setSaltintake(String saltintake) {
        this.saltintake = saltintake;
    }

    public String getSbp() {
        return sbp;
    }

    public void setSbp(String sbp) {
        this.sbp = sbp;
    }

    public String getSupplementaryExamination() {
        return supplementaryExamination;
    }

    public void setSupplementaryExamination(String supplementaryExamination) {
        this.supplementaryExamination = supplementaryExamination;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getSymptomOther() {
        return symptomOther;
    }

    public void setSymptomOther(String symptomOther) {
        this.symptomOther = symptomOther;
    }

    public String getWayUp() {
        return wayUp;
    }

    public void setWayUp(String wayUp) {
        this.wayUp = wayUp;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Changes weight alone; nextWeight and bmi are untouched.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }
}
