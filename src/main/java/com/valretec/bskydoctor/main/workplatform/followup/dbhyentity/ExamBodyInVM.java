/*
 * Holds one set of body-examination measures as a Serializable object with a getter and setter per
 * field and no other logic. Most measures are boxed Float, the two rates are Integer, and the
 * pulse entry is a String. Every value is stored as given, and none is derived from another.
 */
package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

import java.io.Serializable;

/**
 * No constructor is declared, so every measure of a new instance is null; this lets callers tell
 * an unset value apart from a real 0.
 */
public class ExamBodyInVM implements Serializable{

    /**
     * 足背动脉搏动
     */
    private String dorsalisPedisArteryPulse;

    /**
     * 心率
     */
    private Integer heartRate;

    /**
     * 呼吸频率
     */
    private Integer respiratoryRate;

    /**
     * (左侧)收缩压
     */
    private Float leftSbp;

    /**
     * (左侧)舒张压
     */
    private Float leftDbp;

    /**
     * (右侧)收缩压
     */
    private Float rightSbp;

    /**
     * (右侧)舒张压
     */
    private Float rightDbp;

    /**
     * 身高
     */
    private Float height;

    /**
     * 体重
     */
    private Float weight;

    /**
     * 腰围
     */
    private Float waistline;
    /**
     * 臀围
     */
    private Float hip;
    /**
     * BMI
     */
    private Float bmi;
    /**
     * 体温
     */
    private Float bodyTemperature;

    /**
     * Like every Float here, it returns null when no value was set.
     */
    public Float getBodyTemperature() {
        return bodyTemperature;
    }

    public void setBodyTemperature(Float bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    public String getDorsalisPedisArteryPulse() {
        return dorsalisPedisArteryPulse;
    }

    public void setDorsalisPedisArteryPulse(String dorsalisPedisArteryPulse) {
        this.dorsalisPedisArteryPulse = dorsalisPedisArteryPulse;
    }

    /**
     * A whole-number Integer, unlike the Float pressures; it is null until set.
     */
    public Integer getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    public Integer getRespiratoryRate() {
        return respiratoryRate;
    }

    public void setRespiratoryRate(Integer respiratoryRate) {
        this.respiratoryRate = respiratoryRate;
    }

    /**
     * The four pressure fields are separate, and nothing compares a systolic value with its
     * diastolic partner.
     */
    public Float getLeftSbp() {
        return leftSbp;
    }

    public void setLeftSbp(Float leftSbp) {
        this.leftSbp = leftSbp;
    }

    public Float getLeftDbp() {
        return leftDbp;
    }

    public void setLeftDbp(Float leftDbp) {
        this.leftDbp = leftDbp;
    }

    public Float getRightSbp() {
        return rightSbp;
    }

    public void setRightSbp(Float rightSbp) {
        this.rightSbp = rightSbp;
    }

    public Float getRightDbp() {
        return rightDbp;
    }

    public void setRightDbp(Float rightDbp) {
        this.rightDbp = rightDbp;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Float getWaistline() {
        return waistline;
    }

    public void setWaistline(Float waistline) {
        this.waistline = waistline;
    }

    public Float getHip() {
        return hip;
    }

    public void setHip(Float hip) {
        this.hip = hip;
    }

    /**
     * bmi is stored, not calculated. Setting height and weight leaves it untouched, and it returns
     * whatever was last set, or null.
     */
    public Float getBmi() {
        return bmi;
    }

    public void setBmi(Float bmi) {
        this.bmi = bmi;
    }
}
