package cn.org.bjca.sdk.core.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.manage.PrefsStore;

import java.util.UUID;

/**
 * The id of this device as the CA knows it: the system's ANDROID_ID, or, where the system gives
 * none, an id made once and kept in the SDK store.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        PrefsStore.init(context);
        id = PrefsStore.get("deviceId");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            PrefsStore.put("deviceId", id);
        }
        return id;
    }
}
