/*
 * Models the street-list response: code and msg describe the reply, and data lists streets, each
 * with a division id and name. StreetAdapter shows the names. Unlike AreaBean entries, a street
 * has no child list, so it is the last level of the region picker.
 */
package com.valretec.bskydoctor.main.login.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 街道(10034)
 */
public class StreetBean implements Serializable {
    private String code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String divisionId;//区划id
        private String divisionName;//区划名称

        public String getDivisionId() {
            return divisionId;
        }

        public void setDivisionId(String divisionId) {
            this.divisionId = divisionId;
        }

        public String getDivisionName() {
            return divisionName;
        }

        public void setDivisionName(String divisionName) {
            this.divisionName = divisionName;
        }
    }
}
