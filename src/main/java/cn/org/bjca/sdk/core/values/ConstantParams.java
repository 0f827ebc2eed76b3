package cn.org.bjca.sdk.core.values;

public final class ConstantParams {
    /** The QR code could not be read or names no known template. */
    public static final int QR_ANALYZE_ERROR = 1007;

    private ConstantParams() {
    }
}
