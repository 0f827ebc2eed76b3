/*
 * Exposes one service log entry through getters only, with no setters or constructor arguments.
 * The fields stay null unless they are filled without methods, such as by reflection-based
 * mapping.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

/**
 * 服务日志一条（10026）
 */
public class ServiceLogVO implements Serializable {
    private String id;
    private String serviceType;//服务类型
    private String personName;//服务对象
    private String content;//服务内容
    private String serviceTime;//服务时间

    public String getId() {
        return id;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getPersonName() {
        return personName;
    }

    public String getContent() {
        return content;
    }

    public String getServiceTime() {
        return serviceTime;
    }
}
