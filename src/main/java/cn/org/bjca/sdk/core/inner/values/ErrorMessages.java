/*
 * Fixed Chinese failure texts: an empty client id, no local certificate, unparseable data, and a
 * QR code that is malformed, fails its signature check or has an unsupported type.
 */
package cn.org.bjca.sdk.core.inner.values;

public final class ErrorMessages {
    public static final String CLIENT_ID_EMPTY = "clientId不能为空";
    public static final String NO_CERT = "本地没有可用证书，请先下载证书";
    public static final String PARSE_ERROR = "数据解析失败";
    public static final String QR_FORMAT_INVALID = "二维码格式不正确";
    public static final String QR_SIGN_INVALID = "二维码签名验证失败";
    public static final String QR_TEMPLATE_INVALID = "二维码类型不支持";

    private ErrorMessages() {
    }
}
