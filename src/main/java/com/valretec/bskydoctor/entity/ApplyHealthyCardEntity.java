/*
 * Bundles the five String values of a health-card application as a serializable bean. Its getters
 * and setters store and return the values unchanged, with no checks.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the set of fields changes the computed one.
 */
public class ApplyHealthyCardEntity implements Serializable {
    private String divisionCode;//行政区划编码
    private String documentNo;//证件号码
    private String phone;//手机号码
    private String realName;//姓名
    private String orgId;//机构id

    public String getDivisionCode() {
        return divisionCode;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
