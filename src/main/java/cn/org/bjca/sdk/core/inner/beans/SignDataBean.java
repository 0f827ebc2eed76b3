package cn.org.bjca.sdk.core.inner.beans;

import java.io.Serializable;

/**
 * One item to be signed: its unique id and the text to sign.
 */
public class SignDataBean implements Serializable {
    private String uniqueId;
    private String data;

    public String getUniqueId() {
        return uniqueId;
    }

    public String getData() {
        return data;
    }
}
