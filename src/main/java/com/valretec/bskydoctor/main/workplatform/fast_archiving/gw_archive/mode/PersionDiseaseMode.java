/*
 * Payload for one disease history entry of a person: the disease kind, diagnosis date and remark.
 * It also carries organization, user and doctor ids and names beside them. It has only setters,
 * performs no checks and sets no defaults, so every field stays null until a caller sets it.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;

/**
 * @description：慢病（疾病史）的提交参数
 */
public class PersionDiseaseMode implements Serializable {
    private String personId;
    private String orgId;
    private String userId;
    private String userName;
    private String doctorId;
    private String doctorName;
    private String remark;
    /**
     * Kept as a string, so its format is whatever the caller passes.
     */
    private String diagnosisDate;
    private String diseaseKindId;

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDiagnosisDate(String diagnosisDate) {
        this.diagnosisDate = diagnosisDate;
    }

    public void setDiseaseKindId(String diseaseKindId) {
        this.diseaseKindId = diseaseKindId;
    }
}
