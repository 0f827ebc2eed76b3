/*
 * Describes one medication entry: name, frequency, dosage, a dosage-unit code and a note, read and
 * written through plain accessors.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

public class DrugItem implements Serializable {
    private String drugName;// 药品名称
    private String drugFrequency;// 药品频率
    private String drugDosage;// 药品剂量
    /**
     * Starts at -1 rather than Java's default 0, so an item whose unit was never set reads -1; as
     * a primitive int it can never be null.
     */
    private int drugUnit = -1;// 药品剂量单位
    private String drugNote;// 药品备注

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getDrugFrequency() {
        return drugFrequency;
    }

    public void setDrugFrequency(String drugFrequency) {
        this.drugFrequency = drugFrequency;
    }

    public String getDrugDosage() {
        return drugDosage;
    }

    public void setDrugDosage(String drugDosage) {
        this.drugDosage = drugDosage;
    }

    public int getDrugUnit() {
        return drugUnit;
    }

    public void setDrugUnit(int drugUnit) {
        this.drugUnit = drugUnit;
    }

    public String getDrugNote() {
        return drugNote;
    }

    public void setDrugNote(String drugNote) {
        this.drugNote = drugNote;
    }
}
