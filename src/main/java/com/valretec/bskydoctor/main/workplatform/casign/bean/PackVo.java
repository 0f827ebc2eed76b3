/*
 * Serializable value object for one service pack, with plain accessors and no logic.
 * ServicePackageInfoActivity receives it as an intent extra and shows its name, fee and target
 * group. It also passes serviceId to the presenter to load the pack's items.
 */
package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;

public class PackVo implements Serializable {
    private String serviceId;//服务包id
    private String serviceName;//服务包名称
    /**
     * Kept as text. ServicePackageInfoActivity trims it and parses it as a double, so it must hold
     * a plain number when it is set.
     */
    private String fee;//费用
    private String appObject;//适用对象

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getAppObject() {
        return appObject;
    }

    public void setAppObject(String appObject) {
        this.appObject = appObject;
    }
}
