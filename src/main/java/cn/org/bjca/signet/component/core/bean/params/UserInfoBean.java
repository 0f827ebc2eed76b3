/*
 * Plain holder of a person's name, identity document number and type, and the two document
 * pictures, each kept as a String. It makes no checks, so any field may be null. Gson, as JsonUtil
 * uses it, leaves null fields out of the JSON and uses the field names, as spelled, as the keys.
 */
package cn.org.bjca.signet.component.core.bean.params;

/**
 * Identity data for registering a user without an authorization code.
 */
public class UserInfoBean {
    private String name;
    private String idCard;
    private String idCardType;
    private String idCardPositivePicture;
    private String idCardNegtivePicture;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getIdCardPositivePicture() {
        return idCardPositivePicture;
    }

    public void setIdCardPositivePicture(String idCardPositivePicture) {
        this.idCardPositivePicture = idCardPositivePicture;
    }

    public String getIdCardNegtivePicture() {
        return idCardNegtivePicture;
    }

    public void setIdCardNegtivePicture(String idCardNegtivePicture) {
        this.idCardNegtivePicture = idCardNegtivePicture;
    }
}
