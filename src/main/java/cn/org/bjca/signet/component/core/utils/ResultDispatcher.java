package cn.org.bjca.signet.component.core.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.result.ResultHolder;
import cn.org.bjca.signet.component.core.storage.UserDataStore;

/**
 * Hands the tasks' outcomes to the handler of SignetCoreApiActivity.
 */
public final class ResultDispatcher {

    private ResultDispatcher() {
    }

    public static void dispatch(int what, Object obj, Handler handler) {
        if (handler == null) return;
        Message message = handler.obtainMessage(what, obj);
        handler.sendMessage(message);
    }

    /** The error's code and message go into ResultHolder, and the handler gets 2111. */
    public static void dispatchError(SignetException e, Handler handler) {
        ResultHolder.values.put("ERR_CODE", e.getErrCode());
        ResultHolder.values.put("ERR_MSG", e.getMessage());
        dispatch(2111, null, handler);
    }

    /**
     * This device for the signet server. The imei carries the device id followed by the
     * "SIGNET_SDK" marker and the app id, which DeviceListTask strips again.
     */
    public static DeviceInfo deviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        String deviceId = DeviceUtil.getDeviceId(context);
        info.setDeviceName(Build.MANUFACTURER + " " + Build.MODEL);
        info.setId(deviceId);
        String msspId = PrefsUtil.get(context, "CURRENT_MSSP_ID");
        info.setMobile(UserDataStore.getInstance(context).get(msspId, "_USER_PHONE"));
        info.setImei(deviceId + "SIGNET_SDK" + PrefsUtil.get(context, "APP_ID"));
        return info;
    }
}
