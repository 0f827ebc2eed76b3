/*
 * Serializable value object for one medical record list entry, holding the resident id, name, age,
 * sex, ID card number, department and doctor name. Every field is a string behind a plain getter
 * and setter, and nothing is parsed or validated here.
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean;

import java.io.Serializable;

public class MedicalRecordsBean implements Serializable {
    private String id;//居民id
    private String personName;//姓名
    private String age;//年龄
    private String sex;//性别
    /**
     * Holds the ID card number as given, with no format check.
     */
    private String cardId;//身份证号
    private String deptName;//科室
    private String doctorName;//医生姓名

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }
}
