/*
 * Gathers one hypertension follow-up submission into sections: basic information, signs, lab
 * results, lifestyle, a medication list, key organs, an "other" list and the organization id.
 * Every section object and both lists are created with the instance, so a fresh record can be
 * filled through getX().setY() or getDrug().add() without null checks; only orgId starts null.
 * Setters store the passed reference itself, so passing null brings the null back.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HyFollowUpInVM implements Serializable {
	/**
	 * 基本信息
	 */
	private HyCmHyperInVM cmHyper = new HyCmHyperInVM();
	/**
	 * 体征
	 */
	private HyBodyInVM body = new HyBodyInVM();
	/**
	 * 化验指标
	 */
	private HyLaboraInVM labora = new HyLaboraInVM();
	/**
	 * 生活方式
	 */
	private HyLifeStyleInVM lifeStyle = new HyLifeStyleInVM();
	/**
	 * 服药情况
	 */
	private List<HyDrugInVM> drug = new ArrayList<HyDrugInVM>();
	/**
	 * 重点脏器
	 */
	private HyOrganInVM organ = new HyOrganInVM();

	/**
	 * 其他
	 */
	private List<HyOtherInVM> other = new ArrayList<HyOtherInVM>();

	/**
	 * 机构ID
	 */
	private String orgId;

	public HyCmHyperInVM getCmHyper() {
		return cmHyper;
	}

	public void setCmHyper(HyCmHyperInVM cmHyper) {
		this.cmHyper = cmHyper;
	}

	public HyBodyInVM getBody() {
		return body;
	}

	public void setBody(HyBodyInVM body) {
		this.body = body;
	}

	public HyLaboraInVM getLabora() {
		return labora;
	}

	public void setLabora(HyLaboraInVM labora) {
		this.labora = labora;
	}

	public HyLifeStyleInVM getLifeStyle() {
		return lifeStyle;
	}

	public void setLifeStyle(HyLifeStyleInVM lifeStyle) {
		this.lifeStyle = lifeStyle;
	}

	/**
	 * Returns the live list held by this record, so adding or removing entries changes the
	 * submission directly.
	 */
	public List<HyDrugInVM> getDrug() {
		return drug;
	}

	public void setDrug(List<HyDrugInVM> drug) {
		this.drug = drug;
	}

	public HyOrganInVM getOrgan() {
		return organ;
	}

	public void setOrgan(HyOrganInVM organ) {
		this.organ = organ;
	}

	public List<HyOtherInVM> getOther() {
		return other;
	}

	public void setOther(List<HyOtherInVM> other) {
		this.other = other;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
