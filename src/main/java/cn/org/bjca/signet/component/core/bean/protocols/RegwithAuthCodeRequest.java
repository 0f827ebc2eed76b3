/*
 * Plain holder of a user type, app id, authorization code and this device, written as JSON by
 * JsonUtil's Gson with the field names as keys. Its authCode is a plain String. ActivateTask, by
 * contrast, fills ActivateRequest's authCode with the Base64 of a whole activation code bean as
 * JSON.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;

/**
 * Registration with an authorization code (m2/regwithauthcode).
 */
public class RegwithAuthCodeRequest {
    private String userType;
    private String appId;
    private String authCode;
    private DeviceInfo deviceInfo;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
