/*
 * Carries the basic details of a follow-up person as seven String fields, with plain getters and
 * setters and no checks.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

public class FollowUserInfo implements Serializable {
    private String id;
    private String name;
    /**
     * Sex is free text, with no fixed set of values enforced here.
     */
    private String sex;
    /**
     * Age is a String, so it is neither numeric nor range-checked; callers must parse it before
     * doing arithmetic.
     */
    private String age;
    private String idCard;
    private String tel;
    private String currentAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }
}
