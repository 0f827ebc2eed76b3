/*
 * Body that ActivateTask posts to m2/activate, written to JSON by JsonUtil with the field names as
 * keys. ActivateTask calls every setter: the app id and the current user id from settings, that
 * user's stored token, the Base64 of the whole activation code bean as JSON, this device, the
 * algorithm policy, and the public key.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;

/**
 * Activation of a new key on this device (m2/activate): the server issues a certificate for publicKey.
 */
public class ActivateRequest {
    private String appId;
    private String msspID;
    private String accessToken;
    private String authCode;
    private DeviceInfo deviceInfo;
    private String algoPolicy;
    /**
     * Both key types arrive here as the Base64 of a DER SubjectPublicKeyInfo, which ActivateTask
     * later matches byte for byte against the certificate's key.
     */
    private String publicKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMsspID() {
        return msspID;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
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

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public void setAlgoPolicy(String algoPolicy) {
        this.algoPolicy = algoPolicy;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
