/*
 * Stand-in for the BJCA signet SDK's result bean (cn.org.bjca.signet.sdk, a vendor library that
 * can't be had): outcome of a key/certificate operation of the signet core.
 */
package cn.org.bjca.signet.sdk;

import java.io.Serializable;

public class ResultEntity implements Serializable {
    private String status;
    private String message;
    private String msspID;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsspID() {
        return msspID;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }
}
