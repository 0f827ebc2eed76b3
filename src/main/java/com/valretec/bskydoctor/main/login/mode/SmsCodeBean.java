/*
 * Only the nested DataBean holds fields, the ID card number and user name, each with a getter and
 * setter; the outer class declares no members of its own.
 */
package com.valretec.bskydoctor.main.login.mode;

import java.io.Serializable;

/**
 * 注册验证码结果:该手机号已登记的身份证号和姓名(加密)
 */
public class SmsCodeBean implements Serializable {

    public static class DataBean implements Serializable {
        private String idCard;
        private String userName;

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
