/*
 * Handles messages for SignDataActivity through a WeakReference, so queued messages do not hold
 * the activity in memory, and messages that arrive after it is gone are dropped. Message 1005
 * shows the loading dialog if one exists, sets the activity's mStep to 1 and asks the CertModel to
 * load signing data for the message text. Message 1007 is passed to batchSignSuccess.
 */
package cn.org.bjca.sdk.core.presenter;

import android.os.Handler;
import android.os.Message;

import cn.org.bjca.sdk.core.manage.CertStore;
import cn.org.bjca.sdk.core.activity.SignDataActivity;
import cn.org.bjca.sdk.core.inner.model.CertModel;

import java.lang.ref.WeakReference;

public class SignDataHandler extends Handler {
    private WeakReference<SignDataActivity> activityRef;

    public SignDataHandler(SignDataActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        final SignDataActivity activity = activityRef.get();
        if(activity == null){
            return;
        }
        switch (msg.what) {
            //加载签名数据
            case 1005:
                // String.valueOf turns a null obj into the text "null" rather than throwing.
                final String message = String.valueOf(msg.obj);
                activityRef.get().mStep = 1;
                CertModel certOp = CertStore.getCertModel(activityRef.get());
                if (activity.mLoadingDialog != null) {
                    activity.mLoadingDialog.show();
                }
                certOp.loadSignData(activityRef.get(), message);
                break;
            //批量签署数据
            case 1007:
                activityRef.get().batchSignSuccess(msg);
                break;
            default:
                break;
        }
    }

    public void release(){
        // A null token removes every pending callback and message on this handler.
        removeCallbacksAndMessages(null);
        // After clearing, get() returns null, so any message still delivered stops at the null
        // check.
        activityRef.clear();
    }
}
