/*
 * Holds the result of a user and certificate query: status and message from a server response, the
 * certificate's start and end dates, the server's current time, whether a stamp exists for the
 * current id, and how many days before expiry an update tip applies. setValues fills it from a
 * NetBean and copies the data fields only when the mapped status is "0". apartDaysForCertUpdate
 * then works out the days left from endTime and nowTime, and toJson turns the whole bean into
 * JSON.
 */
package cn.org.bjca.sdk.core.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.manage.StampChecker;
import cn.org.bjca.sdk.core.inner.beans.DataBean;
import cn.org.bjca.sdk.core.inner.beans.NetBean;
import cn.org.bjca.sdk.core.inner.values.ErrorCode;
import cn.org.bjca.sdk.core.inner.values.SdkConfig;
import cn.org.bjca.sdk.core.utils.CommUtils;
import cn.org.bjca.sdk.core.utils.JsonUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UserBean implements Serializable {
    private String status;
    private String message;
    private String openId;
    private String userName;
    private String startTime;
    private String endTime;
    private String nowTime;
    private boolean existsStamp;
    /**
     * Transient, so Java serialization leaves it out; setValues keeps it equal to existsStamp.
     */
    @Deprecated
    private transient boolean hasStamp;
    /**
     * 证书更新提醒时间
     */
    private int certUpdateTipDay = 30;

    /**
     * true，设备符合要求
     * false，设备要求不符合
     */
    private boolean deviceFit;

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

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }


    public boolean isExistsStamp() {
        return existsStamp;
    }

    public void setExistsStamp(boolean existsStamp) {
        this.existsStamp = existsStamp;
    }
    @Deprecated
    public boolean isHasStamp() {
        return hasStamp;
    }
    @Deprecated
    public void setHasStamp(boolean hasStamp) {
        this.hasStamp = hasStamp;
    }

    public int getCertUpdateTipDay() {
        return certUpdateTipDay;
    }

    public void setCertUpdateTipDay(int certUpdateTipDay) {
        this.certUpdateTipDay = certUpdateTipDay;
    }

    /**
     * A null response leaves the bean unchanged. The status is mapped through ErrorCode before
     * success() reads it. Only on success are the dates, openId, the stamp lookup for the current
     * id and the tip-day value copied. On failure only status and message change, and earlier
     * values stay.
     */
    public UserBean setValues(NetBean netBean) {
        if (netBean == null) {
            return this;
        }
        setStatus(ErrorCode.getErrorCode(netBean.getStatus()));
        setMessage(netBean.getMessage());
        if (success()) {
            DataBean data = netBean.getData();
            startTime = data.getStartDate();
            endTime = data.getEndDate();
            nowTime = data.getNowDate();
            openId = data.getOpenId();
            existsStamp = StampChecker.hasStamp(SdkConfig.getInstance().getCurrentId());
            hasStamp = existsStamp;
            certUpdateTipDay = data.getCertUpdateTipDay();
        }
        return this;
    }

    /**
     * True only for the exact string "0"; a null status gives false.
     */
    public boolean success() {
        return TextUtils.equals(status, "0");
    }

    public String toJson() {
        return JsonUtils.getJsonFromObject(this);
    }

    public boolean isDeviceFit() {
        return deviceFit;
    }

    public void setDeviceFit(boolean deviceFit) {
        this.deviceFit = deviceFit;
    }

    /**
     * 根据到期时间和当前时间，计算出即将到期时间
     */
    @NonNull
    public int apartDaysForCertUpdate() {
        // Stays 0 when either date fails to parse, so a parse error looks the same as expiring
        // today.
        long apartDays = 0;
        try {
            // Each date gets its own pattern from CommUtils, so endTime and nowTime may be written
            // in different formats.
            String endTmFormat = CommUtils.getDateFormat(endTime);
            DateFormat df = new SimpleDateFormat(endTmFormat);
            Calendar c = Calendar.getInstance();//如果没参数就为当前时间
            c.setTime(df.parse(endTime));
            long tt = c.getTimeInMillis();//取的是时间的总的毫秒数


            String nowTmFormat = CommUtils.getDateFormat(nowTime);
            DateFormat nf = new SimpleDateFormat(nowTmFormat);
            c.setTime(nf.parse(nowTime));
            long tn = c.getTimeInMillis();
            // Truncating division gives whole days. An end 10.5 days after now gives 10, and an
            // end 1.5 days before now gives -1, so an expired certificate gives a negative count.
            long result = (tt - tn) / (1000 * 60 * 60 * 24);
            apartDays = result;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return (int) apartDays;
    }

}
