/*
 * Models an administrative-division response: code and msg describe the reply, and data lists
 * divisions, each with an id, a name and its child divisions. AreaAdapter shows the top-level
 * DataBean entries, and SubAreaAdapter shows a chosen entry's ChildrenBean list, so both levels
 * come from one response. Every level is Serializable, so the whole tree or a single entry can be
 * put into an Intent or Bundle.
 */
package com.valretec.bskydoctor.main.login.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 行政区划(10033): 下级区域及其子区域
 */
public class AreaBean implements Serializable {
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
        /**
         * Null when the response has no children; SubAreaAdapter then shows zero rows.
         */
        private List<ChildrenBean> children;//下级区划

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

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * A child holds only an id and a name and no list of its own, so this tree stops at two
         * levels; streets come from the separate StreetBean response.
         */
        public static class ChildrenBean implements Serializable {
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
}
