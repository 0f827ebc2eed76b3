/*
 * Serializable value object holding one family archive record as five string fields: an archive
 * id, a family code, the head-of-household name, a phone number and an address. Each field has a
 * plain getter and setter with no checks, so any of them can be null. CaFamilyFragment reads
 * FamilyID to request that family's members, and reads MasterName, which it decrypts before use.
 */
package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;

public class ConFamilyArchiveVo implements Serializable {

    /**
     * 封装在此实体中的 常用档案家庭编号
     */
    private String FamilyID;

    /**
     * 封装在此实体中的 家庭编号
     */
    private String FamilyCode;

    /**
     * 封装在此实体中的 家庭户主姓名
     */
    private String MasterName;

    /**
     * 封装在此实体中的 电话号码
     */
    private String TelNumber;

    /**
     * 封装在此实体中的 地址
     */
    private String FamilyAddress;

    /**
     * Exposes the serialization version constant; changing that constant makes instances
     * serialized under the old value fail to deserialize.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private static final long serialVersionUID = 2537801939021509948L;

    public String getFamilyID() {
        return FamilyID;
    }

    public void setFamilyID(String FamilyID) {
        this.FamilyID = FamilyID;
    }

    public String getFamilyCode() {
        return FamilyCode;
    }

    public void setFamilyCode(String FamilyCode) {
        this.FamilyCode = FamilyCode;
    }

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String MasterName) {
        this.MasterName = MasterName;
    }

    public String getTelNumber() {
        return TelNumber;
    }

    public void setTelNumber(String TelNumber) {
        this.TelNumber = TelNumber;
    }

    public String getFamilyAddress() {
        return FamilyAddress;
    }

    public void setFamilyAddress(String FamilyAddress) {
        this.FamilyAddress = FamilyAddress;
    }
}
