/*
 * Describes one drug entry as five String fields with plain getters and setters. Even the dose is
 * text, so nothing here parses or checks it.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

public class DbDrugInVM implements Serializable {
    private String cmDrugName;//药物名称
    private String dailyTimes;//用法
    /**
     * This is a String here, while DbInsulinDrugInVM holds its dose as a Float, so code handling
     * one dose type can't take the other unchanged.
     */
    private String eachDose;//用量
    private String remark;//单位
    private String remark1;//备注

    public String getCmDrugName() {
        return cmDrugName;
    }

    public void setCmDrugName(String cmDrugName) {
        this.cmDrugName = cmDrugName;
    }

    public String getDailyTimes() {
        return dailyTimes;
    }

    public void setDailyTimes(String dailyTimes) {
        this.dailyTimes = dailyTimes;
    }

    public String getEachDose() {
        return eachDose;
    }

    public void setEachDose(String eachDose) {
        this.eachDose = eachDose;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }
}
