/*
 * Serializable value object for one entry in a resident's visit history: the visit id, patient
 * name, doctor name, visit time and diagnosis. Every field is a string behind plain accessors,
 * with no parsing or checks.
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean;

import java.io.Serializable;

public class VisitHistoryBean implements Serializable {
    /**
     * Identifies the visit itself rather than the resident.
     */
    private String id;//就诊id
    private String name;//姓名
    private String doctorName;//医生姓名
    private String createTime;//就诊时间
    private String assessment;//诊断

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAssessment() {
        return assessment;
    }

    public void setAssessment(String assessment) {
        this.assessment = assessment;
    }
}
