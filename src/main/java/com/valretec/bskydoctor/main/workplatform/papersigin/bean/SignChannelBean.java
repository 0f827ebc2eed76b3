/*
 * Serializable holder for one sign-up channel's display name, with a single getter and setter
 * pair.
 */
package com.valretec.bskydoctor.main.workplatform.papersigin.bean;

import java.io.Serializable;

public class SignChannelBean implements Serializable {
    private String dictName;//渠道名称

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
