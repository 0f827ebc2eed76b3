/*
 * Stand-in for the BJCA signet SDK's signing result bean (cn.org.bjca.signet.sdk, a vendor library
 * that can't be had): one signed item.
 */
package cn.org.bjca.signet.sdk;

import java.io.Serializable;

public class SignDataReturnInfo implements Serializable {
    private String businessId;
    private String signature;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
