package cn.org.bjca.sdk.core.utils.network;

import cn.org.bjca.sdk.core.utils.network.entity.HttpResultEntity;

/**
 * Result of one request to the CA, delivered on the main thread.
 */
public interface HttpResultListener {
    void onSuccess(HttpResultEntity result);

    void onFailure(HttpResultEntity result);
}
