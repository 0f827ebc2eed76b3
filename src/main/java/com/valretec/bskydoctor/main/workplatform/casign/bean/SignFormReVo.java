/*
 * Serializable result item holding two strings, a sign id and a unique id, each set and read
 * through plain accessors without checks.
 */
package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;

public class SignFormReVo implements Serializable {
    private String signId;
    private String uniqueId;

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
