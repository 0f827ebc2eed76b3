package cn.org.bjca.sdk.core.manage;

import android.content.Context;

/**
 * Operations on what the certificate page stores on the device.
 */
public final class CertOperations {

    private CertOperations() {
    }

    /** The cookie the page saved with saveCookie. */
    public static String getCookie(Context context) {
        PrefsStore.init(context);
        return PrefsStore.get("cookie");
    }
}
