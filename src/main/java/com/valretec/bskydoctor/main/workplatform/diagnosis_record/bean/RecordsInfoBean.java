/*
 * Serializable wrapper for a visit's detail data. Its only content is a nested BasicInfoVo,
 * reached through getBasicInfoVo. The nested type holds the patient's name, age and sex, the
 * department, the doctor, the chief complaint and the history of present illness, all as strings.
 * Neither class has any logic beyond plain getters and setters.
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean;

import java.io.Serializable;

/**
 * 就诊详情(100013)
 */
public class RecordsInfoBean implements Serializable {
    /**
     * Stays null until it is set, so readers should check it before calling its getters.
     */
    private BasicInfoVo basicInfoVo;//基本信息

    public BasicInfoVo getBasicInfoVo() {
        return basicInfoVo;
    }

    public void setBasicInfoVo(BasicInfoVo basicInfoVo) {
        this.basicInfoVo = basicInfoVo;
    }

    /**
     * Static nested class, so it can be created and serialized without an outer RecordsInfoBean
     * instance.
     */
    public static class BasicInfoVo implements Serializable {
        private String personName;//姓名
        private String age;//年龄
        private String sex;//性别
        private String deptName;//科室
        private String doctorName;//医生姓名
        private String subjective;//主诉
        private String diseaseHistory;//现病史

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getSubjective() {
            return subjective;
        }

        public void setSubjective(String subjective) {
            this.subjective = subjective;
        }

        public String getDiseaseHistory() {
            return diseaseHistory;
        }

        public void setDiseaseHistory(String diseaseHistory) {
            this.diseaseHistory = diseaseHistory;
        }
    }
}
