/*
 * Static helpers: Base64 through BouncyCastle's encoder, and a test that treats null and
 * whitespace-only strings as empty, so "  " gives true.
 */
package cn.org.bjca.signet.component.core.utils;

import org.bouncycastle.util.encoders.Base64;

public final class CodecUtil {

    private CodecUtil() {
    }

    public static String encodeBase64(byte[] data) {
        return Base64.toBase64String(data);
    }

    public static byte[] decodeBase64(String data) {
        return Base64.decode(data);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
