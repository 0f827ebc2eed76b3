/*
 * Carries one follow-up record: the doctor's name, its date, the next follow-up date, an id and
 * the guidance text, each a String with plain getters and setters. It is Serializable so it can be
 * put into Intent extras or bundles.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.entity;

import java.io.Serializable;

public class TcHealthEntity implements Serializable{

    private String doctorName;
    /**
     * Dates stay as text; no format is checked or parsed here.
     */
    private String followUpDate;
    private String id;
    private String nextFollowUpDate;
    private String tcHealthGuide;

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getFollowUpDate() {
        return followUpDate;
    }

    public void setFollowUpDate(String followUpDate) {
        this.followUpDate = followUpDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNextFollowUpDate() {
        return nextFollowUpDate;
    }

    public void setNextFollowUpDate(String nextFollowUpDate) {
        this.nextFollowUpDate = nextFollowUpDate;
    }

    public String getTcHealthGuide() {
        return tcHealthGuide;
    }

    public void setTcHealthGuide(String tcHealthGuide) {
        this.tcHealthGuide = tcHealthGuide;
    }
}
