package cn.org.bjca.sdk.core.values;

/**
 * Base address of the CA's service for each environment.
 */
public final class EnvCheck {

    private EnvCheck() {
    }

    public static String getUrlByEnvType(EnvType envType) {
        if (envType == EnvType.INTEGRATE) {
            return "https://sign-test.bjca.example/";
        }
        return "https://sign.bjca.example/";
    }
}
