package cn.org.bjca.sdk.core.values;

/**
 * Cloud-certificate environment the SDK talks to.
 */
public enum EnvType {
    /** the CA's public (production) service */
    PUBLIC,
    /** the CA's integration (test) service */
    INTEGRATE
}
