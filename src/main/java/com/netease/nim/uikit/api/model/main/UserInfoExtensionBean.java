/*
 * Serializable holder for three string values (an id card, a profession type and an age), read and
 * written through plain getters and setters, with toString printing all three.
 */
package com.netease.nim.uikit.api.model.main;

import java.io.Serializable;

public class UserInfoExtensionBean implements Serializable {



    /**
     * Values that professionType can be compared against; setProfessionType does not restrict it
     * to these two.
     */
    public final static String PROFESSION_TYPE_DOCTOR = "1";
    public final static String PROFESSION_TYPE_RESIDENT = "2";


    private String idcard;
    private String professionType;
    private String age;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getProfessionType() {
        return professionType;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    @Override
    public String toString() {
        return "UserInfoExtensionBean{" +
                "idcard='" + idcard + '\'' +
                ", professionType='" + professionType + '\'' +
                ", age='" + age + '\'' +
                '}';
    }
}
