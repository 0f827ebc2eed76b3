/*
 * Holds the fields of one follow-up entry as a Serializable value object, with a getter and a
 * setter for each field and no checks, conversions or defaults. Boxed Integer, Float and Date
 * fields stay null until set, so readers must test them before unboxing or formatting. Several
 * measures are kept as String and several coded answers as Integer, and the object keeps whatever
 * text or code a caller supplies. Because it is Serializable, a whole instance can be put into an
 * Intent or Bundle.
 */
package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

import java.io.Serializable;
import java.util.Date;

/**
 * No constructor is declared, so the default one leaves every field null; callers fill the fields
 * through the setters.
 */
public class CmHyDbInVM implements Serializable {
    /**
     * Kept as text like the other next-prefixed values, so no number format is enforced; null and
     * an empty string are both possible and are different values.
     */
    private String nextExerciseWeekTimes;
    /**
     * Set independently of nextExerciseWeekTimes, so one of the two can be filled while the other
     * is still null.
     */
    private String nextExerciseWeekMinute;
    /**
     * Counterpart of saltIntake, but the two are not linked here: setting one never changes the
     * other.
     */
    private String nextSaltIntake;
    /**
     * ID id
     */
    private String id;
    /**
     * 个人信息主表ID
     */
    private String personId;
    /**
     * 随访日期
     */
    private Date followUpDate;
    /**
     * 随访方式
     */
    private String wayUp;
    /**
     * 症状
     */
    private Integer symptom;

    /**
     * 体格检查其它
     */
    private String examBodyOther;
    /**
     * 体重
     */
    private Float nextWeight;
    /**
     * 脉率
     */
    private String nextHeartRate;
    /**
     * 吸烟
     */
    private String nextSmoking;
    /**
     * 日饮酒量
     */
    private String nextDailyAlcohol;
    /**
     * 遵医行为
     */
    private Integer complianceBehavior;
    /**
     * 药物不良反应
     */
    private String adverseDrugReactions;
    /**
     * 低血糖反应
     */
    private String lowBloodSugarReactions;
    /**
     * 随访分类
     */
    private Integer fuClassification;
    /**
     * 随访医生备注
     */
    private String followUpRemarks;
    /**
     * 下次随访日期
     */
    private Date nextFollowUpDate;
    /**
     * 医生姓名
     */
    private String doctorName;

    /**
     * 主食
     */
    private String staple;
    /**
     * 下次主食
     */
    private String nextStaple;

    /**
     * 心理调整
     */
    private Integer psychologicalAdjustment;

    /**
     * 摄盐量
     */
    private String saltIntake;
    /**
     * 高血压服药依证性
     */
    private Integer hyMedicationCompliance;
    /**
     * 降糖服药依证性
     */
    private Integer dbMedicationCompliance;

    /**
     * Stored beside doctorName with nothing linking them; setting the id does not update the name,
     * and setting the name does not update the id.
     */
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
     * Returns the stored Date itself, not a copy, so changing the returned object changes this
     * entry too.
     */
    public Date getFollowUpDate() {
        return followUpDate;
    }

    /**
     * Keeps the caller's Date object by reference, so later changes the caller makes to it show up
     * here.
     */
    public void setFollowUpDate(Date followUpDate) {
        this.followUpDate = followUpDate;
    }

    public String getWayUp() {
        return wayUp;
    }

    public void setWayUp(String wayUp) {
        this.wayUp = wayUp;
    }

    /**
     * Returns null when no code was set; unboxing it straight into an int would then throw a
     * NullPointerException.
     */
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

    /**
     * The only Float among the next-prefixed values; the others are String, so this one can hold
     * only a number or null.
     */
    public Float getNextWeight() {
        return nextWeight;
    }

    public void setNextWeight(Float nextWeight) {
        this.nextWeight = nextWeight;
    }

    /**
     * Kept as text, so a non-numeric value is stored as given; anyone reading it as a number must
     * parse it and handle the failure.
     */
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

    /**
     * Boxed Integer code that is null until set, like the other coded answers here.
     */
    public Integer getComplianceBehavior() {
        return complianceBehavior;
    }

    public void setComplianceBehavior(Integer complianceBehavior) {
        this.complianceBehavior = complianceBehavior;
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
     * Shares its Date with the caller in the same way as getFollowUpDate. Nothing checks that it
     * falls after followUpDate.
     */
    public Date getNextFollowUpDate() {
        return nextFollowUpDate;
    }

    public void setNextFollowUpDate(Date nextFollowUpDate) {
        this.nextFollowUpDate = nextFollowUpDate;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    /**
     * The two compliance codes are separate fields, and each getter and setter pair touches only
     * its own field.
     */
    public Integer getHyMedicationCompliance() {
        return hyMedicationCompliance;
    }

    public Integer getDbMedicationCompliance() {
        return dbMedicationCompliance;
    }

    public void setHyMedicationCompliance(Integer hyMedicationCompliance) {
        this.hyMedicationCompliance = hyMedicationCompliance;
    }

    public void setDbMedicationCompliance(Integer dbMedicationCompliance) {
        this.dbMedicationCompliance = dbMedicationCompliance;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
