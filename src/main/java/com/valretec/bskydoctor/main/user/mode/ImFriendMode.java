/*
 * Holds the parsed result of a friend lookup: a list of found users, each with an account, name
 * and mobile number, plus e-mail, icon and signature kept as untyped Object values. Both classes
 * are Serializable, so instances can travel in an intent or bundle.
 */
package com.valretec.bskydoctor.main.user.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 查找好友结果(/imsignal/find/userList)
 */
public class ImFriendMode implements Serializable {
    /**
     * Stays null until setData is called, so readers should expect a null list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * In FriendSearchActivity, accid is the value passed on to open a profile, and name and mobile
     * are what each result row shows.
     */
    public static class DataBean implements Serializable {
        private String accid;//云信账号
        private Object email;//邮箱
        private Object iocn;//头像
        private String mobile;//手机号
        private String name;//姓名
        private Object sign;//签名

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getIocn() {
            return iocn;
        }

        public void setIocn(Object iocn) {
            this.iocn = iocn;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getSign() {
            return sign;
        }

        public void setSign(Object sign) {
            this.sign = sign;
        }
    }
}
