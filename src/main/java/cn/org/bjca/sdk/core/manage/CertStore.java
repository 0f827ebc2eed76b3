package cn.org.bjca.sdk.core.manage;

import android.content.Context;

import cn.org.bjca.sdk.core.inner.model.CertModel;
import cn.org.bjca.sdk.core.inner.values.SdkConfig;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the one CertModel of the app and the values every request to the CA carries (client id,
 * device id, SDK version).
 */
public final class CertStore {

    private static CertModel certModel;

    private CertStore() {
    }

    public static synchronized CertModel getCertModel(Context context) {
        PrefsStore.init(context);
        if (certModel == null || !certModel.belongsTo(context)) {
            certModel = new CertModel(context.getApplicationContext());
        }
        return certModel;
    }

    /** The model of the certificate in use (null before any getCertModel). */
    public static CertModel getCurrent() {
        return certModel;
    }

    public static void setClientId(String clientId) {
        PrefsStore.put("clientId", clientId);
    }

    public static String getClientId() {
        return PrefsStore.get("clientId");
    }

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("clientId", getClientId());
        headers.put("version", "2.2.1");
        headers.put("os", "android");
        Context context = SdkConfig.getInstance().getContext();
        if (context != null) {
            headers.put("deviceId", DeviceUtil.getDeviceId(context));
        }
        return headers;
    }

    public static String getHead() {
        return JsonUtils.getJsonFromMap(getHeaders());
    }
}
