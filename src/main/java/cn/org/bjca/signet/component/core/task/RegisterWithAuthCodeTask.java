/*
 * Registers the user with an activation code. It posts the code, app id and device info to the
 * server; on success it stores the returned user's phone, name and access token and makes that
 * user current. Results go to ResultHolder and the Handler: code 2114 on success, and code 2111
 * with error values on failure. run sets up and drains a Looper around its work, as PrecheckTask
 * does.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.org.bjca.signet.component.core.bean.params.ActiveCodeBean;
import cn.org.bjca.signet.component.core.bean.protocols.RegWithAuthCodeResponse;
import cn.org.bjca.signet.component.core.bean.protocols.RegwithAuthCodeRequest;
import cn.org.bjca.signet.component.core.constant.CoreConstants;
import cn.org.bjca.signet.component.core.constant.StorageConstants;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.result.ResultHolder;
import cn.org.bjca.signet.component.core.storage.UserDataStore;
import cn.org.bjca.signet.component.core.utils.CodecUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.NetUtil;
import cn.org.bjca.signet.component.core.utils.PrefsUtil;
import cn.org.bjca.signet.component.core.utils.ResultDispatcher;
import cn.org.bjca.signet.component.core.utils.SdkEnvironment;

public final class RegisterWithAuthCodeTask implements CoreConstants, StorageConstants, Runnable {
    private Context context;
    private Bundle bundle;
    private Handler handler;

    private RegWithAuthCodeResponse response;
    private RegwithAuthCodeRequest request = new RegwithAuthCodeRequest();

    private RegisterWithAuthCodeTask() {
    }

    public RegisterWithAuthCodeTask(Context context, Handler handler, Bundle bundle) {
        this.context = context;
        this.handler = handler;
        this.bundle = bundle;
        SdkEnvironment.init(context);
    }

    @Override
    public final void run() {

        // Looper.prepare throws if the thread already has a Looper; PrecheckTask starts this task
        // on a new thread, which meets that rule.
        Looper.prepare();

        String auth_code_json = bundle.getString("BUNDLE_KEY_ACTIVE_CODE");

        ActiveCodeBean active = JsonUtil.fromJson(auth_code_json, ActiveCodeBean.class);

        // ENTERPRISE is set only for operType ActiveEnterprise or ActiveEnterpriseOperator, in any
        // case; otherwise the type is PERSONAL.
        request.setUserType(active != null && (active.getOperType().equalsIgnoreCase("ActiveEnterprise")
                || active.getOperType().equalsIgnoreCase("ActiveEnterpriseOperator")) ?
                "ENTERPRISE" : "PERSONAL");

        request.setAppId(PrefsUtil.get(context, "APP_ID"));

        try {

            // A parsed code is serialised again and base64-encoded; if parsing gave null, the raw
            // bundle string is sent instead, unlike PrecheckTask, which sends an empty string.
            request.setAuthCode(active != null ? CodecUtil.encodeBase64(JsonUtil.toJson(active).getBytes("utf-8")) : auth_code_json);

            request.setDeviceInfo(ResultDispatcher.deviceInfo(context));

            String url = "m2/regwithauthcode";

            response = NetUtil.post(context, url,
                    JsonUtil.toJson(request),
                    RegWithAuthCodeResponse.class);

            if (!response.getErrCode().equalsIgnoreCase("0")) {

                ResultHolder.values.put("ERR_CODE", "0x81200001");
                ResultHolder.values.put("ERR_MSG", response.getErrMsg());
                ResultDispatcher.dispatch(2111, null,handler);

            } else {

                // Clearing everything stored for this MSSP id first means no entry from an earlier
                // registration remains beside the new phone, name and token.
                UserDataStore.getInstance(context).remove(response.getMsspID());

                UserDataStore.getInstance(context).put(response.getMsspID(),
                        "_USER_PHONE",
                        response.getMobile());

                UserDataStore.getInstance(context).put(response.getMsspID(),
                        "_USER_NAME", response.getName());

                UserDataStore.getInstance(context).put(response.getMsspID(),
                        "_TOKEN", response.getAccessToken());

                PrefsUtil.put(context, "APP_POLICY", response.getAppPolicy());
                // Setting CURRENT_MSSP_ID makes this user the one whose stored data, such as the
                // _TOKEN read by DeviceListTask, later tasks use.
                PrefsUtil.put(context, "CURRENT_MSSP_ID", response.getMsspID());

                ResultHolder.values.put("USER_MSSPID", response.getMsspID());
                ResultHolder.values.put("USER_MOBILE", response.getMobile());
                ResultHolder.values.put("USER_NAME", response.getName());

                ResultDispatcher.dispatch(2114, null,handler);
            }

        } catch (Exception e) {
            ResultDispatcher.dispatchError(new SignetException(e.getMessage()), handler);

        } finally {
            SdkEnvironment.release();
        }

        // As in PrecheckTask, quitSafely before loop lets loop deliver the messages already due
        // and then return.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
