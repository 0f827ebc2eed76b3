/*
 * Holds one name and text pair for an extra finding on the follow-up input form, kept in the other
 * list of HyDbFollowUpInVM, with plain accessors and no checks.
 */
package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

import java.io.Serializable;

public class OtherInVM implements Serializable {
    private String attrName;
    private String otherText;

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
    }

    public String getOtherText() {
        return otherText;
    }
}
