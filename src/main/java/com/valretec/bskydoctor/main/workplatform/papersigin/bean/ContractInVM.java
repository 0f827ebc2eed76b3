/*
 * Serializable contract record: source channel, start and end times, a remark, the signer, team
 * and team-member ids, an id, and the per-person PaperSignInfoVM entries. Plain getters and
 * setters copy references in and out with no checks, so a new instance holds only nulls until it
 * is filled.
 */
package com.valretec.bskydoctor.main.workplatform.papersigin.bean;

import java.io.Serializable;
import java.util.List;

public class ContractInVM implements Serializable {

    private String Channel;//来源

    private String EndTime;//截至时间

    private String Otheremark;//其他备注

    private String SignPerson;//签约人

    private String StartTime;//开始时间

    private String TeamID;//团队编号

    private String id;

    /**
     * Exposed through getPaperSignInfoVMList and setPaperSignInfoVMList rather than accessors
     * named after the field.
     */
    private List<PaperSignInfoVM> list;

    private String teamEmpId;//团队人员编号

    /**
     * Every argument is stored as given. The list is kept by reference, so later changes to the
     * caller's list show up here.
     */
    public ContractInVM(String channel, String endTime, String otheremark, String signPerson, String startTime, String teamID, String id, List<PaperSignInfoVM> list, String teamEmpId) {
        Channel = channel;
        EndTime = endTime;
        Otheremark = otheremark;
        SignPerson = signPerson;
        StartTime = startTime;
        TeamID = teamID;
        this.id = id;
        this.list = list;
        this.teamEmpId = teamEmpId;
    }

    /**
     * Leaves every field null, so callers must fill them through the setters.
     */
    public ContractInVM() {
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getOtheremark() {
        return Otheremark;
    }

    public void setOtheremark(String otheremark) {
        Otheremark = otheremark;
    }

    public String getSignPerson() {
        return SignPerson;
    }

    public void setSignPerson(String signPerson) {
        SignPerson = signPerson;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getTeamID() {
        return TeamID;
    }

    public void setTeamID(String teamID) {
        TeamID = teamID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<PaperSignInfoVM> getPaperSignInfoVMList() {
        return list;
    }

    public void setPaperSignInfoVMList(List<PaperSignInfoVM> list) {
        this.list = list;
    }

    public String getTeamEmpId() {
        return teamEmpId;
    }

    public void setTeamEmpId(String teamEmpId) {
        this.teamEmpId = teamEmpId;
    }

}
