/*
 * Models the reply to a family archive query: an envelope with an execution time, a result code, a
 * message and one DataBean holding a single family record. DataBean keeps most numeric items as
 * Strings and several as Object, so callers convert them before any numeric use. No parsing,
 * checking or defaults happen here; each accessor reads or writes its field, and callers must
 * check code and a null data before reading the record.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;

/**
 * Both this class and the nested DataBean are Serializable, but serializing fails if an Object
 * field holds a runtime value that is not itself serializable.
 */
public class FamilyArchiveQueryBean implements Serializable {

    /**
     * Reads 0 when never set.
     */
    private int executeTimeMs;
    /**
     * Holds one record, not a list; it stays null when never set, so results of getData() need a
     * null check before use.
     */
    private DataBean data;
    /**
     * The result code is a String, so comparisons must use equals rather than ==.
     */
    private String code;
    private String msg;

    public int getExecuteTimeMs() {
        return executeTimeMs;
    }

    public void setExecuteTimeMs(int executeTimeMs) {
        this.executeTimeMs = executeTimeMs;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Field names follow FamilyArchiveBean where both classes have the item, but the types differ:
     * counts and type codes are Strings here and ints there. This class also adds RegionName and
     * DataStatus and names the id FamilyId instead of ID.
     */
    public static class DataBean implements Serializable{

        /**
         * RegionName sits beside RegionID here, while FamilyArchiveBean has only the id.
         */
        private String RegionName;
        private String FamilyId;
        private String FamilyCode;
        /**
         * The Object fields (CustomNumber, DisabilityCount, CurrentCount, PoliceStation,
         * CountyCommittee, Remark, Lastsynctime) accept any value type, so a caller needing a
         * String or number must check instanceof before casting or a ClassCastException follows.
         */
        private Object CustomNumber;
        private String BuildDate;
        private String MasterName;
        private String MasterCardID;
        /**
         * Counts are kept as Strings; turning "3" into 3 takes Integer.parseInt, which throws
         * NumberFormatException on null or blank input.
         */
        private String MemberCount;
        private Object DisabilityCount;
        private Object CurrentCount;
        /**
         * HouseArea, HouseType, WaterType, FuelType and ToiletType are Strings here but ints in
         * FamilyArchiveBean, so each must be parsed when copied across.
         */
        private String HouseArea;
        private String HouseType;
        private String WaterType;
        private String FuelType;
        private String ToiletType;
        /**
         * Spelled MontyAverageIncome, unlike MonthAverageIncome in FamilyArchiveBean, so code that
         * matches fields by name between the two skips it.
         */
        private String MontyAverageIncome;
        private String HaveIcebox;
        private Object PoliceStation;
        private Object CountyCommittee;
        private Object Remark;
        private String BuildOrgID;
        private String BuildEmployeeID;
        private String RegionID;
        private String Position;
        private String Tohealthstation;
        private String Tohospitals;
        /**
         * DataStatus has no matching field in FamilyArchiveBean, so a copy into that class has
         * nowhere to put it.
         */
        private String DataStatus;
        private String Salcro;
        /**
         * A String in FamilyArchiveBean but Object here, so copying needs a null check and a
         * conversion.
         */
        private Object Lastsynctime;
        private String FamilyAddress;
        private String FamilyTel;

        public String getRegionName() {
            return RegionName;
        }

        public void setRegionName(String RegionName) {
            this.RegionName = RegionName;
        }

        public String getFamilyId() {
            return FamilyId;
        }

        public void setFamilyId(String FamilyId) {
            this.FamilyId = FamilyId;
        }

        public String getFamilyCode() {
            return FamilyCode;
        }

        public void setFamilyCode(String FamilyCode) {
            this.FamilyCode = FamilyCode;
        }

        public Object getCustomNumber() {
            return CustomNumber;
        }

        public void setCustomNumber(Object CustomNumber) {
            this.CustomNumber = CustomNumber;
        }

        public String getBuildDate() {
            return BuildDate;
        }

        public void setBuildDate(String BuildDate) {
            this.BuildDate = BuildDate;
        }

        public String getMasterName() {
            return MasterName;
        }

        public void setMasterName(String MasterName) {
            this.MasterName = MasterName;
        }

        public String getMasterCardID() {
            return MasterCardID;
        }

        public void setMasterCardID(String MasterCardID) {
            this.MasterCardID = MasterCardID;
        }

        public String getMemberCount() {
            return MemberCount;
        }

        public void setMemberCount(String MemberCount) {
            this.MemberCount = MemberCount;
        }

        /**
         * Returns whatever object was stored, possibly null or a non-numeric type, so callers
         * convert it themselves.
         */
        public Object getDisabilityCount() {
            return DisabilityCount;
        }

        public void setDisabilityCount(Object DisabilityCount) {
            this.DisabilityCount = DisabilityCount;
        }

        public Object getCurrentCount() {
            return CurrentCount;
        }

        public void setCurrentCount(Object CurrentCount) {
            this.CurrentCount = CurrentCount;
        }

        public String getHouseArea() {
            return HouseArea;
        }

        public void setHouseArea(String HouseArea) {
            this.HouseArea = HouseArea;
        }

        public String getHouseType() {
            return HouseType;
        }

        public void setHouseType(String HouseType) {
            this.HouseType = HouseType;
        }

        public String getWaterType() {
            return WaterType;
        }

        public void setWaterType(String WaterType) {
            this.WaterType = WaterType;
        }

        public String getFuelType() {
            return FuelType;
        }

        public void setFuelType(String FuelType) {
            this.FuelType = FuelType;
        }

        public String getToiletType() {
            return ToiletType;
        }

        public void setToiletType(String ToiletType) {
            this.ToiletType = ToiletType;
        }

        /**
         * The accessor keeps the field's spelling, so its name is getMontyAverageIncome rather
         * than a Month form.
         */
        public String getMontyAverageIncome() {
            return MontyAverageIncome;
        }

        public void setMontyAverageIncome(String MontyAverageIncome) {
            this.MontyAverageIncome = MontyAverageIncome;
        }

        public String getHaveIcebox() {
            return HaveIcebox;
        }

        public void setHaveIcebox(String HaveIcebox) {
            this.HaveIcebox = HaveIcebox;
        }

        public Object getPoliceStation() {
            return PoliceStation;
        }

        public void setPoliceStation(Object PoliceStation) {
            this.PoliceStation = PoliceStation;
        }

        public Object getCountyCommittee() {
            return CountyCommittee;
        }

        public void setCountyCommittee(Object CountyCommittee) {
            this.CountyCommittee = CountyCommittee;
        }

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public String getBuildOrgID() {
            return BuildOrgID;
        }

        public void setBuildOrgID(String BuildOrgID) {
            this.BuildOrgID = BuildOrgID;
        }

        public String getBuildEmployeeID() {
            return BuildEmployeeID;
        }

        public void setBuildEmployeeID(String BuildEmployeeID) {
            this.BuildEmployeeID = BuildEmployeeID;
        }

        public String getRegionID() {
            return RegionID;
        }

        public void setRegionID(String RegionID) {
            this.RegionID = RegionID;
        }

        public String getPosition() {
            return Position;
        }

        public void setPosition(String Position) {
            this.Position = Position;
        }

        public String getTohealthstation() {
            return Tohealthstation;
        }

        public void setTohealthstation(String Tohealthstation) {
            this.Tohealthstation = Tohealthstation;
        }

        public String getTohospitals() {
            return Tohospitals;
        }

        public void setTohospitals(String Tohospitals) {
            this.Tohospitals = Tohospitals;
        }

        public String getDataStatus() {
            return DataStatus;
        }

        public void setDataStatus(String DataStatus) {
            this.DataStatus = DataStatus;
        }

        public String getSalcro() {
            return Salcro;
        }

        public void setSalcro(String Salcro) {
            this.Salcro = Salcro;
        }

        public Object getLastsynctime() {
            return Lastsynctime;
        }

        public void setLastsynctime(Object Lastsynctime) {
            this.Lastsynctime = Lastsynctime;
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

        @Override
        public String toString() {
            // String fields print inside single quotes while Object fields print bare, e.g.
            // CustomNumber=null next to FamilyId='null', which shows the declared type of each
            // field.
            return "DataBean{" +
                    "RegionName='" + RegionName + '\'' +
                    ", FamilyId='" + FamilyId + '\'' +
                    ", FamilyCode='" + FamilyCode + '\'' +
                    ", CustomNumber=" + CustomNumber +
                    ", BuildDate='" + BuildDate + '\'' +
                    ", MasterName='" + MasterName + '\'' +
                    ", MasterCardID='" + MasterCardID + '\'' +
                    ", MemberCount='" + MemberCount + '\'' +
                    ", DisabilityCount=" + DisabilityCount +
                    ", CurrentCount=" + CurrentCount +
                    ", HouseArea='" + HouseArea + '\'' +
                    ", HouseType='" + HouseType + '\'' +
                    ", WaterType='" + WaterType + '\'' +
                    ", FuelType='" + FuelType + '\'' +
                    ", ToiletType='" + ToiletType + '\'' +
                    ", MontyAverageIncome='" + MontyAverageIncome + '\'' +
                    ", HaveIcebox='" + HaveIcebox + '\'' +
                    ", PoliceStation=" + PoliceStation +
                    ", CountyCommittee=" + CountyCommittee +
                    ", Remark=" + Remark +
                    ", BuildOrgID='" + BuildOrgID + '\'' +
                    ", BuildEmployeeID='" + BuildEmployeeID + '\'' +
                    ", RegionID='" + RegionID + '\'' +
                    ", Position='" + Position + '\'' +
                    ", Tohealthstation='" + Tohealthstation + '\'' +
                    ", Tohospitals='" + Tohospitals + '\'' +
                    ", DataStatus='" + DataStatus + '\'' +
                    ", Salcro='" + Salcro + '\'' +
                    ", Lastsynctime=" + Lastsynctime +
                    ", FamilyAddress='" + FamilyAddress + '\'' +
                    ", FamilyTel='" + FamilyTel + '\'' +
                    '}';
        }
    }
}
