/*
 * Gson-serialized by TempBeanHolder into preferences, so it outlives app restarts.
 * CertMainActivity reads its business id to address failure answers to the page.
 */
package cn.org.bjca.sdk.core.inner.beans;

/**
 * The certificate operation in progress: who asked for it and, once done, the user it produced.
 */
public class TempBean {
    private String userId;
    private String appId;
    private String phoneNum;
    /**
     * It is 0 when unset, the same value CertMainActivity sends when no TempBean exists.
     */
    private int businessId;
    private String openId;
    private String msspId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getMsspId() {
        return msspId;
    }

    public void setMsspId(String msspId) {
        this.msspId = msspId;
    }

    /**
     * Tells whether an answer belongs to this operation by comparing ids; when both are 0, an
     * unset id matches.
     */
    public boolean equalsBusiness(int businessId) {
        return this.businessId == businessId;
    }
}
