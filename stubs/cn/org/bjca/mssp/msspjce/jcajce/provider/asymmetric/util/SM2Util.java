/*
 * Stand-in for the BJCA MSSP JCE library (cn.org.bjca.mssp.msspjce, a vendor library that can't
 * be had): the SM2 signature preprocessing e = SM3(Z || M), with BouncyCastle's SM3.
 */
package cn.org.bjca.mssp.msspjce.jcajce.provider.asymmetric.util;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

public final class SM2Util {

    /** the default signer id of GM/T 0009 */
    private static final byte[] DEFAULT_ID = "1234567812345678".getBytes();

    private SM2Util() {
    }

    /**
     * Z = SM3(ENTL || ID || a || b || xG || yG || xA || yA) with the default id, then
     * e = SM3(Z || data).
     */
    public static byte[] SM3ForSignature(byte[] data, ECPoint point) {
        X9ECParameters sm2 = GMNamedCurves.getByName("sm2p256v1");
        ECPoint p = point.normalize();
        SM3Digest digest = new SM3Digest();
        int entl = DEFAULT_ID.length * 8;
        digest.update((byte) (entl >> 8));
        digest.update((byte) entl);
        digest.update(DEFAULT_ID, 0, DEFAULT_ID.length);
        add(digest, sm2.getCurve().getA().toBigInteger());
        add(digest, sm2.getCurve().getB().toBigInteger());
        add(digest, sm2.getG().getAffineXCoord().toBigInteger());
        add(digest, sm2.getG().getAffineYCoord().toBigInteger());
        add(digest, p.getAffineXCoord().toBigInteger());
        add(digest, p.getAffineYCoord().toBigInteger());
        byte[] z = new byte[32];
        digest.doFinal(z, 0);

        digest.update(z, 0, z.length);
        digest.update(data, 0, data.length);
        byte[] e = new byte[32];
        digest.doFinal(e, 0);
        return e;
    }

    private static void add(SM3Digest digest, java.math.BigInteger value) {
        byte[] bytes = BigIntegers.asUnsignedByteArray(32, value);
        digest.update(bytes, 0, bytes.length);
    }
}
