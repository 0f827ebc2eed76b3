/*
 * Holds the parsed disease list as id and name pairs. Every class is Serializable, and no lookup
 * or filtering happens here.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 疾病库(10071)
 */
public class DiseaseMode implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One disease. Both fields are plain strings and stay null when the response lacks them.
     */
    public static class DataBean implements Serializable {
        private String diseaseId;//疾病id
        private String diseaseName;//疾病名称

        public String getDiseaseId() {
            return diseaseId;
        }

        public void setDiseaseId(String diseaseId) {
            this.diseaseId = diseaseId;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }
    }
}
