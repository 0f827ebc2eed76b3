/*
 * Holds the body measurements of one examination: temperature, pulse and rates, left and right
 * systolic and diastolic pressure, and size values including bmi. Every field uses a wrapper type
 * (Float, Integer) or String, so a value that was never set reads as null rather than 0. This lets
 * a measurement that was not taken be told apart from a recorded zero. The class computes nothing
 * and checks nothing: bmi is stored as given and is not derived from height and weight here. It is
 * Serializable, so it can be passed as one value inside the follow-up records below.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

/**
 * 查体信息记录
 */
public class DbBodyInVM implements Serializable {
    private Float bodyTemperature;
    /**
     * The only text field among the measurements; all the others are numbers.
     */
    private String dorsalisPedisArteryPulse;
    private Integer heartRate;
    private Integer respiratoryRate;

    /**
     * Pressures come in two pairs, left and right, each with an Sbp and a Dbp value. A caller must
     * set all four separately; no setter fills in the others.
     */
    private Float leftSbp;
    private Float leftDbp;
    private Float rightSbp;
    private Float rightDbp;
    private Float height;
    private Float weight;
    private Float waistline;
    private Float hip;
    /**
     * Set only through setBmi; changing height or weight does not update it.
     */
    private Float bmi;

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
