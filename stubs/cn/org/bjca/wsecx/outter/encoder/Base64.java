/*
 * Stand-in for the BJCA WSecX security engine's Base64 codec (cn.org.bjca.wsecx, a vendor library
 * that can't be had), handed on to BouncyCastle.
 */
package cn.org.bjca.wsecx.outter.encoder;

public final class Base64 {

    private Base64() {
    }

    public static byte[] decode(String data) {
        return org.bouncycastle.util.encoders.Base64.decode(data);
    }
}
