/*
 * Bundles every part of one follow-up visit that is built on the client: the main record, body,
 * lab, lifestyle, organ and transfer parts, plus lists of drugs, insulin drugs and other items,
 * and an orgId. Each part is created at construction, so a new instance never returns null from a
 * getter until a setter passes null. The lists start as empty ArrayLists that callers can add to
 * directly.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DbFollowUpInVM  implements Serializable {
    /**
     * Unlike DbFollowUpOutVM, this holds DbCmDiabInVM, whose dates are Date objects; one can be
     * filled from the out form through getInVM.
     */
    private DbCmDiabInVM cmDiab = new DbCmDiabInVM();
    private DbBodyInVM body = new DbBodyInVM();
    private DbLaboraInVM labora = new DbLaboraInVM();
    private DbLifeStyleInVM lifeStyle = new DbLifeStyleInVM();
    /**
     * Mutable and shared: the getter returns this same list, so adding to it changes this record.
     */
    private List<DbDrugInVM> drug = new ArrayList<DbDrugInVM>();
    private List<DbInsulinDrugInVM> insulinDrug = new ArrayList<DbInsulinDrugInVM>();
    private DbOrganInVM organ = new DbOrganInVM();
    private List<DbOtherInVM> other = new ArrayList<DbOtherInVM>();
    private DbTransOutInVM transOut = new DbTransOutInVM();
    /**
     * The only field not created up front; it stays null until setOrgId is called.
     */
    private String orgId;

    public DbCmDiabInVM getCmDiab() {
        return cmDiab;
    }

    /**
     * Replaces the reference without copying, so the caller and this record then share one object.
     */
    public void setCmDiab(DbCmDiabInVM cmDiab) {
        this.cmDiab = cmDiab;
    }

    public DbBodyInVM getBody() {
        return body;
    }

    public void setBody(DbBodyInVM body) {
        this.body = body;
    }

    public DbLaboraInVM getLabora() {
        return labora;
    }

    public void setLabora(DbLaboraInVM labora) {
        this.labora = labora;
    }

    public DbLifeStyleInVM getLifeStyle() {
        return lifeStyle;
    }

    public void setLifeStyle(DbLifeStyleInVM lifeStyle) {
        this.lifeStyle = lifeStyle;
    }

    public List<DbDrugInVM> getDrug() {
        return drug;
    }

    /**
     * Stores the given list as is; passing null makes getDrug return null.
     */
    public void setDrug(List<DbDrugInVM> drug) {
        this.drug = drug;
    }

    public List<DbInsulinDrugInVM> getInsulinDrug() {
        return insulinDrug;
    }

    public void setInsulinDrug(List<DbInsulinDrugInVM> insulinDrug) {
        this.insulinDrug = insulinDrug;
    }

    public DbOrganInVM getOrgan() {
        return organ;
    }

    public void setOrgan(DbOrganInVM organ) {
        this.organ = organ;
    }

    public List<DbOtherInVM> getOther() {
        return other;
    }

    public void setOther(List<DbOtherInVM> other) {
        this.other = other;
    }

    public DbTransOutInVM getTransOut() {
        return transOut;
    }

    public void setTransOut(DbTransOutInVM transOut) {
        this.transOut = transOut;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
