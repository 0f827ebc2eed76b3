/*
 * Carries one set of physical-examination vitals: temperature, pulse, heart and breathing rates,
 * blood pressure on both arms, height, weight, waist, hip and BMI. Every field is boxed so an
 * unmeasured value stays null, and each setter stores what it receives without any check.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

public class HyBodyInVM implements Serializable {
    private Float bodyTemperature;//体温
    private Integer pulseRate;//脉率
    private Integer heartRate;//心率
    private Integer respiratoryRate;//呼吸频率（每分钟）
    /**
     * Systolic and diastolic values are kept per arm as separate Floats, and the class does not
     * check that a systolic reading is higher than its diastolic pair.
     */
    private Float leftSbp;//左侧收缩压（mmHg)
    private Float leftDbp;//左侧舒张压（mmHg)
    private Float rightSbp;//右侧收缩压（mmHg)
    private Float rightDbp;//右侧舒张压（mmHg)
    private Float height;//身高 CM
    private Float weight;//体重 KG
    private Float waistline;//腰围 CM
    private Float hip;//臀围 CM
    /**
     * bmi is stored on its own and is never recomputed from height and weight here, so a caller
     * that edits either must set bmi again. With height in centimetres it is weight divided by
     * height in metres squared, e.g. 70 kg at 175 cm gives 70 / (1.75 × 1.75) ≈ 22.9.
     */
    private Float bmi;//体质指数

    public Float getBodyTemperature() {
        return bodyTemperature;
    }

    public void setBodyTemperature(Float bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    public Integer getPulseRate() {
        return pulseRate;
    }

    public void setPulseRate(Integer pulseRate) {
        this.pulseRate = pulseRate;
    }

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

    public Float getBmi() {
        return bmi;
    }

    public void setBmi(Float bmi) {
        this.bmi = bmi;
    }
}
