/*
 * Stand-in for the BJCA MSSP client algorithm library (cn.org.bjca.mssp.clientalg, a vendor
 * library that can't be had): unsigned big-integer encoding.
 */
package cn.org.bjca.mssp.clientalg.util;

import java.math.BigInteger;

public final class EncodeUtil {

    private EncodeUtil() {
    }

    /** The bytes read as an unsigned big-endian number. */
    public static BigInteger byteArray2BigInteger(byte[] data) {
        return new BigInteger(1, data);
    }

    /** The number's unsigned big-endian bytes, without a leading sign byte. */
    public static byte[] bigInteger2ByteArray(BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) {
            byte[] out = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, out, 0, out.length);
            return out;
        }
        return bytes;
    }

    /** The number's unsigned bytes, left-padded with zeros to length. */
    public static byte[] bigInteger2ByteArray(BigInteger value, int length) {
        byte[] bytes = bigInteger2ByteArray(value);
        if (bytes.length >= length) {
            return bytes;
        }
        byte[] out = new byte[length];
        System.arraycopy(bytes, 0, out, length - bytes.length, bytes.length);
        return out;
    }
}
