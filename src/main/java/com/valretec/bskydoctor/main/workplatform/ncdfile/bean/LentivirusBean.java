/*
 * Serializable data holder with fourteen String fields, each read and written through a plain
 * getter and setter pair with no checks, conversion or defaults. Because nothing is validated, any
 * field stays null until its setter runs, and dates, age and phone are kept as the raw text they
 * arrive in. Instances are the element type that LentivirusPresenter casts its fetched list to and
 * then hands to the view.
 */
package com.valretec.bskydoctor.main.workplatform.ncdfile.bean;

import java.io.Serializable;

public class LentivirusBean implements Serializable {
    /**
     * Field names keep their mixed casing, such as Age, DIAGNOSIS_DATE and strHyLevel. Java
     * serialization records fields by name, so renaming one changes the serialized form of this
     * class.
     */
    private String Age;
    private String DIAGNOSIS_DATE;
    private String DOCTOR_ID;
    private String DOCTOR_NAME;
    private String Gender;
    private String ID;
    private String LastHlDate;
    private String NAME;
    private String PERSON_ID;
    private String RecordDate;
    private String Telphone;
    private String USER_NAME;
    private String strHyLevel;
    private String strHyRisk;

    public String getAge() {
        return Age;
    }

    /**
     * Setters whose parameter is lower-case assign straight to the capitalized field, so no this
     * qualifier is needed there.
     */
    public void setAge(String age) {
        Age = age;
    }

    public String getDIAGNOSIS_DATE() {
        return DIAGNOSIS_DATE;
    }

    public void setDIAGNOSIS_DATE(String DIAGNOSIS_DATE) {
        this.DIAGNOSIS_DATE = DIAGNOSIS_DATE;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getDOCTOR_NAME() {
        return DOCTOR_NAME;
    }

    public void setDOCTOR_NAME(String DOCTOR_NAME) {
        this.DOCTOR_NAME = DOCTOR_NAME;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLastHlDate() {
        return LastHlDate;
    }

    public void setLastHlDate(String lastHlDate) {
        LastHlDate = lastHlDate;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getPERSON_ID() {
        return PERSON_ID;
    }

    public void setPERSON_ID(String PERSON_ID) {
        this.PERSON_ID = PERSON_ID;
    }

    public String getRecordDate() {
        return RecordDate;
    }

    public void setRecordDate(String recordDate) {
        RecordDate = recordDate;
    }

    public String getTelphone() {
        return Telphone;
    }

    public void setTelphone(String telphone) {
        Telphone = telphone;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getStrHyLevel() {
        return strHyLevel;
    }

    public void setStrHyLevel(String strHyLevel) {
        this.strHyLevel = strHyLevel;
    }

    public String getStrHyRisk() {
        return strHyRisk;
    }

    public void setStrHyRisk(String strHyRisk) {
        this.strHyRisk = strHyRisk;
    }
}
