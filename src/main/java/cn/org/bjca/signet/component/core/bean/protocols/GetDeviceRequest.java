/*
 * Plain holder of an access token and a version string; Gson, as JsonUtil uses it, makes the field
 * names the JSON keys and omits null fields.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Request for the devices of the current user (m2/getdevicelist).
 */
public class GetDeviceRequest {
    private String accessToken;
    private String version;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
