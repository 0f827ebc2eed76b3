package cn.org.bjca.sdk.core.kit;

/**
 * Entry point of the signing SDK.
 */
public final class BJCASDK {

    private static final SDKManager MANAGER = new SDKManager();

    private BJCASDK() {
    }

    public static SDKManager getInstance() {
        return MANAGER;
    }
}
