/*
 * Push SDK intent service in which only the client-id callback does any work: it uploads the id to
 * the server through DoctorApi and keeps it in UserPrefs. The other callbacks have empty bodies.
 */
package com.valretec.bskydoctor.service;

import android.content.Context;
import android.text.TextUtils;

import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class PushDetailService extends GTIntentService {
    /**
     * 收到 cid：已登录且本地尚未保存 cid 时上传到服务器，然后保存到本地
     */
    @Override
    public void onReceiveClientId(Context context, String s) {
        LogUtil.log("onReceiveClientId -> clientid = " + s);
        // Because setClientId below runs on every call, once an id has been saved, a later
        // different id is stored locally but not sent to the server.
        if (!TextUtils.isEmpty(UserPrefs.getLoginMark(context)) && TextUtils.isEmpty(UserPrefs.getClientId(context))){
            DoctorApi doctorApi = new DoctorApi(context);
            doctorApi.pushGetuiClientId(s);
        }
        UserPrefs.setClientId(context,s);
    }

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

}
