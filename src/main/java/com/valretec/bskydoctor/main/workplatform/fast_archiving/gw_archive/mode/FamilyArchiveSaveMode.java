/*
 * Holds one family archive record as thirty String properties, each with a plain getter and setter
 * and no validation, conversion or logic linking them. Counts, area, income, dates and ids are all
 * kept as text, so any parsing or formatting is left to the code that fills or reads the object.
 * Every field is null until its setter runs.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;

/**
 * The class implements Serializable but declares no serialVersionUID, so Java serialization
 * derives one from the class shape, and adding, removing or retyping a field changes it.
 */
public class FamilyArchiveSaveMode implements Serializable {
    /**
     * Field names begin with a capital letter while setter parameters begin with a lowercase one,
     * so most setters can assign without this; a parameter renamed to match its field would turn
     * the assignment into a self-assignment and leave the field null.
     */
    private String BuildDate;
    private String BuildEmployeeID;
    private String BuildOrgID;
    private String CountyCommittee;
    /**
     * Counts are Strings like the rest, so null, an empty string and "0" remain three different
     * values, because nothing here converts or defaults them.
     */
    private String CurrentCount;
    private String CustomNumber;
    private String DataStatus;
    private String DisabilityCount;
    private String FamilyAddress;
    private String FamilyCode;
    private String FamilyTel;
    private String FuelType;
    private String HaveIcebox;
    /**
     * The area is text with no unit or number check; whatever string the caller sets is returned
     * unchanged.
     */
    private String HouseArea;
    private String HouseType;
    private String ID;
    /**
     * The sync time is a plain String rather than a date type, so its format is whatever the
     * writer used, and comparing two values compares text, not time.
     */
    private String Lastsynctime;
    private String MasterCardID;
    private String MasterName;
    private String MemberCount;
    /**
     * Income is text too; arithmetic on it needs a parse by the caller, which fails on an empty or
     * null value.
     */
    private String MonthAverageIncome;
    private String PoliceStation;
    private String Position;
    private String RegionID;
    private String Remark;
    private String Salcro;
    private String Tohealthstation;
    private String Tohospitals;
    private String ToiletType;
    private String WaterType;

    /**
     * Each getter returns the field directly, so an unset property reads back as null.
     */
    public String getBuildDate() {
        return BuildDate;
    }

    public void setBuildDate(String buildDate) {
        BuildDate = buildDate;
    }

    public String getBuildEmployeeID() {
        return BuildEmployeeID;
    }

    public void setBuildEmployeeID(String buildEmployeeID) {
        BuildEmployeeID = buildEmployeeID;
    }

    public String getBuildOrgID() {
        return BuildOrgID;
    }

    public void setBuildOrgID(String buildOrgID) {
        BuildOrgID = buildOrgID;
    }

    public String getCountyCommittee() {
        return CountyCommittee;
    }

    public void setCountyCommittee(String countyCommittee) {
        CountyCommittee = countyCommittee;
    }

    public String getCurrentCount() {
        return CurrentCount;
    }

    public void setCurrentCount(String currentCount) {
        CurrentCount = currentCount;
    }

    public String getCustomNumber() {
        return CustomNumber;
    }

    public void setCustomNumber(String customNumber) {
        CustomNumber = customNumber;
    }

    public String getDataStatus() {
        return DataStatus;
    }

    public void setDataStatus(String dataStatus) {
        DataStatus = dataStatus;
    }

    public String getDisabilityCount() {
        return DisabilityCount;
    }

    public void setDisabilityCount(String disabilityCount) {
        DisabilityCount = disabilityCount;
    }

    public String getFamilyAddress() {
        return FamilyAddress;
    }

    public void setFamilyAddress(String familyAddress) {
        FamilyAddress = familyAddress;
    }

    public String getFamilyCode() {
        return FamilyCode;
    }

    public void setFamilyCode(String familyCode) {
        FamilyCode = familyCode;
    }

    public String getFamilyTel() {
        return FamilyTel;
    }

    public void setFamilyTel(String familyTel) {
        FamilyTel = familyTel;
    }

    public String getFuelType() {
        return FuelType;
    }

    public void setFuelType(String fuelType) {
        FuelType = fuelType;
    }

    public String getHaveIcebox() {
        return HaveIcebox;
    }

    public void setHaveIcebox(String haveIcebox) {
        HaveIcebox = haveIcebox;
    }

    public String getHouseArea() {
        return HouseArea;
    }

    public void setHouseArea(String houseArea) {
        HouseArea = houseArea;
    }

    public String getHouseType() {
        return HouseType;
    }

    public void setHouseType(String houseType) {
        HouseType = houseType;
    }

    public String getID() {
        return ID;
    }

    /**
     * setID needs this because, unlike the other setters, its parameter has exactly the same name
     * as the field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLastsynctime() {
        return Lastsynctime;
    }

    public void setLastsynctime(String lastsynctime) {
        Lastsynctime = lastsynctime;
    }

    public String getMasterCardID() {
        return MasterCardID;
    }

    public void setMasterCardID(String masterCardID) {
        MasterCardID = masterCardID;
    }

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String masterName) {
        MasterName = masterName;
    }

    public String getMemberCount() {
        return MemberCount;
    }

    public void setMemberCount(String memberCount) {
        MemberCount = memberCount;
    }

    public String getMonthAverageIncome() {
        return MonthAverageIncome;
    }

    public void setMonthAverageIncome(String monthAverageIncome) {
        MonthAverageIncome = monthAverageIncome;
    }

    public String getPoliceStation() {
        return PoliceStation;
    }

    public void setPoliceStation(String policeStation) {
        PoliceStation = policeStation;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getRegionID() {
        return RegionID;
    }

    public void setRegionID(String regionID) {
        RegionID = regionID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getSalcro() {
        return Salcro;
    }

    public void setSalcro(String salcro) {
        Salcro = salcro;
    }

    public String getTohealthstation() {
        return Tohealthstation;
    }

    public void setTohealthstation(String tohealthstation) {
        Tohealthstation = tohealthstation;
    }

    public String getTohospitals() {
        return Tohospitals;
    }

    public void setTohospitals(String tohospitals) {
        Tohospitals = tohospitals;
    }

    public String getToiletType() {
        return ToiletType;
    }

    public void setToiletType(String toiletType) {
        ToiletType = toiletType;
    }

    public String getWaterType() {
        return WaterType;
    }

    public void setWaterType(String waterType) {
        WaterType = waterType;
    }
}
