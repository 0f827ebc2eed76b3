/*
 * Plain holder for one local signature: the algorithm policy, the hash, the signature, the signing
 * certificate and the time signed as a long. Gson, as JsonUtil uses it, makes each field name,
 * spelled as it stands here, the JSON key, so renaming a field changes the written format.
 */
package cn.org.bjca.signet.component.core.bean.params;

/**
 * Record of one local signature, written beside the signed data.
 */
public class OfflineSignStoreBean {
    private String algoPolicy;
    private String hash;
    private String signatrue;
    private String signCert;
    private long signDate;

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public void setAlgoPolicy(String algoPolicy) {
        this.algoPolicy = algoPolicy;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getSignatrue() {
        return signatrue;
    }

    public void setSignatrue(String signatrue) {
        this.signatrue = signatrue;
    }

    public String getSignCert() {
        return signCert;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }

    public long getSignDate() {
        return signDate;
    }

    public void setSignDate(long signDate) {
        this.signDate = signDate;
    }
}
