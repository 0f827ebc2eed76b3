/*
 * Sets up the app-wide libraries when Android creates the Application. It initializes
 * DictionaryApi and a NimSdkInitializer. It calls the push PushManager and initUiKit only in the
 * main process. It then configures sharing, the WeChat credentials and UMConfigure analytics.
 * attachBaseContext runs before onCreate and installs MultiDex there, so secondary dex classes can
 * be loaded by the time onCreate reaches the libraries.
 */
package com.valretec.bskydoctor.main;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.valretec.bskydoctor.service.PushDetailService;
import com.valretec.bskydoctor.service.PushThirdService;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.DictionaryApi;
import com.igexin.sdk.PushManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class BskyApplication extends Application {
    private static final String TAG = "BskyApplication";
    private NimSdkInitializer pushManager;

    @Override
    public void onCreate() {
        super.onCreate();
        DictionaryApi.getInstance().init(getApplicationContext());

        pushManager = new NimSdkInitializer(this);
        //初始化网易云
        pushManager.initNim();
        // Android gives each process of the app its own Application instance. This check limits
        // push registration and UI-kit setup to the main process, so other processes do not repeat
        // that work.
        if (isMainProcess()){
            //初始化个推
            PushManager.getInstance().initialize(getApplicationContext(), PushThirdService.class);
            PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushDetailService.class);
            //初始化云信消息
            pushManager.initUiKit();
        }
        //微信分享
        UMShareAPI.get(this);
        PlatformConfig.setWeixin(CommonInfo.WeixinAppIdHolder.APP_ID, CommonInfo.WeixinSecretHolder.APP_SECRET);
        //初始化友盟统计
        MultiDex.install(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        MultiDex.install(this);
    }

    public boolean isMainProcess() {
        // The main process is named after the package, so a process with any other name gives
        // false.
        return getPackageName().equals(CommonUtils.getProcessName(this));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
