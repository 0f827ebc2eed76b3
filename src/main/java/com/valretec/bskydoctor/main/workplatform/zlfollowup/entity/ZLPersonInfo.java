package com.valretec.bskydoctor.main.workplatform.zlfollowup.entity;

import java.io.Serializable;

/**
 * A resident found by the ZL person search (11003); personId is the id the ZL follow-up calls take.
 */
public class ZLPersonInfo implements Serializable {
    private String personId;//居民ID
    private String name;//姓名
    private String gender;//性别 1男 2女
    private String age;//年龄
    private String cardId;//身份证号
    private String address;//现住址

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
