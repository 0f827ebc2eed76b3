/*
 * Holds version data as four Strings with plain getters and setters and no checks.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    private String versionNum;//版本号
    private String versionDesc;//版本描述
    private String downloadUrl;//下载地址
    /**
     * Text rather than a boolean, so callers must compare the string themselves and decide how to
     * treat null or any value they don't match.
     */
    private String mandatoryUpdate;//是否强制更新

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public void setMandatoryUpdate(String mandatoryUpdate) {
        this.mandatoryUpdate = mandatoryUpdate;
    }
}
