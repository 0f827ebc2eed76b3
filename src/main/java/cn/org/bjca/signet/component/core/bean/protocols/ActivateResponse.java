/*
 * Answer that ActivateTask parses from m2/activate with JsonUtil. Only errCode "0", in any case,
 * counts as success. On success msspID becomes the stored user id, and signCert, Base64 DER, must
 * carry exactly the new public key or the task fails.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Answer to m2/activate: the signing certificate (Base64 DER) issued for the key.
 */
public class ActivateResponse {
    private String errCode;
    private String errMsg;
    private String msspID;
    private String signCert;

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

    public String getSignCert() {
        return signCert;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }
}
