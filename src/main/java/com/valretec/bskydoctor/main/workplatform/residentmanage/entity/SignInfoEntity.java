/*
 * Serializable record of one signing: team, signing person, creating doctor, and start and end
 * times, all kept as Strings with plain getters and setters.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.entity;

import java.io.Serializable;

public class SignInfoEntity implements Serializable {
    private String teamName;//签约团队
    private String signPerson;//签约人
    private String createEmp;//签约医生
    /**
     * The start and end times are stored as unparsed Strings, so nothing here checks their date
     * format or whether start comes before end.
     */
    private String startTime;//开始时间
    private String endTime;//结束时间

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getSignPerson() {
        return signPerson;
    }

    public void setSignPerson(String signPerson) {
        this.signPerson = signPerson;
    }

    public String getCreateEmp() {
        return createEmp;
    }

    public void setCreateEmp(String createEmp) {
        this.createEmp = createEmp;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
