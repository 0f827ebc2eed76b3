/*
 * Holds the short form of a family archive (id, code, householder name and phone, address, region
 * code and region id) so it can be passed around as one Serializable value. Two constructors fill
 * different subsets of the fields, and toString prints every field.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;

/**
 * 家庭档案信息
 */

public class FamilyArchiveItem implements Serializable{

    // 家庭档案id
    private String familyId;
    // 家庭档案编号
    private String familyCode;
    // 户主姓名
    private String houseName;
    // 户主电话
    private String houseTel;
    // 家庭住址
    private String familyAddress;
    // 区域编码,名称
    private String regionCode;
    // 区域id
    private String regionId;

    /**
     * Fills all seven fields, with familyId first.
     */
    public FamilyArchiveItem(String familyId, String familyCode, String houseName,String houseTel,String familyAddress,String regionCode, String regionId){
        this.familyId = familyId;
        this.familyCode = familyCode;
        this.houseName = houseName;
        this.houseTel = houseTel;
        this.familyAddress = familyAddress;
        this.regionCode = regionCode;
        this.regionId = regionId;
    }

    /**
     * Takes familyId last rather than first and leaves regionCode and regionId null; new
     * FamilyArchiveItem("F01", "Name", "tel", "addr", "42") sets familyCode to F01 and familyId to
     * 42. Every parameter is a String, so mixing up the argument order still compiles.
     */
    public FamilyArchiveItem(String familyCode, String houseName,String houseTel,String familyAddress,String familyId){
        this.familyCode = familyCode;
        this.houseName = houseName;
        this.houseTel = houseTel;
        this.familyAddress = familyAddress;
        this.familyId = familyId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFamilyCode() {
        return familyCode;
    }

    public void setFamilyCode(String familyCode) {
        this.familyCode = familyCode;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseTel() {
        return houseTel;
    }

    public void setHouseTel(String houseTel) {
        this.houseTel = houseTel;
    }

    public String getFamilyAddress() {
        return familyAddress;
    }

    public void setFamilyAddress(String familyAddress) {
        this.familyAddress = familyAddress;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * Separate from regionCode, and filled only by the seven-argument constructor or setRegionId.
     */
    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    @Override
    public String toString() {
        // Null fields, such as the region pair after the five-argument constructor, print as
        // 'null' in quotes.
        return "FamilyArchiveItem{" +
                "familyId='" + familyId + '\'' +
                ", familyCode='" + familyCode + '\'' +
                ", houseName='" + houseName + '\'' +
                ", houseTel='" + houseTel + '\'' +
                ", familyAddress='" + familyAddress + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", regionId='" + regionId + '\'' +
                '}';
    }
}
