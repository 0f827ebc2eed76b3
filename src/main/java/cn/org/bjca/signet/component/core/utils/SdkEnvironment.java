package cn.org.bjca.signet.component.core.utils;

import android.content.Context;
import android.os.Environment;

import cn.org.bjca.signet.component.core.constant.StorageConstants;

import java.io.File;

/**
 * Set up before a task runs and released after it: keeps the application context while tasks are
 * open and makes the folder of the current user's local signature records
 * (ROOT_DIR/appId/first 9 characters of msspId).
 */
public final class SdkEnvironment {

    private static Context appContext;
    private static int openTasks;

    private SdkEnvironment() {
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        openTasks++;
        String appId = PrefsUtil.get(appContext, "APP_ID");
        String msspId = PrefsUtil.get(appContext, "CURRENT_MSSP_ID");
        if (appId != null && msspId != null && msspId.length() >= 9) {
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + StorageConstants.ROOT_DIR
                    + "/" + appId + "/" + msspId.substring(0, 9));
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
        }
    }

    public static synchronized void release() {
        if (openTasks > 0) {
            openTasks--;
        }
        if (openTasks == 0) {
            appContext = null;
        }
    }
}
