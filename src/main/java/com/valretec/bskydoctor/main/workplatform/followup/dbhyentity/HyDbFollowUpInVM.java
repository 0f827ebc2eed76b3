/*
 * Gathers one follow-up input form into a serializable bean made of five nested part objects and
 * four lists. Every part starts as a new empty object or an empty ArrayList, so callers can fill
 * the form through its getters without setting anything first. Getters hand out the stored objects
 * themselves, and setters store the given reference unchanged, so nothing is copied between caller
 * and bean.
 */
package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 糖尿病高血压随访(HyDbFollowUp)表
 */
public class HyDbFollowUpInVM implements Serializable {
    /**
     * 档案信息
     */
    private CmHyDbInVM cmHyDb = new CmHyDbInVM();
    /**
     * 体格检查信息
     */
    private ExamBodyInVM body = new ExamBodyInVM();
    /**
     * 化验检查信息
     */
    private ExamLaboratoryInVM labora = new ExamLaboratoryInVM();
    /**
     * 生活方式指导
     */
    private ExamLifestyleInVM lifeStyle = new ExamLifestyleInVM();
    /**
     * 用药信息，共用
     */
    private List<DrugJsonInVM> drugJson = new ArrayList<>();
    /**
     * 糖尿病用药信息
     */
    private List<DiabetesuseInVM> diabetesuse = new ArrayList<>();
    /**
     * 胰岛素用药
     */
    private List<InsulindrugInVM> insulinDrug = new ArrayList<>();
    /**
     * 器官检查信息
     */
    private ExamOrganInVM organ = new ExamOrganInVM();
    /**
     * 其他异常信息
     */
    private List<OtherInVM> other = new ArrayList<>();

    public CmHyDbInVM getCmHyDb() {
        return cmHyDb;
    }

    public ExamBodyInVM getBody() {
        return body;
    }

    public ExamLaboratoryInVM getLabora() {
        return labora;
    }

    public ExamLifestyleInVM getLifeStyle() {
        return lifeStyle;
    }

    public List<DrugJsonInVM> getDrugJson() {
        return drugJson;
    }

    public List<DiabetesuseInVM> getDiabetesuse() {
        return diabetesuse;
    }

    public List<InsulindrugInVM> getInsulinDrug() {
        return insulinDrug;
    }

    public ExamOrganInVM getOrgan() {
        return organ;
    }

    public List<OtherInVM> getOther() {
        return other;
    }

    /**
     * Setters accept null and store it, after which the matching getter returns null instead of
     * the empty default, so code reading the form cannot assume non-null once a setter has run.
     */
    public void setCmHyDb(CmHyDbInVM cmHyDb) {
        this.cmHyDb = cmHyDb;
    }

    public void setBody(ExamBodyInVM body) {
        this.body = body;
    }

    public void setLabora(ExamLaboratoryInVM labora) {
        this.labora = labora;
    }

    public void setLifeStyle(ExamLifestyleInVM lifeStyle) {
        this.lifeStyle = lifeStyle;
    }

    /**
     * The passed list is kept by reference, so later changes the caller makes to it show up in
     * this form.
     */
    public void setDrugJson(List<DrugJsonInVM> drugJson) {
        this.drugJson = drugJson;
    }

    public void setDiabetesuse(List<DiabetesuseInVM> diabetesuse) {
        this.diabetesuse = diabetesuse;
    }

    public void setInsulinDrug(List<InsulindrugInVM> insulinDrug) {
        this.insulinDrug = insulinDrug;
    }

    public void setOrgan(ExamOrganInVM organ) {
        this.organ = organ;
    }

    public void setOther(List<OtherInVM> other) {
        this.other = other;
    }

}
