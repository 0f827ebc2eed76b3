/*
 * Groups the data for one build into a single Serializable object: two plain String fields,
 * buildType and personTel, plus three nested forms that each carry their own String fields. The
 * outer object only holds references to the nested forms and never creates them, so getCmHyLevel,
 * getCmPerson and getExamBody return null until the matching setter is called. Each nested class
 * is static, so a form can be built and filled on its own before being attached. Each form is also
 * Serializable, which the outer class needs for those fields to serialize with it. No field is
 * checked or converted anywhere in the file.
 */
package com.valretec.bskydoctor.main.workplatform.ncdfile.bean;

import java.io.Serializable;

public class NcBuildFileBean implements Serializable {
    private String buildType;
    /**
     * The setters store the reference they are given, so changes made to a form after it is
     * attached show up through the getter.
     */
    private CmHyLevelForm cmHyLevel;
    private CmPersonForm cmPerson;
    private ExamBodyForm examBody;
    private String personTel;

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public CmHyLevelForm getCmHyLevel() {
        return cmHyLevel;
    }

    public void setCmHyLevel(CmHyLevelForm cmHyLevel) {
        this.cmHyLevel = cmHyLevel;
    }

    public CmPersonForm getCmPerson() {
        return cmPerson;
    }

    public void setCmPerson(CmPersonForm cmPerson) {
        this.cmPerson = cmPerson;
    }

    public ExamBodyForm getExamBody() {
        return examBody;
    }

    public void setExamBody(ExamBodyForm examBody) {
        this.examBody = examBody;
    }

    public String getPersonTel() {
        return personTel;
    }

    public void setPersonTel(String personTel) {
        this.personTel = personTel;
    }

    /**
     * A caller that needs arithmetic on rightSbp or rightDbp has to parse the string itself,
     * because this class stores whatever text is set, including null or an empty string.
     */
    public static class ExamBodyForm implements Serializable {
        private String examDate;
        private String rightDbp;
        private String rightSbp;

        public String getExamDate() {
            return examDate;
        }

        public void setExamDate(String examDate) {
            this.examDate = examDate;
        }

        public String getRightDbp() {
            return rightDbp;
        }

        public void setRightDbp(String rightDbp) {
            this.rightDbp = rightDbp;
        }

        public String getRightSbp() {
            return rightSbp;
        }

        public void setRightSbp(String rightSbp) {
            this.rightSbp = rightSbp;
        }
    }

    /**
     * Nine String fields for the person record: its own personID alongside separate doctor, user
     * and org IDs. Nothing here requires any of them to be present.
     */
    public static class CmPersonForm implements Serializable {
        private String diagnosisDate;
        private String diseaseKindID;
        private String doctorID;
        private String doctorName;
        private String orgID;
        private String personID;
        private String recordDate;
        private String userID;
        private String userName;

        public String getDiagnosisDate() {
            return diagnosisDate;
        }

        public void setDiagnosisDate(String diagnosisDate) {
            this.diagnosisDate = diagnosisDate;
        }

        public String getDiseaseKindID() {
            return diseaseKindID;
        }

        public void setDiseaseKindID(String diseaseKindID) {
            this.diseaseKindID = diseaseKindID;
        }

        public String getDoctorID() {
            return doctorID;
        }

        public void setDoctorID(String doctorID) {
            this.doctorID = doctorID;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getOrgID() {
            return orgID;
        }

        public void setOrgID(String orgID) {
            this.orgID = orgID;
        }

        public String getPersonID() {
            return personID;
        }

        public void setPersonID(String personID) {
            this.personID = personID;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    public static class CmHyLevelForm implements Serializable {
        private String clinicalComplications;
        /**
         * cmPersonID is an independent String. Nothing in this file copies it from
         * CmPersonForm.personID or checks it against that field, so keeping the two consistent is
         * up to whoever fills both forms.
         */
        private String cmPersonID;
        private String hyLevel;
        private String otherRiskFactors;
        private String targetOrganDamage;

        public String getClinicalComplications() {
            return clinicalComplications;
        }

        public void setClinicalComplications(String clinicalComplications) {
            this.clinicalComplications = clinicalComplications;
        }

        public String getCmPersonID() {
            return cmPersonID;
        }

        public void setCmPersonID(String cmPersonID) {
            this.cmPersonID = cmPersonID;
        }

        public String getHyLevel() {
            return hyLevel;
        }

        public void setHyLevel(String hyLevel) {
            this.hyLevel = hyLevel;
        }

        public String getOtherRiskFactors() {
            return otherRiskFactors;
        }

        public void setOtherRiskFactors(String otherRiskFactors) {
            this.otherRiskFactors = otherRiskFactors;
        }

        public String getTargetOrganDamage() {
            return targetOrganDamage;
        }

        public void setTargetOrganDamage(String targetOrganDamage) {
            this.targetOrganDamage = targetOrganDamage;
        }
    }
}
