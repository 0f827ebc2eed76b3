/*
 * Stand-in for the BJCA MSSP client algorithm library (cn.org.bjca.mssp.clientalg, a vendor
 * library that can't be had): SM2 public point and verification of an SM2 signature over a
 * precomputed digest e = SM3(Z || M), computed with BouncyCastle's curve arithmetic.
 */
package cn.org.bjca.mssp.clientalg.util;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.security.PublicKey;

public final class SEMSM2Util {

    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");

    private SEMSM2Util() {
    }

    /** The public point of an SM2 public key. */
    public static ECPoint getPoint(PublicKey publicKey) {
        if (publicKey instanceof org.bouncycastle.jce.interfaces.ECPublicKey) {
            return SM2.getCurve().importPoint(((org.bouncycastle.jce.interfaces.ECPublicKey) publicKey).getQ()).normalize();
        }
        java.security.spec.ECPoint w = ((java.security.interfaces.ECPublicKey) publicKey).getW();
        return SM2.getCurve().createPoint(w.getAffineX(), w.getAffineY());
    }

    /**
     * Checks an SM2 signature (DER SEQUENCE of r, s) over the digest e with the public key:
     * t = r + s, (x1, y1) = sG + tP, valid when (e + x1) mod n = r.
     */
    public static boolean verify(PublicKey publicKey, byte[] signature, byte[] hash) {
        try {
            ASN1Sequence seq = ASN1Sequence.getInstance(signature);
            BigInteger r = ASN1Integer.getInstance(seq.getObjectAt(0)).getValue();
            BigInteger s = ASN1Integer.getInstance(seq.getObjectAt(1)).getValue();
            BigInteger n = SM2.getN();
            if (r.signum() <= 0 || r.compareTo(n) >= 0 || s.signum() <= 0 || s.compareTo(n) >= 0) {
                return false;
            }
            BigInteger t = r.add(s).mod(n);
            if (t.signum() == 0) {
                return false;
            }
            ECPoint p = getPoint(publicKey);
            ECPoint x1y1 = ECAlgorithms.sumOfTwoMultiplies(SM2.getG(), s, p, t).normalize();
            if (x1y1.isInfinity()) {
                return false;
            }
            BigInteger e = new BigInteger(1, hash);
            return e.add(x1y1.getAffineXCoord().toBigInteger()).mod(n).equals(r);
        } catch (Exception e) {
            return false;
        }
    }
}
