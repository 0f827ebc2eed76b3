/*
 * Serializable holder for one drug row, with five string fields and plain getters and setters that
 * store values unchecked.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.entity;

import java.io.Serializable;

/**
 * One drug row of a ZL follow-up form.
 */
public class ZLDrugBean implements Serializable {
    private String name;//药物名称
    private String amount;//用法
    private String frequency;//频率
    /**
     * rate and unit are kept apart as free text; nothing here joins them into one dose or checks
     * that both are set, so a row with only one of them is accepted.
     */
    private String rate;//每次用量
    private String unit;//单位

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
