/*
 * Holds one disease search result with code, id and name, readable only through getters. The outer
 * class has no fields and only groups DataBean.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode;

/**
 * @description：疾病库查询结果（illnessList）
 */
public class DiseaseChoiceMode {

    public static class DataBean {
        private String code;
        private String id;
        private String name;

        public String getCode() {
            return code;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
