/*
 * Serializable record of one person's details as plain fields with a getter and setter each and no
 * validation. Every field is a String except userId, an Integer.
 */
package com.valretec.bskydoctor.main.workplatform.papersigin.bean;

import java.io.Serializable;

/**
 * Serializable only works if every field is serializable too, and String and Integer both are.
 */
public class PersonInfoListBean implements Serializable {
    /**
     * Fields keep capitalised names, and each setter's parameter has the same name, which is why
     * the setters assign through this.
     */
    private String Address;
    /**
     * Age is kept as text with no numeric parsing or range check, so any string, including "", is
     * accepted.
     */
    private String Age;
    /**
     * Stored separately from Age and never derived from it or checked against it.
     */
    private String AgeDate;
    private String BuildEmployeeID;
    private String BuildOrg;
    private String BuildOrgID;
    /**
     * ID card number as plain text. No format check happens here.
     */
    private String CardId;
    private String CustomNumber;
    private String FamilyID;
    /**
     * Gender is free text, and nothing here restricts it to particular values.
     */
    private String Gender;
    private String Hmperfect;
    private String HrStatus;
    /**
     * Kept apart from userId and PersonCode, and nothing here links the three.
     */
    private String ID;
    private String LastTime;
    private String Name;
    private String PersonCode;
    private String RegionCode;
    private String RegionID;
    private String RegionName;
    private String Sophistication;
    private String TG;
    private String TH;
    private String TJ;
    private String TT;
    /**
     * The spelling carries into the accessor names, so callers must use getTelphone and
     * setTelphone.
     */
    private String Telphone;
    private String healthCardState;//家签状态
    /**
     * The only non-String field. It stays null until set, so unboxing it to an int before it is
     * set throws a NullPointerException.
     */
    private Integer userId;

    /**
     * Each getter returns the stored reference as is, so an unset field comes back as null.
     */
    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public String getAgeDate() {
        return AgeDate;
    }

    public void setAgeDate(String AgeDate) {
        this.AgeDate = AgeDate;
    }

    public String getBuildEmployeeID() {
        return BuildEmployeeID;
    }

    public void setBuildEmployeeID(String BuildEmployeeID) {
        this.BuildEmployeeID = BuildEmployeeID;
    }

    public String getBuildOrg() {
        return BuildOrg;
    }

    public void setBuildOrg(String BuildOrg) {
        this.BuildOrg = BuildOrg;
    }

    public String getBuildOrgID() {
        return BuildOrgID;
    }

    public void setBuildOrgID(String BuildOrgID) {
        this.BuildOrgID = BuildOrgID;
    }

    public String getCardId() {
        return CardId;
    }

    public void setCardId(String CardId) {
        this.CardId = CardId;
    }

    public String getCustomNumber() {
        return CustomNumber;
    }

    public void setCustomNumber(String CustomNumber) {
        this.CustomNumber = CustomNumber;
    }

    public String getFamilyID() {
        return FamilyID;
    }

    public void setFamilyID(String FamilyID) {
        this.FamilyID = FamilyID;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getHmperfect() {
        return Hmperfect;
    }

    public void setHmperfect(String Hmperfect) {
        this.Hmperfect = Hmperfect;
    }

    public String getHrStatus() {
        return HrStatus;
    }

    public void setHrStatus(String HrStatus) {
        this.HrStatus = HrStatus;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String LastTime) {
        this.LastTime = LastTime;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPersonCode() {
        return PersonCode;
    }

    public void setPersonCode(String PersonCode) {
        this.PersonCode = PersonCode;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String RegionCode) {
        this.RegionCode = RegionCode;
    }

    public String getRegionID() {
        return RegionID;
    }

    public void setRegionID(String RegionID) {
        this.RegionID = RegionID;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String RegionName) {
        this.RegionName = RegionName;
    }

    public String getSophistication() {
        return Sophistication;
    }

    public void setSophistication(String Sophistication) {
        this.Sophistication = Sophistication;
    }

    public String getTG() {
        return TG;
    }

    public void setTG(String TG) {
        this.TG = TG;
    }

    public String getTH() {
        return TH;
    }

    public void setTH(String TH) {
        this.TH = TH;
    }

    public String getTJ() {
        return TJ;
    }

    public void setTJ(String TJ) {
        this.TJ = TJ;
    }

    public String getTT() {
        return TT;
    }

    public void setTT(String TT) {
        this.TT = TT;
    }

    public String getTelphone() {
        return Telphone;
    }

    public void setTelphone(String Telphone) {
        this.Telphone = Telphone;
    }

    public String getHealthCardState() {
        return healthCardState;
    }

    public void setHealthCardState(String healthCardState) {
        this.healthCardState = healthCardState;
    }

    /**
     * May return null, so callers needing a primitive int must check it first.
     */
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
