/*
 * Stand-in for the BJCA MSSP JCE provider (cn.org.bjca.mssp.msspjce, a vendor library that can't
 * be had): a JCE provider named "MSSP" offering CertificateFactory "X509" for RSA and SM2
 * certificates, handed on to BouncyCastle's X.509 parser.
 */
package cn.org.bjca.mssp.msspjce.jce.provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Provider;

public final class MSSPProvider extends Provider {

    /** BouncyCastle's key converters are set up by building its provider once (it is not registered). */
    private static final Provider KEY_CONVERTERS = new BouncyCastleProvider();

    public MSSPProvider() {
        super("MSSP", 1.0, "MSSP certificate provider");
        put("CertificateFactory.X509", "org.bouncycastle.jcajce.provider.asymmetric.x509.CertificateFactory");
        put("Alg.Alias.CertificateFactory.X.509", "X509");
    }
}
