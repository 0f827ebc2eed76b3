/*
 * Mirror of DbFollowUpInVM for data coming from the server. Only cmDiab differs in type: it is
 * DbCmDiabOutVM, with long-millisecond dates. Every other part uses the same type as in
 * DbFollowUpInVM, so those parts can be assigned across directly, while cmDiab must go through
 * DbCmDiabInVM.getInVM. All parts and lists are created at construction, and orgId starts as null.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DbFollowUpOutVM implements Serializable {
    /**
     * Starts as an empty DbCmDiabOutVM, whose dates are 0, so converting it gives null dates.
     */
    private DbCmDiabOutVM cmDiab = new DbCmDiabOutVM();

    /**
     * The same type as DbFollowUpInVM.body, so the object can be handed over without conversion.
     */
    private DbBodyInVM body = new DbBodyInVM();
    private DbLaboraInVM labora = new DbLaboraInVM();
    private DbLifeStyleInVM lifeStyle = new DbLifeStyleInVM();
    /**
     * Starts empty; the getter returns this same list object, not a copy.
     */
    private List<DbDrugInVM> drug = new ArrayList<DbDrugInVM>();
    private List<DbInsulinDrugInVM> insulinDrug = new ArrayList<DbInsulinDrugInVM>();
    private DbOrganInVM organ = new DbOrganInVM();
    private List<DbOtherInVM> other = new ArrayList<DbOtherInVM>();
    private DbTransOutInVM transOut = new DbTransOutInVM();

    /**
     * Null until set; it is not created at construction like the other parts.
     */
    private String orgId;

    public DbCmDiabOutVM getCmDiab() {
        return cmDiab;
    }

    /**
     * Stores the reference given; a null here makes getCmDiab return null, and getInVM(null) would
     * then leave its target unchanged.
     */
    public void setCmDiab(DbCmDiabOutVM cmDiab) {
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

    /**
     * Keeps the given list itself, so later changes by the caller show up here.
     */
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
