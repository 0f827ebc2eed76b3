/*
 * Holds a parsed dictionary response: a code and message beside a list that groups dictionary
 * items by type. Each item has a display label, a value and a standard code. These classes only
 * hold the data; no lookup by type, value or label happens here.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 数据字典(10070): 每个字典类型及其字典项
 */
public class DataDictionaryMode implements Serializable {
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

    /**
     * One dictionary type with its items. Gson leaves dictList null when the response has no such
     * key, so code that iterates it needs a null check.
     */
    public static class DataBean implements Serializable {
        private String type;//字典类型
        private List<DictListBean> dictList;//字典项

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<DictListBean> getDictList() {
            return dictList;
        }

        public void setDictList(List<DictListBean> dictList) {
            this.dictList = dictList;
        }

        public static class DictListBean implements Serializable {
            /**
             * The field and its accessors are spelled lebel. Gson fills fields by name, so the
             * JSON key must have the same spelling for this field to be set.
             */
            private String lebel;//显示名称
            private String value;//值
            private String standardCode;//标准编码

            public String getLebel() {
                return lebel;
            }

            public void setLebel(String lebel) {
                this.lebel = lebel;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getStandardCode() {
                return standardCode;
            }

            public void setStandardCode(String standardCode) {
                this.standardCode = standardCode;
            }
        }
    }
}
