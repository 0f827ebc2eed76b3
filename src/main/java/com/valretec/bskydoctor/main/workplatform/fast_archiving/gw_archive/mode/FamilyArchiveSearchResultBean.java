/*
 * Models a family archive search response: a code, a msg, an execution time and a list of matched
 * families. Each family is reduced to a DataBean holding its id, MasterName, code, address,
 * telephone, region code and region id as Strings. Callers read the code and msg, then walk
 * getData.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;
import java.util.List;

public class FamilyArchiveSearchResultBean implements Serializable{

    private String code;
    private String msg;
    /**
     * As an int, executeTimeMs reads 0 when never set, whereas the String fields read null.
     */
    private int executeTimeMs;
    /**
     * The list stays null until setData runs, and getData returns the same list object, so changes
     * made through it show up in this bean.
     */
    private List<DataBean> data;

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

    public int getExecuteTimeMs() {
        return executeTimeMs;
    }

    public void setExecuteTimeMs(int executeTimeMs) {
        this.executeTimeMs = executeTimeMs;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Being static, this nested class can be created without an outer instance; FamilyMemberBean
     * declares its own DataBean with the same simple name, so code using both must qualify them.
     */
    public static class DataBean implements Serializable{
        private String FamilyID;
        private String MasterName;
        private String FamilyCode;
        private String FamilyAddress;
        private String TelNumber;
        private String RegionCode;
        private String RegionID;

        public String getFamilyID() {
            return FamilyID;
        }

        public void setFamilyID(String familyID) {
            FamilyID = familyID;
        }

        public String getMasterName() {
            return MasterName;
        }

        public void setMasterName(String masterName) {
            MasterName = masterName;
        }

        public String getFamilyCode() {
            return FamilyCode;
        }

        public void setFamilyCode(String familyCode) {
            FamilyCode = familyCode;
        }

        public String getFamilyAddress() {
            return FamilyAddress;
        }

        public void setFamilyAddress(String familyAddress) {
            FamilyAddress = familyAddress;
        }

        public String getTelNumber() {
            return TelNumber;
        }

        public void setTelNumber(String telNumber) {
            TelNumber = telNumber;
        }

        public String getRegionCode() {
            return RegionCode;
        }

        /**
         * The parameter has the same name as the field, so this is needed here, or the assignment
         * would target the parameter.
         */
        public void setRegionCode(String RegionCode) {
            this.RegionCode = RegionCode;
        }

        public String getRegionID() {
            return RegionID;
        }

        public void setRegionID(String regionID) {
            RegionID = regionID;
        }
    }
}
