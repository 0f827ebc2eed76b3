/*
 * Describes one resident row of the list: identity, contact, region, archive-building and
 * health-card fields, all as Strings except a nullable Integer user id. It is Serializable so a
 * whole record can travel in Intent extras between the list screen, the resident main page and a
 * caller that picks a resident. toString renders the record as JSON with Gson for logging. The
 * setters and getters only store and return values; nothing is validated or derived.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.entity;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing
 * fields changes it.
 */
public class ResidentInfo implements Serializable {

        private String Address;
        /**
         * Age is kept as text, and nothing in this class parses it.
         */
        private String Age;
        private String AgeDate;
        private String BuildEmployeeID;
        private String BuildOrg;
        private String BuildOrgID;
        private String CardId;
        private String CustomNumber;
        private String FamilyID;
        private String Gender;
        private String Hmperfect;
        private String HrStatus;
        /**
         * This value is separate from CardId and userId; the list screen finds a tapped row by its
         * position, not by this value.
         */
        private String ID;
        /**
         * Kept as the string received; no date format is enforced here.
         */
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
        private String Telphone;
        /**
         * Unlike the other fields, this name starts in lower case; Gson uses field names as JSON
         * keys, so toString prints "healthCardState".
         */
        private String healthCardState;
        /**
         * The only numeric field; it stays null until set, so unboxing the getter's result into an
         * int would throw.
         */
        private Integer userId;

        public String getAddress() {
                return Address;
        }

        public void setAddress(String address) {
                Address = address;
        }

        public String getAge() {
                return Age;
        }

        public void setAge(String age) {
                Age = age;
        }

        public String getAgeDate() {
                return AgeDate;
        }

        public void setAgeDate(String ageDate) {
                AgeDate = ageDate;
        }

        public String getBuildEmployeeID() {
                return BuildEmployeeID;
        }

        public void setBuildEmployeeID(String buildEmployeeID) {
                BuildEmployeeID = buildEmployeeID;
        }

        public String getBuildOrg() {
                return BuildOrg;
        }

        public void setBuildOrg(String buildOrg) {
                BuildOrg = buildOrg;
        }

        public String getBuildOrgID() {
                return BuildOrgID;
        }

        public void setBuildOrgID(String buildOrgID) {
                BuildOrgID = buildOrgID;
        }

        public String getCardId() {
                return CardId;
        }

        public void setCardId(String cardId) {
                CardId = cardId;
        }

        public String getCustomNumber() {
                return CustomNumber;
        }

        public void setCustomNumber(String customNumber) {
                CustomNumber = customNumber;
        }

        public String getFamilyID() {
                return FamilyID;
        }

        public void setFamilyID(String familyID) {
                FamilyID = familyID;
        }

        public String getGender() {
                return Gender;
        }

        public void setGender(String gender) {
                Gender = gender;
        }

        public String getHmperfect() {
                return Hmperfect;
        }

        public void setHmperfect(String hmperfect) {
                Hmperfect = hmperfect;
        }

        public String getHrStatus() {
                return HrStatus;
        }

        public void setHrStatus(String hrStatus) {
                HrStatus = hrStatus;
        }

        public String getID() {
                return ID;
        }

        public void setID(String id) {
                ID = id;
        }

        public String getLastTime() {
                return LastTime;
        }

        public void setLastTime(String lastTime) {
                LastTime = lastTime;
        }

        public String getName() {
                return Name;
        }

        public void setName(String name) {
                Name = name;
        }

        public String getPersonCode() {
                return PersonCode;
        }

        public void setPersonCode(String personCode) {
                PersonCode = personCode;
        }

        public String getRegionCode() {
                return RegionCode;
        }

        public void setRegionCode(String regionCode) {
                RegionCode = regionCode;
        }

        public String getRegionID() {
                return RegionID;
        }

        public void setRegionID(String regionID) {
                RegionID = regionID;
        }

        public String getRegionName() {
                return RegionName;
        }

        public void setRegionName(String regionName) {
                RegionName = regionName;
        }

        public String getSophistication() {
                return Sophistication;
        }

        public void setSophistication(String sophistication) {
                Sophistication = sophistication;
        }

        public String getTG() {
                return TG;
        }

        public void setTG(String tg) {
                TG = tg;
        }

        public String getTH() {
                return TH;
        }

        public void setTH(String th) {
                TH = th;
        }

        public String getTJ() {
                return TJ;
        }

        public void setTJ(String tj) {
                TJ = tj;
        }

        public String getTT() {
                return TT;
        }

        public void setTT(String tt) {
                TT = tt;
        }

        public String getTelphone() {
                return Telphone;
        }

        public void setTelphone(String telphone) {
                Telphone = telphone;
        }

        public String getHealthCardState() {
                return healthCardState;
        }

        public void setHealthCardState(String healthCardState) {
                this.healthCardState = healthCardState;
        }

        public Integer getUserId() {
                return userId;
        }

        public void setUserId(Integer userId) {
                this.userId = userId;
        }

        @Override
        public String toString() {

                // Gson's default output uses the field names as keys and leaves out null fields;
                // for example, a record with only Age "30" and Name "A" set prints
                // {"Age":"30","Name":"A"}. The list screen logs this string after an edit.
                return new Gson().toJson(this);
        }
}
