/*
 * Stand-in for the BJCA WSecX security engine (cn.org.bjca.wsecx, a vendor library that can't be
 * had): verification of a signature with a certificate's public key (RSA: SHA1withRSA,
 * SM2: SM3withSM2), done with BouncyCastle.
 */
package cn.org.bjca.wsecx.outter;

import cn.org.bjca.wsecx.outter.encoder.Base64;

import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Signer;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.signers.RSADigestSigner;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.util.PublicKeyFactory;

public final class WSecurityEnginePackage {

    public static final WSecurityEnginePackage constainer = new WSecurityEnginePackage();

    private final WSecXAppInterface appInterface = new WSecXAppInterface();

    private WSecurityEnginePackage() {
    }

    public WSecXAppInterface loadWSecXAppInterface() {
        return appInterface;
    }

    public static final class WSecXAppInterface {

        private WSecXAppInterface() {
        }

        /**
         * true when signature is a valid signature of data by the key of the certificate
         * (Base64 DER). isHashed = true would mean data is already a digest, which this engine
         * does not take.
         */
        public boolean verifySignedData(String certBase64, byte[] data, byte[] signature, boolean isHashed) throws Exception {
            if (isHashed) {
                throw new Exception("hashed data not supported");
            }
            SubjectPublicKeyInfo keyInfo = Certificate.getInstance(Base64.decode(certBase64)).getSubjectPublicKeyInfo();
            CipherParameters key = PublicKeyFactory.createKey(keyInfo);
            Signer signer;
            if (X9ObjectIdentifiers.id_ecPublicKey.equals(keyInfo.getAlgorithm().getAlgorithm())
                    || GMObjectIdentifiers.sm2p256v1.equals(keyInfo.getAlgorithm().getParameters())) {
                signer = new SM2Signer();
            } else {
                signer = new RSADigestSigner(new SHA1Digest());
            }
            signer.init(false, key);
            signer.update(data, 0, data.length);
            return signer.verifySignature(signature);
        }
    }
}
