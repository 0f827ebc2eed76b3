package cn.org.bjca.sdk.core.kit;

/**
 * Receives the outcome of an asynchronous SDK call, as JSON.
 */
public interface OperateListener {
    void callback(String json);
}
