/*
 * Holds one education entry as seven String fields with plain getters and setters, no validation,
 * and every field null until set. The field names are capitalised, and every setter except setID
 * assigns without this., because only that parameter shares the field's name. Unlike the other
 * holders in this package it does not implement Serializable, so it cannot be passed as a
 * Serializable extra.
 */
package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

public class EducationBean {
    private String ActivityTime;
    private String BusinessType;
    private String DoctorID;
    private String EduContent;
    private String ID;
    private String PersonID;
    private String SourceRecID;

    public String getActivityTime() {
        return ActivityTime;
    }

    public void setActivityTime(String activityTime) {
        ActivityTime = activityTime;
    }

    public String getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(String businessType) {
        BusinessType = businessType;
    }

    public String getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(String doctorID) {
        DoctorID = doctorID;
    }

    public String getEduContent() {
        return EduContent;
    }

    public void setEduContent(String eduContent) {
        EduContent = eduContent;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPersonID() {
        return PersonID;
    }

    public void setPersonID(String personID) {
        PersonID = personID;
    }

    public String getSourceRecID() {
        return SourceRecID;
    }

    public void setSourceRecID(String sourceRecID) {
        SourceRecID = sourceRecID;
    }
}
