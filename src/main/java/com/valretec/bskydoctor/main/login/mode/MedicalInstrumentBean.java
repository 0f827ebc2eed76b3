/*
 * Models the medical-organization response that OrganizationAdapter shows: code and msg describe
 * the reply, and data holds one page of organizations. The adapter shows only each entry's name.
 */
package com.valretec.bskydoctor.main.login.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 医疗机构(10035)
 */
public class MedicalInstrumentBean implements Serializable {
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
        /**
         * An int, while the region ids are strings; a field missing from the response stays at its
         * default of 0.
         */
        private int organizationId;//机构id
        private String organizationName;//机构名称

        public int getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(int organizationId) {
            this.organizationId = organizationId;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }
    }
}
