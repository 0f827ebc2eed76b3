/*
 * Models the family member list response: a code, a msg, an execution time and a list of DataBean
 * entries, one per member. Each member holds age, card id, gender code, name, person code, person
 * id and telephone as Strings. Only the nested DataBean overrides toString; the outer bean keeps
 * the default.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;
import java.util.List;

/**
 * @description：家庭成员
 */
public class FamilyMemberBean implements Serializable {

    /**
     * An int field, so it reads 0 when never set, while code and msg read null.
     */
    private int executeTimeMs;
    private String code;
    private String msg;
    /**
     * Null until setData runs; getData hands back the same list object, not a copy.
     */
    private List<DataBean> data;

    public int getExecuteTimeMs() {
        return executeTimeMs;
    }

    public void setExecuteTimeMs(int executeTimeMs) {
        this.executeTimeMs = executeTimeMs;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A separate class from FamilyArchiveSearchResultBean.DataBean despite sharing its simple
     * name, so one cannot stand in for the other.
     */
    public static class DataBean implements Serializable{

        /**
         * Age is held as text, so no numeric range is enforced and null or empty values pass
         * through unchanged.
         */
        private String Age;
        private String CardID;
        private String GenderCode;
        private String Name;
        private String PersonCode;
        private String PersonId;
        private String Telphone;

        public String getAge() {
            return Age;
        }

        public void setAge(String age) {
            Age = age;
        }

        public String getCardID() {
            return CardID;
        }

        public void setCardID(String cardID) {
            CardID = cardID;
        }

        public String getGenderCode() {
            return GenderCode;
        }

        public void setGenderCode(String genderCode) {
            GenderCode = genderCode;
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

        public String getPersonId() {
            return PersonId;
        }

        public void setPersonId(String personId) {
            PersonId = personId;
        }

        public String getTelphone() {
            return Telphone;
        }

        public void setTelphone(String telphone) {
            Telphone = telphone;
        }

        @Override
        public String toString() {
            // Every field is written quoted, and string concatenation prints null as the word
            // null; a member with only Name set to "A" gives DataBean{Age='null', CardID='null',
            // GenderCode='null', Name='A', ...}.
            return "DataBean{" +
                    "Age='" + Age + '\'' +
                    ", CardID='" + CardID + '\'' +
                    ", GenderCode='" + GenderCode + '\'' +
                    ", Name='" + Name + '\'' +
                    ", PersonCode='" + PersonCode + '\'' +
                    ", PersonId='" + PersonId + '\'' +
                    ", Telphone='" + Telphone + '\'' +
                    '}';
        }
    }
}
