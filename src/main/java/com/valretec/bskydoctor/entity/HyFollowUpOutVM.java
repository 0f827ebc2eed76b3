/*
 * Same section layout as HyFollowUpInVM, but used as the output form: only the basic-information
 * section switches to HyCmHyperOutVM, which adds fields such as doctor name and next follow-up
 * time, while signs, lab, lifestyle, drugs, organs and other reuse the input types unchanged. All
 * sections and lists start as new empty objects, and orgId starts null.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 高血压随访输出实体
 */
public class HyFollowUpOutVM implements Serializable {
	/**
	 * 基本信息
	 */
	private HyCmHyperOutVM cmHyper = new HyCmHyperOutVM();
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

	public HyCmHyperOutVM getCmHyper() {
		return cmHyper;
	}

	/**
	 * Replaces the whole basic-information object; a null argument makes getCmHyper return null
	 * afterwards.
	 */
	public void setCmHyper(HyCmHyperOutVM cmHyper) {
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
	 * Returns the live medication list, not a copy.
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
