/*
 * Plain holder of one device's fields. ResultDispatcher.deviceInfo fills it with maker and model,
 * the device id, the current user's stored phone, and an imei that joins the device id, a marker
 * and the app id.
 */
package cn.org.bjca.signet.component.core.bean.params;

/**
 * The device as the signet server records it.
 */
public class DeviceInfo {
    private String deviceName;
    private String id;
    private String mobile;
    private String imei;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
