/*
 * Plain holder for a check that carries the app id, this device, a user type, an authorization
 * code and the person's identity data in a nested UserInfoBean. Gson, as JsonUtil uses it, writes
 * nested beans as nested JSON objects and omits a field left null rather than sending it as null.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.UserInfoBean;
import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;

/**
 * Check before registration or activation (m2/precheck).
 */
public class PrecheckRequest {
    private String appId;
    private DeviceInfo deviceInfo;
    private String userType;
    private String authCode;
    private UserInfoBean userInfo;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
