/*
 * Holds the data part that Gson fills from a CA answer; it has only getters, so its values come
 * from parsing alone.
 */
package cn.org.bjca.sdk.core.inner.beans;

import java.util.List;

/**
 * The data part of the CA doctor service's answers (user info, sign id, data to sign).
 */
public class DataBean {
    /**
     * The dates stay as the service sent them, as strings; nothing here parses them.
     */
    private String startDate;
    private String endDate;
    private String nowDate;
    private String openId;
    /**
     * An int, so it is 0 when the answer lacks the field.
     */
    private int certUpdateTipDay;
    private String deviceId;
    private String submitSignResultType;
    private String businessGroupId;
    /**
     * CertModel.loadSignData reads this list and treats a null list as a failed answer.
     */
    private List<SignDataBean> signDataList;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getNowDate() {
        return nowDate;
    }

    public String getOpenId() {
        return openId;
    }

    public int getCertUpdateTipDay() {
        return certUpdateTipDay;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSubmitSignResultType() {
        return submitSignResultType;
    }

    public String getBusinessGroupId() {
        return businessGroupId;
    }

    public List<SignDataBean> getSignDataList() {
        return signDataList;
    }
}
