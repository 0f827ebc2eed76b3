/*
 * Fetches the current user's device list from the server and hands it back through the shared
 * result map and the caller's Handler. The constructor sets up the SDK environment, and run
 * releases it in its finally block. run posts a JSON request that carries the stored access token.
 * It then turns each entry of the response's device array into a DeviceInfo and dispatches either
 * success or the wrapped error.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;
import cn.org.bjca.signet.component.core.bean.protocols.GetDeviceRequest;
import cn.org.bjca.signet.component.core.constant.CoreConstants;
import cn.org.bjca.signet.component.core.constant.StorageConstants;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.result.ResultHolder;
import cn.org.bjca.signet.component.core.storage.UserDataStore;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.NetUtil;
import cn.org.bjca.signet.component.core.utils.PrefsUtil;
import cn.org.bjca.signet.component.core.utils.ResultDispatcher;
import cn.org.bjca.signet.component.core.utils.SdkEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备列表任务
 */
public final class DeviceListTask implements CoreConstants, StorageConstants,Runnable{
    private Context context;
    private Handler handler;

    private DeviceListTask(){}

    /**
     * SdkEnvironment.init runs here, at construction, while the matching release happens only at
     * the end of run.
     */
    public DeviceListTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        SdkEnvironment.init(context);
    }

    @Override
    public final void run() {

        String url = "m2/getdevicelist";

        try {
            // The current user id selects whose stored _TOKEN is sent; a successful
            // RegisterWithAuthCodeTask writes both values.
            String userId = PrefsUtil.get(context, "CURRENT_MSSP_ID");
            GetDeviceRequest request = new GetDeviceRequest();
            request.setAccessToken(UserDataStore.getInstance(context).get(userId, "_TOKEN"));
            request.setVersion("2.0");
            String reqStr = JsonUtil.toJson(request);
            String res = NetUtil.post(context, url, (Object) reqStr);
            JSONObject jsonRes;

            try {
                jsonRes=new JSONObject(res);
            } catch (JSONException e) {
               // Wrapping the parse failure lets the outer catch report it through dispatchError,
               // like any server-side error.
               throw new SignetException(e.getMessage());
            }

            // optString returns an empty string when errCode is absent, so such a response takes
            // the error branch below.
            String errCode=jsonRes.optString("errCode");

            if(errCode.equalsIgnoreCase("0"))
            {
                JSONArray devices=jsonRes.optJSONArray("devices");
                List<DeviceInfo> deviceInfoList=new ArrayList<DeviceInfo>();
                for(int i=0;i<devices.length();i++)
                {
                    JSONObject deviceInfo = devices.optJSONObject(i);
                    DeviceInfo info=new DeviceInfo();
                    info.setDeviceName(deviceInfo.optString("deviceName"));
                    info.setId(deviceInfo.optString("id"));
                    info.setMobile(deviceInfo.optString("mobile"));
                    String imei=deviceInfo.optString("imei");
                    // An imei is set only when it contains the marker, and is cut to the text
                    // before it, so "abcSIGNET_SDKxyz" becomes "abc"; otherwise setImei is never
                    // called for that device.
                    if(imei.contains("SIGNET_SDK")) {
                        info.setImei(imei.substring(0,imei.indexOf("SIGNET_SDK")));
                    }
                    deviceInfoList.add(info);

                }

                // Results go into the shared static map before the dispatch below, so they are
                // already in place when code 2110 is sent.
                ResultHolder.values.put("ERR_CODE", "0x00000000");
                ResultHolder.values.put("ERR_MSG", "成功");
                ResultHolder.values.put("DEVICE_LIST", deviceInfoList);
            }else{

                throw new SignetException(jsonRes.optString("errMsg"));
            }

            ResultDispatcher.dispatch(2110, null,handler);
        } catch (SignetException e) {
            ResultDispatcher.dispatchError(e, handler);
        } finally {
            SdkEnvironment.release();
        }
    }
}
