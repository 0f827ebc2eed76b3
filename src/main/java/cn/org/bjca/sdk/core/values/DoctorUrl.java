package cn.org.bjca.sdk.core.values;

import android.content.Context;

import cn.org.bjca.sdk.core.inner.values.SdkConfig;

/**
 * Addresses of the CA's doctor service, on the base of the chosen environment.
 */
public final class DoctorUrl {

    private static DoctorUrl instance;

    private DoctorUrl() {
    }

    public static synchronized DoctorUrl getInstance(Context context) {
        SdkConfig.getInstance().init(context);
        if (instance == null) {
            instance = new DoctorUrl();
        }
        return instance;
    }

    private String base() {
        return EnvCheck.getUrlByEnvType(SdkConfig.getInstance().getEnvType());
    }

    public String getUserInfo() {
        return base() + "cloudsign/userInfo";
    }

    public String getSignId() {
        return base() + "cloudsign/getSignId";
    }

    public String getSignData() {
        return base() + "cloudsign/getSignData";
    }

    public String submitSignResultBySignId() {
        return base() + "cloudsign/submitBySignId";
    }

    public String verifyBatchSignedDatas() {
        return base() + "cloudsign/verifyBatch";
    }

    /** The certificate page (served by the CA) that CertMainActivity shows. */
    public String getCertPage() {
        return base() + "h5/index.html";
    }

    /** Base of the signet (key and certificate) service. */
    public String getSignetServer() {
        return base() + "MSSPServer/";
    }
}
