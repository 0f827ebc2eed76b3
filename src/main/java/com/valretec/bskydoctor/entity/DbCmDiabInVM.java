/*
 * Client-side follow-up record: dates, visit method, symptoms, lifestyle guidance, compliance
 * scores, classification, next-visit targets and doctor identifiers. getInVM fills it from a
 * DbCmDiabOutVM, where the two dates arrive as primitive long milliseconds; here they are
 * java.util.Date and may be null. All other fields have matching names and types in both classes,
 * so they are copied one to one. Numeric fields use wrapper types, so a missing value is null, not
 * 0.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 随访信息
 */
public class DbCmDiabInVM implements Serializable{

    /**
     * Copied from the out record by getInVM and not generated here; null on a new instance.
     */
    private String id;

    private String personId;

    //随访日期
    private Date followUpDate;

    //随访方式
    private String wayUp;

    //症状
    private Integer symptom;

    //生活方式指导: 吸烟情况
    private String nextSmoking;

    //生活方式指导：日饮酒量
    private String nextDailyAlcohol;

    //生活方式指导：主食
    private String nextStaple;
    //主食
    private String staple;

    //生活方式指导：摄盐情况
    private String saltIntake;
    /**
     * Paired with saltIntake: one is the current value and the other the next-visit value, both
     * kept as text.
     */
    private String nextSaltIntake;

    //运动
    private String nextExerciseWeekTimes;
    //运动分钟
    private String nextExerciseWeekMinute;

    //其他体征
    private String examBodyOther;

    //低血糖反应
    private String lowBloodSugarReactions;

    //心理调整、遵医行为、服药依从性
    private Integer psychologicalAdjustment;
    private Integer complianceBehavior;
    private Integer medicationCompliance;

    //药物副反应
    private String adverseDrugReactions;

    //分类
    private Integer fuClassification;

    //下次随访目标
    private Float nextWeight;
    /**
     * Kept as a String, unlike nextWeight, which is a Float.
     */
    private String nextHeartRate;
    private String followUpRemarks;
    /**
     * Null unless set directly or filled by getInVM from a nonzero millisecond value.
     */
    private Date nextFollowUpDate;

    //医生签字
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

    public Date getFollowUpDate() {
        return followUpDate;
    }

    public void setFollowUpDate(Date followUpDate) {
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

    //由服务端返回的随访信息填充本对象，日期由毫秒数转换
    public DbCmDiabInVM getInVM(DbCmDiabOutVM vm) {
        // A null argument leaves every field unchanged and still returns this, so new
        // DbCmDiabInVM().getInVM(null) gives an empty record rather than throwing.
        if (vm != null) {
            // The source dates are primitive longs. A value of 0 means the date is not given and
            // becomes null, not the epoch start (1970-01-01 UTC).
            followUpDate = vm.getFollowUpDate() == 0 ? null : new Date(vm.getFollowUpDate());
            // For example, 86400000 becomes new Date(86400000), the same instant in milliseconds.
            // Negative values are not treated as missing and become Dates too.
            nextFollowUpDate = vm.getNextFollowUpDate() == 0 ? null : new Date(vm.getNextFollowUpDate());
            // All 27 fields are assigned, the two dates included. A null in the source therefore
            // overwrites any value already held here, so this call replaces the record rather than
            // merging into it.
            adverseDrugReactions = vm.getAdverseDrugReactions();
            complianceBehavior = vm.getComplianceBehavior();
            doctorId = vm.getDoctorId();
            doctorName = vm.getDoctorName();
            examBodyOther = vm.getExamBodyOther();
            followUpRemarks = vm.getFollowUpRemarks();
            fuClassification = vm.getFuClassification();
            id = vm.getId();
            lowBloodSugarReactions = vm.getLowBloodSugarReactions();
            medicationCompliance = vm.getMedicationCompliance();
            nextDailyAlcohol = vm.getNextDailyAlcohol();
            nextExerciseWeekMinute = vm.getNextExerciseWeekMinute();
            nextExerciseWeekTimes = vm.getNextExerciseWeekTimes();
            nextHeartRate = vm.getNextHeartRate();
            nextSaltIntake = vm.getNextSaltIntake();
            nextSmoking = vm.getNextSmoking();
            nextStaple = vm.getNextStaple();
            nextWeight = vm.getNextWeight();
            personId = vm.getPersonId();
            psychologicalAdjustment = vm.getPsychologicalAdjustment();
            saltIntake = vm.getSaltIntake();
            staple = vm.getStaple();
            symptom = vm.getSymptom();
            userId = vm.getUserId();
            wayUp = vm.getWayUp();
        }
        // Returning this lets the fill be chained onto construction, as in new
        // DbCmDiabInVM().getInVM(out).
        return this;
    }

}
