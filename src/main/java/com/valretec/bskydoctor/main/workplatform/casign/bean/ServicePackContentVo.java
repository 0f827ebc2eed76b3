/*
 * Serializable value object for one service item inside a pack: item name, frequency count,
 * frequency comparison and remark. ServicePackageInfoActivity hands lists of these to
 * ServicePackContentAdapter for display. The class itself only stores the strings, through plain
 * accessors.
 */
package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;

public class ServicePackContentVo implements Serializable {
    private String name;//服务项目
    private String freNum;//频次
    private String freCompare;//频次比较
    private String remark;//备注

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFreNum() {
        return freNum;
    }

    public void setFreNum(String freNum) {
        this.freNum = freNum;
    }

    public String getFreCompare() {
        return freCompare;
    }

    public void setFreCompare(String freCompare) {
        this.freCompare = freCompare;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
