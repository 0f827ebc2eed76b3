/*
 * Plain holder of the app id, a nested DeviceInfo and the user id. When JsonUtil writes it, the
 * field names become the JSON keys and the device becomes a nested object.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;

/**
 * Re-activation notice of this device (m/reactive).
 */
public class ReActiveRequest {
    private String appId;
    private DeviceInfo deviceInfo;
    private String msspID;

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

    public String getMsspID() {
        return msspID;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }
}
