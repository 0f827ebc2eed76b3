/*
 * Holds one family archive record as flat fields with getters and setters, using capitalized names
 * that mostly match those in FamilyArchiveQueryBean.DataBean. Counts, area, income and type codes
 * are ints here, while DataBean keeps the same items as Strings or Object, so moving data between
 * the two needs explicit conversion. No validation or derived values exist, and each accessor just
 * reads or writes its field.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;

/**
 * Its fields are only Strings and ints, so an instance can go through Java serialization whole.
 */
public class FamilyArchiveBean implements Serializable {
    private String BuildDate;
    private String BuildEmployeeID;
    private String BuildOrgID;
    private String CountyCommittee;
    /**
     * int fields read 0 when never set, so a missing count looks the same as a real count of zero;
     * CurrentCount, DisabilityCount and MemberCount all behave this way.
     */
    private int CurrentCount;
    private String CustomNumber;
    private int DisabilityCount;
    private String FamilyAddress;
    private String FamilyTel;
    /**
     * FuelType, HouseType, ToiletType and WaterType hold codes as ints, while DataBean hands them
     * over as Strings, e.g. "2" must go through Integer.parseInt before setFuelType, and a null,
     * blank or non-numeric string throws NumberFormatException there.
     */
    private int FuelType;
    /**
     * Kept as a String, unlike the numeric fields around it, matching DataBean's type for the same
     * name.
     */
    private String HaveIcebox;
    /**
     * An int, so a DataBean HouseArea string such as "85.5" fails Integer.parseInt instead of
     * rounding.
     */
    private int HouseArea;
    private int HouseType;
    /**
     * The record id is named ID here but FamilyId in DataBean, so copying must map these two by
     * hand.
     */
    private String ID;
    /**
     * A String here but Object in DataBean, so copying it across needs a type check and
     * conversion.
     */
    private String Lastsynctime;
    private String MasterCardID;
    private String MasterName;
    private int MemberCount;
    /**
     * Named MonthAverageIncome here but MontyAverageIncome in DataBean, so code that matches
     * fields by name between the two skips it.
     */
    private int MonthAverageIncome;
    private String PoliceStation;
    private String Position;
    /**
     * A String, the same type as DataBean.RegionID, so it copies across unchanged.
     */
    private String RegionID;
    private String Remark;
    private int Salcro;
    private int Tohealthstation;
    private int Tohospitals;
    private int ToiletType;
    private int WaterType;
    public String getBuildDate() {
        return BuildDate;
    }

    public void setBuildDate(String BuildDate) {
        this.BuildDate = BuildDate;
    }

    public String getBuildEmployeeID() {
        return BuildEmployeeID;
    }

    public void setBuildEmployeeID(String BuildEmployeeID) {
        this.BuildEmployeeID = BuildEmployeeID;
    }

    public String getBuildOrgID() {
        return BuildOrgID;
    }

    public void setBuildOrgID(String BuildOrgID) {
        this.BuildOrgID = BuildOrgID;
    }

    public String getCountyCommittee() {
        return CountyCommittee;
    }

    public void setCountyCommittee(String CountyCommittee) {
        this.CountyCommittee = CountyCommittee;
    }

    public int getCurrentCount() {
        return CurrentCount;
    }

    public void setCurrentCount(int CurrentCount) {
        this.CurrentCount = CurrentCount;
    }

    public String getCustomNumber() {
        return CustomNumber;
    }

    public void setCustomNumber(String CustomNumber) {
        this.CustomNumber = CustomNumber;
    }

    public int getDisabilityCount() {
        return DisabilityCount;
    }

    public void setDisabilityCount(int DisabilityCount) {
        this.DisabilityCount = DisabilityCount;
    }

    public String getFamilyAddress() {
        return FamilyAddress;
    }

    public void setFamilyAddress(String FamilyAddress) {
        this.FamilyAddress = FamilyAddress;
    }

    public String getFamilyTel() {
        return FamilyTel;
    }

    public void setFamilyTel(String FamilyTel) {
        this.FamilyTel = FamilyTel;
    }

    public int getFuelType() {
        return FuelType;
    }

    public void setFuelType(int FuelType) {
        this.FuelType = FuelType;
    }

    public String getHaveIcebox() {
        return HaveIcebox;
    }

    public void setHaveIcebox(String HaveIcebox) {
        this.HaveIcebox = HaveIcebox;
    }

    public int getHouseArea() {
        return HouseArea;
    }

    public void setHouseArea(int HouseArea) {
        this.HouseArea = HouseArea;
    }

    public int getHouseType() {
        return HouseType;
    }

    public void setHouseType(int HouseType) {
        this.HouseType = HouseType;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLastsynctime() {
        return Lastsynctime;
    }

    public void setLastsynctime(String Lastsynctime) {
        this.Lastsynctime = Lastsynctime;
    }

    public String getMasterCardID() {
        return MasterCardID;
    }

    public void setMasterCardID(String MasterCardID) {
        this.MasterCardID = MasterCardID;
    }

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String MasterName) {
        this.MasterName = MasterName;
    }

    public int getMemberCount() {
        return MemberCount;
    }

    public void setMemberCount(int MemberCount) {
        this.MemberCount = MemberCount;
    }

    public int getMonthAverageIncome() {
        return MonthAverageIncome;
    }

    public void setMonthAverageIncome(int MonthAverageIncome) {
        this.MonthAverageIncome = MonthAverageIncome;
    }

    public String getPoliceStation() {
        return PoliceStation;
    }

    public void setPoliceStation(String PoliceStation) {
        this.PoliceStation = PoliceStation;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

    public String getRegionID() {
        return RegionID;
    }

    public void setRegionID(String RegionID) {
        this.RegionID = RegionID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getSalcro() {
        return Salcro;
    }

    public void setSalcro(int Salcro) {
        this.Salcro = Salcro;
    }

    public int getTohealthstation() {
        return Tohealthstation;
    }

    public void setTohealthstation(int Tohealthstation) {
        this.Tohealthstation = Tohealthstation;
    }

    public int getTohospitals() {
        return Tohospitals;
    }

    public void setTohospitals(int Tohospitals) {
        this.Tohospitals = Tohospitals;
    }

    public int getToiletType() {
        return ToiletType;
    }

    public void setToiletType(int ToiletType) {
        this.ToiletType = ToiletType;
    }

    public int getWaterType() {
        return WaterType;
    }

    public void setWaterType(int WaterType) {
        this.WaterType = WaterType;
    }
}
