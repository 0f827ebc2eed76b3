/*
 * Built from the signet core's results, then completed by CertModel.postSigned with the client id,
 * openId and business group before it is posted as JSON.
 */
package cn.org.bjca.sdk.core.inner.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The signed items submitted together, with the certificate and group they belong to.
 */
public class SignedBatchBean implements Serializable {
    private String clientId;
    private String openId;
    /**
     * Must match the group the data was loaded from; CertModel takes it from its last loadSignData
     * call.
     */
    private String businessGroupId;
    private List<SignedBean> signedDataList;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setBusinessGroupId(String businessGroupId) {
        this.businessGroupId = businessGroupId;
    }

    public void setSignedDataList(List<SignedBean> signedDataList) {
        this.signedDataList = signedDataList;
    }
}
