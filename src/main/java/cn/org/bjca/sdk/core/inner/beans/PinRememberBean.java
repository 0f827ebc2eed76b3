/*
 * Holds a remembered PIN, the time it was saved and how many days it stays usable, and turns
 * itself into JSON with Gson. saveTime stamps the current time in the same pattern that pinValid
 * later parses, so saveTime must run before pinValid can succeed. On expiry pinValid also deletes
 * the "savePin" preference entry.
 */
package cn.org.bjca.sdk.core.inner.beans;

import android.text.TextUtils;

import cn.org.bjca.sdk.core.manage.PrefsStore;
import cn.org.bjca.sdk.core.utils.CommUtils;
import cn.org.bjca.sdk.core.utils.Logs;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

public class PinRememberBean implements Serializable{
    @Expose
    private static final long serialVersionUID = -1790695686836165932L;
    private String pin;
    private String saveTime;
    /**
     * The expiry window is keepDay * 24 whole hours. With the default of 1, that is 24 hours.
     */
    private int keepDay = 1;         //保存 密码 的时间

    public PinRememberBean() {
    }

    /**
     * Transient fields are left out of both Gson output and Java serialization, so only pin,
     * saveTime and keepDay are stored.
     */
    public final transient int DAY_ONE = 1;
    public final transient int DAY_SEVEN = 7;
    private final transient String dateFormat = "yyyy-MM-dd HH:mm:ss";


    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public int getKeepDay() {
        return keepDay;
    }

    public void setKeepDay(int keepDay) {
        this.keepDay = keepDay;
    }

    public String getGson(){
        return new Gson().toJson(this);
    }

    //验证时间是否过期
    public boolean pinValid(){
        if(TextUtils.isEmpty(pin))return false;
        try {
            Date saveTime = CommUtils.getDate(dateFormat,getSaveTime());
            Date currTime = new Date();
            long timeSpan = currTime.getTime()-saveTime.getTime();
            // Integer division truncates. With keepDay 1, a save 23h59m ago gives 23 hours, which
            // is still valid; 24h00m gives 24, which is expired.
            long hours = timeSpan/1000/60/60;
            // A negative span means the save time is later than now, and that is also treated as
            // expired.
            if(hours>=keepDay*24||hours<0){
                //超期的
                PrefsStore.remove("savePin");
                return false;
            }else {
                return true;
            }
        }catch (Exception e){
            Logs.e("pinValid",e);
            return false;
        }
    }

    //重新设置记住密码时间
    public void saveTime(){
        setSaveTime(CommUtils.getSysTime(dateFormat));
    }

}
