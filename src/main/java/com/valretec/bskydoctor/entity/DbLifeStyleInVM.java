/*
 * Holds one lifestyle record: an id, how often and how long a person exercises, the weekly total
 * of exercise minutes, a smoking code and a daily alcohol amount, read and written through plain
 * accessors with no checks. Every numeric field is boxed, so an unset value stays null instead of
 * defaulting to zero.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

public class DbLifeStyleInVM implements Serializable {
    private String id;
    /**
     * The three exercise fields are independent: the weekly total is stored as given and is not
     * computed from frequency times session length, so a caller that changes one of them must
     * update the others itself.
     */
    private Integer exerciseFrequency;//运动频率(每周X次)
    private Integer eachExerciseTime;//每次运动时间(分)
    private Integer exerciseWeekTimes;//每周运动的累计分钟数


    private Integer smoking;//吸烟状况
    private Float dailyAlcoholIntake;//日均饮酒量（两）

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
