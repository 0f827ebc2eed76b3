package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;

public class ConTeamMemberVo implements Serializable {
    private String employeeId;//成员id
    private String memberName;//成员姓名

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
}
