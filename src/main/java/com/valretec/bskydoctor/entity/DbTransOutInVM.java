/*
 * Holds where a referral goes and why, as two plain strings behind getters and setters; nothing is
 * validated, so either can come back null or empty exactly as it was set.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

public class DbTransOutInVM implements Serializable {
    private String targetOrgName;//转往机构
    private String tranoutReasons;//转院目的

    public String getTargetOrgName() {
        return targetOrgName;
    }

    public void setTargetOrgName(String targetOrgName) {
        this.targetOrgName = targetOrgName;
    }

    public String getTranoutReasons() {
        return tranoutReasons;
    }

    public void setTranoutReasons(String tranoutReasons) {
        this.tranoutReasons = tranoutReasons;
    }
}
