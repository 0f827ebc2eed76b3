/*
 * Carries one answer to the certificate page. CertMainActivity serializes it with JsonUtils and
 * passes it to the page's callBackJsCarryParams. Only setters exist because the object is only
 * filled here and read as JSON.
 */
package cn.org.bjca.sdk.core.inner.beans;

/**
 * Answer to the certificate page, sent to its JavaScript as JSON.
 */
public class JsResultBean {
    /**
     * Echoes the id of the page's call so the page can match the answer; it is 0 when unknown.
     */
    private int businessId;
    /**
     * CertMainActivity sets "-1" for a failed or cancelled certificate operation.
     */
    private String status;
    private String message;
    private String userId;
    private String head;
    private String openId;
    private String cert;
    /**
     * An int, so the JSON carries 0 when it is never set.
     */
    private int operateType;
    private String stampPic;
    private String clientId;
    private String msspId;
    private String msspAppId;
    private String envsn;
    private String data;

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setStampPic(String stampPic) {
        this.stampPic = stampPic;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setMsspId(String msspId) {
        this.msspId = msspId;
    }

    public void setMsspAppId(String msspAppId) {
        this.msspAppId = msspAppId;
    }

    public void setEnvsn(String envsn) {
        this.envsn = envsn;
    }

    public void setData(String data) {
        this.data = data;
    }
}
