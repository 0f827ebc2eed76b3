/*
 * Serializable value object for one diagnosis and treatment record row: the patient's name, age
 * and gender, the doctor's name, the visit time and the diagnosis. All values are strings held
 * behind plain accessors, with no parsing or checks.
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean;

import java.io.Serializable;

public class DiagnosisTreatmentRecordBean implements Serializable {
    private String name;//姓名
    private String age;//年龄
    private String gender;//性别
    /**
     * The field and its accessors keep the spelling doctorame, so callers must use getDoctorame
     * and setDoctorame.
     */
    private String doctorame;//医生姓名
    private String treatmentTime;//就诊时间
    private String moreAssessment;//诊断

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDoctorame() {
        return doctorame;
    }

    public void setDoctorame(String doctorame) {
        this.doctorame = doctorame;
    }

    public String getTreatmentTime() {
        return treatmentTime;
    }

    public void setTreatmentTime(String treatmentTime) {
        this.treatmentTime = treatmentTime;
    }

    public String getMoreAssessment() {
        return moreAssessment;
    }

    public void setMoreAssessment(String moreAssessment) {
        this.moreAssessment = moreAssessment;
    }
}
