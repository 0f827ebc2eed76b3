package cn.org.bjca.sdk.core.inner.values;

import android.text.TextUtils;

/**
 * Turns the status the CA's server sends into the code the SDK reports. The server answers "0"
 * (or "200") for success; an answer without a status is a parse error ("007x001"); every other
 * status is passed on as it is.
 */
public final class ErrorCode {

    private ErrorCode() {
    }

    public static String getErrorCode(String serverStatus) {
        if (TextUtils.isEmpty(serverStatus)) {
            return "007x001";
        }
        if ("200".equals(serverStatus)) {
            return "0";
        }
        return serverStatus;
    }
}
