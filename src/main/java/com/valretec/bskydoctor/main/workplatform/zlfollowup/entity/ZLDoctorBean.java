/*
 * Serializable holder for one staff member's id, name and phone, so it can travel in an Intent
 * extra or a Bundle; its getters and setters only store and return values.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.entity;

import java.io.Serializable;

/**
 * A medical staff member of the ZL staff list (11008).
 */
public class ZLDoctorBean implements Serializable {
    private String doctorId;//医生ID
    private String name;//姓名
    private String tel;//电话

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
