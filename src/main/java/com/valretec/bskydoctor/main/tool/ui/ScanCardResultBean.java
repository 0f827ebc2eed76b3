/*
 * Answer of the health card scan: code and msg describe the outcome, and data carries the
 * certificate number; each field has a getter and a setter.
 */
package com.valretec.bskydoctor.main.tool.ui;

import java.io.Serializable;

/**
 * 扫描健康卡结果(10037): data.zjhm 为证件号码
 */
public class ScanCardResultBean implements Serializable {
    private String code;
    private String msg;
    /**
     * Stays null unless it is set, so check it before calling getZjhm.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String zjhm;//证件号码

        public String getZjhm() {
            return zjhm;
        }

        public void setZjhm(String zjhm) {
            this.zjhm = zjhm;
        }
    }
}
