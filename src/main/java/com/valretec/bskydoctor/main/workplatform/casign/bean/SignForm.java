/*
 * Serializable form data for a sign-up request: the team and ordering doctor ids, a list of team
 * member name arrays, the channel, the signer name, start and end dates as strings, a remark, a
 * Base64 personal signature, and the SignPerson entries to sign. Every field is set and read
 * through plain accessors with no checks.
 */
package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignForm implements Serializable {

    /**
     * 团队ID
     */
    private String teamId;

    /**
     * 开单医生ID
     */
    private String teamEmpId;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamEmpId() {
        return teamEmpId;
    }

    public void setTeamEmpId(String teamEmpId) {
        this.teamEmpId = teamEmpId;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this form's state.
     */
    public List<String[]> getTeamEmpNames() {
        return teamEmpNames;
    }

    public void setTeamEmpNames(List<String[]> teamEmpNames) {
        this.teamEmpNames = teamEmpNames;
    }

    private List<String[]> teamEmpNames;

    /**
     * 签约渠道
     */
    private String channel;

    /**
     * 签约人姓名
     */
    private String signPerson;

    /**
     * 签约开始日期
     */
    private String startTime;

    /**
     * 签约结束日期
     */
    private String endTime;
    /**
     * 备注
     */
    private String remark;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 个人签名
     */
    private String personSignBase64;

    /**
     * 签约人列表
     */
    List<SignPerson> signPersonList = new ArrayList<>();

    public String getSignPerson() {
        return signPerson;
    }

    public void setSignPerson(String signPerson) {
        this.signPerson = signPerson;
    }

    /**
     * Start and end dates are plain strings; no format, and no order between the two dates, is
     * checked here.
     */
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPersonSignBase64() {
        return personSignBase64;
    }

    public void setPersonSignBase64(String personSignBase64) {
        this.personSignBase64 = personSignBase64;
    }

    /**
     * signPersonList starts as an empty ArrayList, so this getter returns a non-null list until
     * setSignPersonList replaces it, possibly with null.
     */
    public List<SignPerson> getSignPersonList() {
        return signPersonList;
    }

    public void setSignPersonList(List<SignPerson> signPersonList) {
        this.signPersonList = signPersonList;
    }
}
