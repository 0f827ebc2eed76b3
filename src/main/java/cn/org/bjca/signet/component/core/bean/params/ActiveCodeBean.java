package cn.org.bjca.signet.component.core.bean.params;

/**
 * Authorization code the CA gave the user, with the operation it is for (e.g. "ActivePersonal").
 */
public class ActiveCodeBean {
    private String operType;
    private String authCode;
    private String phone;

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
