/*
 * Stand-in for the BJCA MSSP client algorithm library (cn.org.bjca.mssp.clientalg, a vendor
 * library that can't be had): byte array comparison.
 */
package cn.org.bjca.mssp.clientalg.util;

public final class ByteArrayUtil {

    private ByteArrayUtil() {
    }

    /** true when both arrays hold the same bytes (constant time for equal lengths). */
    public static boolean equalValue(byte[] a, byte[] b) {
        return java.security.MessageDigest.isEqual(a, b);
    }
}
