package com.valretec.bskydoctor.main.workplatform.mail.bean;

import java.io.Serializable;

public class MailBean implements Serializable {
    private int total;//未读数

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
