/*
 * Serializable value object for one resident's basic data: id, resident code, name, sex, age, ID
 * card number and current address. It has only plain getters and setters, performs no checks or
 * conversion, and keeps every field as a string.
 */
package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;

public class ResidentInfoVo implements Serializable {
    /**
     * A separate value from code. Callers must not use one in place of the other.
     */
    private String id;
    private String code;//居民编码
    private String name;
    private String sex;
    /**
     * Kept as a string, so any arithmetic on it needs the caller to parse it first.
     */
    private String age;
    private String idcard;//身份证号
    private String currentAddress;//现住址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }
}
