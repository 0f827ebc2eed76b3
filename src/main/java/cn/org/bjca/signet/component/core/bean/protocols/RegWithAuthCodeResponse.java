/*
 * Plain holder of an answer's error code and message plus the new user's id, mobile, name, access
 * token and app policy. Elsewhere the core reads a per-user token under the suffix "_TOKEN", a
 * phone under "_USER_PHONE", and the setting "APP_POLICY". A policy containing "RSA", such as
 * "SHA256withRSA", makes ActivateTask generate RSA keys, and an empty policy falls back to
 * "SM3withSM2".
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Answer to m2/regwithauthcode: the new user and its access token.
 */
public class RegWithAuthCodeResponse {
    private String errCode;
    private String errMsg;
    private String msspID;
    private String mobile;
    private String name;
    private String accessToken;
    private String appPolicy;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getMsspID() {
        return msspID;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAppPolicy() {
        return appPolicy;
    }

    public void setAppPolicy(String appPolicy) {
        this.appPolicy = appPolicy;
    }
}
