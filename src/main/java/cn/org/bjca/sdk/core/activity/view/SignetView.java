package cn.org.bjca.sdk.core.activity.view;

/**
 * A signing screen: ends with the outcome code ("0" on success) and message.
 */
public interface SignetView {
    void onFinish(String code, String message, Object data);
}
