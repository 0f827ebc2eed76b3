/*
 * Builds the input form of a follow-up visit record from its output form: getInVM copies every
 * value from a HyCmHyperOutVM into this instance and returns it, turning the output form's
 * millisecond timestamps into Date objects. The rest of the class is plain accessors, with
 * next-visit targets such as heart rate, smoking and alcohol kept as strings and coded answers
 * such as symptom, compliance and classification as Integers. A caller creates an instance, calls
 * getInVM, then reads the fields or passes the object on.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;
import java.util.Date;

public class HyCmHyperInVM implements Serializable{
	private String id;
	private String personId;//用户id
	/**
	 * Both date fields are mutable java.util.Date objects, and the getters return the stored
	 * reference, so a caller that changes a returned Date changes this record too.
	 */
	private Date followUpDate;//随访日期
	private String wayUp;//随访方式
	private Integer symptom;//症状
	private String examBodyOther;//如果症状选择其他，备注其他内容
	/**
	 * Of the next-visit targets only nextWeight is numeric; the others, including the heart-rate
	 * range, are strings and need parsing before any arithmetic.
	 */
	private Float nextWeight;//下次随访目标体重
	private String nextHeartRate;//下次随访目标心率范围
	private String nextSmoking;//下次随访目标吸烟量
	private String nextDailyAlcohol;//下次随访目标日均饮酒量
	private String saltIntake;//食盐摄入情况
	private String nextSaltIntake;
	private String nextExerciseWeekTimes;//下次随访目标每周运动次数
	private String nextExerciseWeekMinute;//下次随访目标每次运动的累计分钟数
	private Integer psychologicalAdjustment;//心理调整
	private Integer complianceBehavior;//遵医行为；
	private Integer medicationCompliance;//服药依从性；
	private String adverseDrugReactions;//药物不良反应；
	private Integer fuClassification;//分类；
	private String followUpRemarks;//备注
	private Date nextFollowUpDate;//下次随访日期
	private String doctorName;
	private String doctorId;
	private String userId;

	/**
	 * Fills and returns this same instance rather than a new one, so it can be chained, e.g. new
	 * HyCmHyperInVM().getInVM(vo). With a null vo nothing is touched and the instance comes back
	 * unchanged. Each non-null call assigns all 24 fields, so reusing one instance for a second
	 * record leaves no value from the first.
	 */
	public HyCmHyperInVM getInVM(HyCmHyperOutVM vo) {
		if (vo != null) {
			// A value of 0 is taken to mean no date and becomes null instead of a Date at the
			// epoch; any other value is read as milliseconds, e.g. 86400000 becomes one day after
			// the epoch.
			this.followUpDate = vo.getFollowUpDate() == 0 ? null : new Date(vo.getFollowUpDate());//随访日期
			this.nextFollowUpDate = vo.getNextFollowUpDate() == 0 ? null : new Date(vo.getNextFollowUpDate());//下次随访日期
		// The remaining fields are copied one to one with no conversion or check, so whatever each
		// getter of vo returns is stored as is, nulls included.
		this.adverseDrugReactions = vo.getAdverseDrugReactions();//药物不良反应；
		this.complianceBehavior = vo.getComplianceBehavior();//遵医行为；
		this.doctorId = vo.getDoctorId();
		this.doctorName = vo.getDoctorName();
		this.examBodyOther = vo.getExamBodyOther();//如果症状选择其他，备注其他内容
		this.followUpRemarks = vo.getFollowUpRemarks();//备注
		this.fuClassification = vo.getFuClassification();//分类；
		this.id = vo.getId();
		this.medicationCompliance = vo.getMedicationCompliance();//服药依从性；
		this.nextDailyAlcohol = vo.getNextDailyAlcohol();//下次随访目标日均饮酒量
		this.nextExerciseWeekMinute = vo.getNextExerciseWeekMinute();//下次随访目标每次运动的累计分钟数
		this.nextExerciseWeekTimes = vo.getNextExerciseWeekTimes();//下次随访目标每周运动次数
		this.nextHeartRate = vo.getNextHeartRate();//下次随访目标心率范围
		this.nextSaltIntake = vo.getNextSaltIntake();
		this.nextSmoking = vo.getNextSmoking();//下次随访目标吸烟量
		this.nextWeight = vo.getNextWeight();//下次随访目标体重
		this.personId = vo.getPersonId();//用户id
		this.psychologicalAdjustment = vo.getPsychologicalAdjustment();//心理调整
		this.saltIntake = vo.getSaltIntake();//食盐摄入情况
		this.symptom = vo.getSymptom();//症状
		this.userId = vo.getUserId();
		this.wayUp = vo.getWayUp();//随访方式
		}
		return this;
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
}
