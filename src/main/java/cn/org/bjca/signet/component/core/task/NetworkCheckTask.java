/*
 * Checks whether the configured server can be reached and reports through the Handler: code 2112
 * when it is reachable, otherwise an error code and message in ResultHolder followed by code 2111.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.constant.CoreConstants;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.result.ResultHolder;
import cn.org.bjca.signet.component.core.utils.NetUtil;
import cn.org.bjca.signet.component.core.utils.PrefsUtil;
import cn.org.bjca.signet.component.core.utils.ResultDispatcher;
import cn.org.bjca.signet.component.core.utils.SdkEnvironment;

public final class NetworkCheckTask implements CoreConstants,Runnable{

    private Context context;

    private Handler handler;

    private NetworkCheckTask(){}

    public NetworkCheckTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        SdkEnvironment.init(context);
    }

    @Override
    public final void run() {

        try{

            // Removing "/MSSPServer/" means only the rest of the stored server URL is probed.
            String serUrl=PrefsUtil.get(context, "SERV_URL").replace("/MSSPServer/","");

            if(NetUtil.isReachable(serUrl)){

                ResultDispatcher.dispatch(2112, null,handler);
            }else {
                ResultHolder.values.put("ERR_CODE", "0x18000002");
                ResultHolder.values.put("ERR_MSG", "网络不可用，请检查网络设置");
                ResultDispatcher.dispatch(2111, null,handler);
            }

        }catch(Exception e){
            // Any exception here, from the URL lookup or the probe, is wrapped in a
            // SignetException that keeps only its message.
            ResultDispatcher.dispatchError(new SignetException(e.getMessage()), handler);
        }finally{
            SdkEnvironment.release();
        }
    }


}
