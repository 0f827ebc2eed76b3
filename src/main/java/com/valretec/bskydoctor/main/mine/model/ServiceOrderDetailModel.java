/*
 * Mutable string holder for an order's number, patient name and creation time, with a getter and a
 * setter per field; being Serializable, it can be put into an Intent or a Bundle.
 */
package com.valretec.bskydoctor.main.mine.model;

import java.io.Serializable;

/**
 * 订单详情（三种订单的详情页共用）
 */
public class ServiceOrderDetailModel implements Serializable {
    private String orderNum;//订单编号
    private String patientName;//患者姓名
    private String createTime;//下单时间

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
