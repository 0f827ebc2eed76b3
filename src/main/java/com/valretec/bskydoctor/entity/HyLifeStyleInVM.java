/*
 * Holds the lifestyle section of a follow-up: exercise frequency and duration, weekly exercise
 * count, smoking and average daily alcohol. It is a serializable bean with plain accessors, stored
 * as the lifeStyle section of both follow-up input and output records.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

/**
 * 生活习惯
 */
public class HyLifeStyleInVM implements Serializable {

	/**
	 * Per its own comment, this is the follow-up id, linking the section to its record.
	 */
	private String id;//随访Id
	/**
	 * These three exercise values are boxed Integers, so each stays null until set.
	 */
	private Integer exerciseFrequency; // 运动频度
	private Integer eachExerciseTime;// 每次运动时间
	private Integer exerciseWeekTimes;// 每周运动次数
	/**
	 * Integer-coded here, while HyCmHyperOutVM keeps nextSmoking as a String; nothing in these
	 * beans converts between the two.
	 */
	private Integer smoking; // 是否吸烟
	private Float dailyAlcoholIntake;// 平均日饮酒量
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getExerciseFrequency() {
		return exerciseFrequency;
	}

	public void setExerciseFrequency(Integer exerciseFrequency) {
		this.exerciseFrequency = exerciseFrequency;
	}

	public Integer getEachExerciseTime() {
		return eachExerciseTime;
	}

	public void setEachExerciseTime(Integer eachExerciseTime) {
		this.eachExerciseTime = eachExerciseTime;
	}

	public Integer getExerciseWeekTimes() {
		return exerciseWeekTimes;
	}

	public void setExerciseWeekTimes(Integer exerciseWeekTimes) {
		this.exerciseWeekTimes = exerciseWeekTimes;
	}

	public Integer getSmoking() {
		return smoking;
	}

	public void setSmoking(Integer smoking) {
		this.smoking = smoking;
	}

	public Float getDailyAlcoholIntake() {
		return dailyAlcoholIntake;
	}

	public void setDailyAlcoholIntake(Float dailyAlcoholIntake) {
		this.dailyAlcoholIntake = dailyAlcoholIntake;
	}


}
