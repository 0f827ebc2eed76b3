/*
 * Sends a reactivation request for the current user, carrying the app id, device info and current
 * MSSP id. The response is not read, no Handler is told, any exception is only printed, and
 * SdkEnvironment is neither set up nor released here.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.protocols.ReActiveRequest;
import cn.org.bjca.signet.component.core.bean.protocols.ReActiveResponse;
import cn.org.bjca.signet.component.core.utils.NetUtil;
import cn.org.bjca.signet.component.core.utils.PrefsUtil;
import cn.org.bjca.signet.component.core.utils.ResultDispatcher;

public final class ReactivateTask implements Runnable {
    private Context context;

    private ReactivateTask() {
    }

    public ReactivateTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        String url = "m/reactive";
        try {
            ReActiveRequest request = new ReActiveRequest();
            request.setAppId(PrefsUtil.get(context, "APP_ID"));
            request.setDeviceInfo(ResultDispatcher.deviceInfo(context));
            request.setMsspID(PrefsUtil.get(context, "CURRENT_MSSP_ID"));

            NetUtil.post(context, url, request, ReActiveResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
