/*
 * Wraps a response as code, msg and data Strings with plain accessors. Because data is a String,
 * any nested payload stays raw text that has to be parsed separately.
 */
package com.valretec.bskydoctor.entity;

public class JsonBean {
    private String code;//返回码
    private String msg;//返回信息
    private String data;//返回数据

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
