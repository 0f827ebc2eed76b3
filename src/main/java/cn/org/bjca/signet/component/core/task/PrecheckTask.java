/*
 * Asks the server, before registration or activation, which path the user should take, then starts
 * the matching follow-on task on a new thread. The request holds the app id and device info, plus
 * either the activation code or the user's identity data, depending on the request code kept in
 * ResultHolder. AUTHCODE_RIGHT leads to RegisterWithAuthCodeTask, NO_USER to code 2025, and any
 * other result to ActivateTask; server errors are reported through the Handler.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.ActiveCodeBean;
import cn.org.bjca.signet.component.core.bean.params.UserInfoBean;
import cn.org.bjca.signet.component.core.bean.protocols.PrecheckRequest;
import cn.org.bjca.signet.component.core.bean.protocols.PrecheckResponse;
import cn.org.bjca.signet.component.core.constant.CoreConstants;
import cn.org.bjca.signet.component.core.constant.StorageConstants;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.result.ResultHolder;
import cn.org.bjca.signet.component.core.utils.CodecUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.NetUtil;
import cn.org.bjca.signet.component.core.utils.PrefsUtil;
import cn.org.bjca.signet.component.core.utils.ResultDispatcher;
import cn.org.bjca.signet.component.core.utils.SdkEnvironment;

/**
 * 注册或激活时的预检查操作
 */
public final class PrecheckTask implements CoreConstants, StorageConstants,Runnable{

    private Context context;
    private Handler handler;
    private Bundle bundle;


    public PrecheckTask(Context mContext, Handler handler, Bundle mBundle) {
        this.context = mContext;
        this.handler = handler;
        this.bundle = mBundle;
        SdkEnvironment.init(context);
    }

    @Override
    public final void run() {

        // Looper.prepare gives this worker thread a message queue for the length of run; it throws
        // if the thread already has one, so each run needs a fresh thread.
        Looper.prepare();
        String url = "m2/precheck";

        try {
            PrecheckRequest request=new PrecheckRequest();

            request.setAppId(PrefsUtil.get(context,"APP_ID"));
            request.setDeviceInfo(ResultDispatcher.deviceInfo(context));

            // String.valueOf turns a missing REQ_CODE into "null", which makes parseInt throw; the
            // generic catch below then reports it as an error.
            String reqCode = String.valueOf(ResultHolder.values.get("REQ_CODE"));
            switch(Integer.parseInt(reqCode)){

                // Codes 1003 and 1005 add the activation code, and 1012 adds identity data; for
                // any other code the request carries only the app id and device info.
                case 1003:
                case 1005:

                    ActiveCodeBean active=JsonUtil.fromJson(bundle.getString("BUNDLE_KEY_ACTIVE_CODE"), ActiveCodeBean.class);
                    // Only operType ActiveEnterprise or ActiveEnterpriseOperator, in any case,
                    // gives ENTERPRISE; a missing or different code gives PERSONAL.
                    request.setUserType(active!=null &&(active.getOperType().equalsIgnoreCase("ActiveEnterprise")
                            ||active.getOperType().equalsIgnoreCase("ActiveEnterpriseOperator"))?
                            "ENTERPRISE":"PERSONAL");

                    // The activation code is serialised again and base64-encoded from its UTF-8
                    // bytes; if no code was parsed, an empty string is sent.
                    request.setAuthCode(active!=null?CodecUtil.encodeBase64(JsonUtil.toJson(active).getBytes("utf-8")):"");

                    break;

                case 1012:

                    UserInfoBean user=new UserInfoBean();
                    user.setName(bundle.getString("BUNDLE_KEY_USER_NAME"));
                    user.setIdCard(bundle.getString("BUNDLE_KEY_USER_CARDNUMBER"));
                    user.setIdCardType(bundle.getString("BUNDLE_KEY_CARD_TYPE"));
                    user.setIdCardPositivePicture(bundle.getString("BUNDLE_KEY_IDCARD_POSPIC_FIELD"));
                    user.setIdCardNegtivePicture(bundle.getString("BUNDLE_KEY_IDCARD_NEGPIC_FIELD"));

                    request.setUserInfo(user);
                    request.setUserType("PERSONAL");

                    break;

            }

            PrecheckResponse response = NetUtil.post(context, url,
                                                                            JsonUtil.toJson(request),
                                                                            PrecheckResponse.class);

            if (response.getErrCode().equalsIgnoreCase("0")) {

                Thread tmp_thread;

                if (response.getResult().equalsIgnoreCase("AUTHCODE_RIGHT")) {

                    // The follow-on task is built, and so calls SdkEnvironment.init, before this
                    // task's finally block calls release; its thread is kept in
                    // SignetCoreApiActivity.taskThread.
                    tmp_thread = new Thread(new RegisterWithAuthCodeTask(context, handler, bundle));

                    SignetCoreApiActivity.taskThread = tmp_thread;

                    tmp_thread.start();

                } else if (response.getResult().equalsIgnoreCase("NO_USER")) {

                    ResultDispatcher.dispatch(2025,null,handler);

                } else {

                    tmp_thread = new Thread(new ActivateTask(context, handler, bundle));

                    SignetCoreApiActivity.taskThread = tmp_thread;

                    tmp_thread.start();
                }

            } else if(response.getErrCode().equalsIgnoreCase("0x80001009")){

                // This server code is passed on with its own code and message, while other
                // non-zero codes are replaced by 0x81100002 below.
                throw new SignetException(response.getErrCode(), response.getErrMsg());
            }else {

                ResultHolder.values.put("ERR_CODE", "0x81100002");
                ResultHolder.values.put("ERR_MSG", response.getErrMsg());
                ResultDispatcher.dispatch(2111, null,handler);
            }

        } catch (SignetException e) {

            ResultDispatcher.dispatchError(e, handler);
        } catch (Exception e) {

            ResultDispatcher.dispatchError(new SignetException(e.getMessage()), handler);

        }finally {

            SdkEnvironment.release();
        }

        // quitSafely is requested before loop, so loop handles only the messages already due and
        // then returns, letting the thread finish.
        Looper.myLooper().quitSafely();
        Looper.loop();

    }


}
