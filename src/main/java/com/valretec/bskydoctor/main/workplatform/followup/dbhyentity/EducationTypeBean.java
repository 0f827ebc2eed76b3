/*
 * Pairs a display name with a code for one education type. The two-argument constructor takes the
 * name first and the code second, the empty constructor leaves both null for the setters, and
 * Serializable lets instances be passed whole.
 */
package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

import java.io.Serializable;

public class EducationTypeBean implements Serializable{
    private String educationName;
    private String educationNo;

    public EducationTypeBean(String educationName, String educationNo) {
        this.educationName = educationName;
        this.educationNo = educationNo;
    }

    public EducationTypeBean() {
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public String getEducationNo() {
        return educationNo;
    }

    public void setEducationNo(String educationNo) {
        this.educationNo = educationNo;
    }
}
