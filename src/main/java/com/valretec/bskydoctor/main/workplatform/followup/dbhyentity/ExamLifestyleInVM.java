/*
 * Holds one set of lifestyle answers as a Serializable object with a plain getter and setter for
 * each field. Every field is a boxed type, so each one stays null until set, and no value is
 * checked or derived from another.
 */
package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

import java.io.Serializable;

public class ExamLifestyleInVM implements Serializable{

    /**
     * The only String field, kept as given; nothing in this class assigns or generates it.
     */
    private String id;

    /**
     * 运动频率
     */
    private Integer exerciseFrequency;

    /**
     * 运动每次时间（分钟）
     */
    private Integer eachExerciseTime;
    /**
     * 运动每周次数
     */
    private Integer exerciseWeekTimes;
    /**
     * 吸烟
     */
    private Integer smoking;
    /**
     * 日饮酒量
     */
    private Float dailyAlcoholIntake;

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

    /**
     * Stored apart from exerciseWeekTimes, and no weekly total is derived from the two.
     */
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

    /**
     * Float, so a fractional amount is kept exactly as given; it is null until set.
     */
    public Float getDailyAlcoholIntake() {
        return dailyAlcoholIntake;
    }

    public void setDailyAlcoholIntake(Float dailyAlcoholIntake) {
        this.dailyAlcoholIntake = dailyAlcoholIntake;
    }
}
