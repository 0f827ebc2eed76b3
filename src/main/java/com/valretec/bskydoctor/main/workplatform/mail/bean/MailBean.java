/*
 * Serializable value holder that pairs a message category with its unread count; the count can be
 * read and set, but the category can only be read.
 */
package com.valretec.bskydoctor.main.workplatform.mail.bean;

import java.io.Serializable;

public class MailBean implements Serializable {
    private int total;//未读数
    private String newsTitleType;//消息种类

    public String getNewsTitleType() {
        return newsTitleType;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
