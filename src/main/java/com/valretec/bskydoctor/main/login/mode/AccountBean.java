/*
 * Holds a phone number check result: the phone plus any ID card number and user name already
 * registered to it. It has only getters, so the fields are filled by reflective parsing.
 */
package com.valretec.bskydoctor.main.login.mode;

import java.io.Serializable;

/**
 * 手机号校验结果(10002)
 */
public class AccountBean implements Serializable {
    private String phone;
    /**
     * 该手机号已登记的身份证号、姓名(加密)，没有时为空
     */
    private String idCard;
    private String userName;

    public String getPhone() {
        return phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getUserName() {
        return userName;
    }
}
