/*
 * Holds one insulin entry with plain getters and setters. Unlike the other drug beans, its dose is
 * a boxed Float.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

public class DbInsulinDrugInVM implements Serializable {
    private String drugs;//胰岛素种类
    private String dailyTimes;//用法
    /**
     * Null until set. Unboxing a null dose into a float throws NullPointerException, and a Float
     * keeps only about seven significant digits.
     */
    private Float eachDose;//用量
    private String remark;//单位
    private String remark1;//备注

    public String getDrugs() {
        return drugs;
    }

    public void setDrugs(String drugs) {
        this.drugs = drugs;
    }

    public String getDailyTimes() {
        return dailyTimes;
    }

    public void setDailyTimes(String dailyTimes) {
        this.dailyTimes = dailyTimes;
    }

    public Float getEachDose() {
        return eachDose;
    }

    public void setEachDose(Float eachDose) {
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
