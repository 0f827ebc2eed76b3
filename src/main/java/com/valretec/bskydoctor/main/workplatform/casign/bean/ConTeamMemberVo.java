/*
 * Serializable value object for one member of a doctor team: an employee id, a display name and a
 * phone number. All three are kept as strings and are read and written only through plain
 * accessors, with no checks.
 */
package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;

public class ConTeamMemberVo implements Serializable {
    private String employeeId;//成员id
    private String memberName;//成员姓名
    private String phone;//成员电话

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
