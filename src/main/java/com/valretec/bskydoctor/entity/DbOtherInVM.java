/*
 * Stores two free-text strings, a further risk-factor name and a remark, behind plain accessors;
 * either may be null, and nothing here validates or trims them.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

public class DbOtherInVM implements Serializable {
    private String attrName;//其他危险因素
    private String otherText;//其他备注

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
