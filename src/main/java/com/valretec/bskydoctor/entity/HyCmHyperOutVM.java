/*
 * Holds the basic-information section of a hypertension follow-up record sent back to the client.
 * It is a plain serializable bean: each field is read and written through its own getter and
 * setter, with no logic or checks between them. HyFollowUpOutVM carries one instance as its
 * cmHyper section, next to the signs, lab, lifestyle, medication, organ and other sections.
 * Dictionary answers are held as Integer codes, most free-entry measures as String, and both
 * follow-up times as long timestamps.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

/**
 * 基本信息
 */
public class HyCmHyperOutVM implements Serializable {

	private String id;// 主键id
	private String personId;// 使用人ID
	/**
	 * Primitive long, so a record whose follow-up time was never set reads as 0, not null; callers
	 * cannot tell "missing" apart from a zero timestamp.
	 */
	private long followUpDate;// 随访时间（时间戳）
	private String wayUp;// 何种途径上报(字典)
	/**
	 * Boxed Integer, so an unanswered dictionary field stays null instead of defaulting to 0;
	 * callers must null-check before unboxing.
	 */
	private Integer symptom;// 症状(字典)
	private String examBodyOther;// 体征(字典)其他选项输入
	/**
	 * Weight is the only numeric measurement here; heart rate, smoking, alcohol, salt and exercise
	 * are Strings, so any arithmetic on them needs parsing first.
	 */
	private Float nextWeight;// 体重
	private String nextHeartRate;// 心率
	private String nextSmoking;// 吸烟情况
	private String nextDailyAlcohol;// 日饮酒量
	/**
	 * saltIntake and nextSaltIntake carry the same label but are independent fields; setting one
	 * leaves the other unchanged.
	 */
	private String saltIntake;// 摄盐情况
	private String nextSaltIntake;// 摄盐情况
	/**
	 * Exercise is split into times per week here and minutes in the next field, both as Strings.
	 */
	private String nextExerciseWeekTimes;// 运动情况
	private String nextExerciseWeekMinute;// 运动情况
	private Integer psychologicalAdjustment;// 心理调整(字典)
	private Integer complianceBehavior;// 遵医行为(字典)
	private Integer medicationCompliance;// 服药依从性
	/**
	 * Held as a String rather than a dictionary code, unlike the Integer-coded fields around it.
	 */
	private String adverseDrugReactions;// 药物不良反应(是/否)
	private Integer fuClassification;// 随访 分类(字典)
	private String followUpRemarks;// 备注
	/**
	 * Same primitive-long rule as followUpDate: it reads 0 when never set.
	 */
	private long nextFollowUpDate;// 下次随访时间
	private String doctorName;// 随访医生名称
	private String userId;// 随访用户ID
	private String doctorId;// 随访医生ID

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

	public long getFollowUpDate() {
		return followUpDate;
	}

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
