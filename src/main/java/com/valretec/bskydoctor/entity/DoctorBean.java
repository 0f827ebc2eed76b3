/*
 * Holds a follow-up doctor's id, name and phone number under upper-case field names, and offers a
 * static converter that builds one from a ZLDoctorBean.
 */
package com.valretec.bskydoctor.entity;

import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDoctorBean;

import java.io.Serializable;

public class DoctorBean implements Serializable{
    private String EMPLOYEEID;     //随访医生id
    private String EMPLOYEENAME;   //随访医生姓名
    private String TELPHONE;   //随访医生手机

    public String getEMPLOYEEID() {
        return EMPLOYEEID;
    }

    public void setEMPLOYEEID(String EMPLOYEEID) {
        this.EMPLOYEEID = EMPLOYEEID;
    }

    public String getEMPLOYEENAME() {
        return EMPLOYEENAME;
    }

    public void setEMPLOYEENAME(String EMPLOYEENAME) {
        this.EMPLOYEENAME = EMPLOYEENAME;
    }

    public String getTELPHONE() {
        return TELPHONE;
    }

    public void setTELPHONE(String TELPHONE) {
        this.TELPHONE = TELPHONE;
    }

    /**
     * Copies tel, name and doctorId from the given ZLDoctorBean into a new DoctorBean and returns
     * it; the argument is dereferenced without a check, so passing null throws
     * NullPointerException.
     */
    public static DoctorBean exangeDoctorBean(ZLDoctorBean doctorBean) {
        DoctorBean bean = new DoctorBean();
        bean.setTELPHONE(doctorBean.getTel());
        bean.setEMPLOYEENAME(doctorBean.getName());
        bean.setEMPLOYEEID(doctorBean.getDoctorId());
        return bean;
    }
}
