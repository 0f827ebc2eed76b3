/*
 * Holds a parsed list of divisions. Each division has an id, a name and a list of child divisions,
 * and each child carries only an id and a name. The tree therefore has exactly two levels, and
 * every class in it is Serializable.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 行政区划(10080): 下级区域及其子区域
 */
public class AreaMode implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Ids have getters only, so after parsing, these methods can change only the names and the
     * child list.
     */
    public static class DataBean implements Serializable {
        private String divisionId;//区划编码
        private String divisionName;//区划名称
        private List<ChildrenBean> children;//下级区划

        public String getDivisionId() {
            return divisionId;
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
         * A leaf with the same id and name fields as its parent type but no list of its own.
         */
        public static class ChildrenBean implements Serializable {
            private String divisionId;//区划编码
            private String divisionName;//区划名称

            public String getDivisionId() {
                return divisionId;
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
