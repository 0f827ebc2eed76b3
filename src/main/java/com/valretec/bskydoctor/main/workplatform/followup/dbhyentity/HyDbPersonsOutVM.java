package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

import com.valretec.bskydoctor.entity.FollowUpHistoryBean;

import java.util.Date;

/**
 * 高血压糖尿病随访历史(10040)
 */
public class HyDbPersonsOutVM extends FollowUpHistoryBean {
    private String id;//随访主键id
    private Date examDate;//检查日期
    private String doctorName;//随访医生
    private String sbp;//收缩压
    private String dbp;//舒张压
    private String bloodSugar;//空腹血糖

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getExamDate() {
        return examDate;
    }

    public void setExamDate(Date examDate) {
        this.examDate = examDate;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getSbp() {
        return sbp;
    }

    public void setSbp(String sbp) {
        this.sbp = sbp;
    }

    public String getDbp() {
        return dbp;
    }

    public void setDbp(String dbp) {
        this.dbp = dbp;
    }

    public String getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
    }
}
