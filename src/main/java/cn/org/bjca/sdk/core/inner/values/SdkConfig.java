package cn.org.bjca.sdk.core.inner.values;

import android.content.Context;

import cn.org.bjca.sdk.core.inner.beans.TempBean;
import cn.org.bjca.sdk.core.manage.PrefsStore;
import cn.org.bjca.sdk.core.values.EnvType;

/**
 * The SDK's settings for this process: environment, client id, state of the certificate
 * operation in progress, and how signed data is submitted.
 */
public final class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();

    private Context context;
    private EnvType envType = EnvType.PUBLIC;
    private String clientId;
    private boolean pinSaved;
    private boolean certReady;
    private TempBean tempBean;

    /**
     * How the signed data is submitted, as the server's sign-id answer says ("signId" or another
     * mode). Set by SignFlow.requestSignId.
     */
    public String signSurface;

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
            PrefsStore.init(context);
        }
    }

    public void init(Context context, String clientId) {
        init(context);
        this.clientId = clientId;
    }

    public Context getContext() {
        return context;
    }

    public String getClientId() {
        return clientId;
    }

    public void setEnvType(EnvType envType) {
        this.envType = envType;
    }

    public EnvType getEnvType() {
        return envType;
    }

    public void setPinSaved(boolean pinSaved) {
        this.pinSaved = pinSaved;
    }

    public void setCertReady(boolean certReady) {
        this.certReady = certReady;
    }

    public TempBean getTempBean() {
        return tempBean;
    }

    public void setTempBean(TempBean tempBean) {
        this.tempBean = tempBean;
    }

    /** The user id (msspId) of the certificate in use. */
    public String getCurrentId() {
        return PrefsStore.get("msspId");
    }
}
