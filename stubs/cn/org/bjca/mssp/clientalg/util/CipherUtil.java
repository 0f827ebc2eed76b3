/*
 * Stand-in for the BJCA MSSP client algorithm library (cn.org.bjca.mssp.clientalg, a vendor
 * library that can't be had): message digests, computed with BouncyCastle.
 */
package cn.org.bjca.mssp.clientalg.util;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SM3Digest;

public final class CipherUtil {

    private CipherUtil() {
    }

    /** Digest of data with alg: "SHA1", "SHA256" or "SM3" (case and a '-' ignored). */
    public static byte[] hash(String alg, byte[] data) throws Exception {
        String name = alg.toUpperCase().replace("-", "");
        Digest digest;
        if (name.equals("SHA1")) {
            digest = new SHA1Digest();
        } else if (name.equals("SHA256")) {
            digest = new SHA256Digest();
        } else if (name.equals("SM3")) {
            digest = new SM3Digest();
        } else {
            throw new Exception("hash alg not support: " + alg);
        }
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }
}
