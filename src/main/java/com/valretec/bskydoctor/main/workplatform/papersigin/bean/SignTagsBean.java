/*
 * Serializable holder for one sign tag's display name, with a single unchecked getter and setter
 * pair.
 */
package com.valretec.bskydoctor.main.workplatform.papersigin.bean;

import java.io.Serializable;

public class SignTagsBean implements Serializable {
    private String dictName;//标签名称

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
