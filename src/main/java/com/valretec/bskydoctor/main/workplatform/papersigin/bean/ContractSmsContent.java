/*
 * Serializable holder for the five text values of a contract SMS: organization, signing doctor,
 * resident, resident phone and team. Each value is set and read through a plain getter and setter
 * pair, with no checks and no defaults.
 */
package com.valretec.bskydoctor.main.workplatform.papersigin.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go into Intent extras or Bundles; every field is a
 * String and stays null until it is set.
 */
public class ContractSmsContent implements Serializable {
    private String orgName;//机构名称
    private String doctorName;//签约医生
    private String personName;//签约居民
    private String personPhone;//居民电话
    private String teamName;//签约团队

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonPhone() {
        return personPhone;
    }

    public void setPersonPhone(String personPhone) {
        this.personPhone = personPhone;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
