package com.valretec.bskydoctor.main.workplatform.residentmanage.entity;

import java.io.Serializable;

/**
 * One filter button: the label shown and the code sent for it.
 */
public class ButtonContentEntity implements Serializable {
    private String label;
    private String content;

    public ButtonContentEntity(String label, String content) {
        this.label = label;
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }
}
