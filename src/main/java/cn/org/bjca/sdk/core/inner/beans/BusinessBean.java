package cn.org.bjca.sdk.core.inner.beans;

/**
 * Parameters the certificate page passes with each business call (JSON, read with Gson).
 */
public class BusinessBean {
    private String appId;
    private String userId;
    private String phoneNum;
    /** the authorization code the CA sent the user, for certificate download and recovery */
    private String authCode;
    private String stamp;
    private String stampPic;
    private String stampType;
    private String startDate;
    private String endDate;

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getStamp() {
        return stamp;
    }

    public String getStampPic() {
        return stampPic;
    }

    public String getStampType() {
        return stampType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
