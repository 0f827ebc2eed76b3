/*
 * Holds one "other" entry of a follow-up: a dictionary value paired with free text. Follow-up
 * records keep a list of these.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

/**
 * 其他
 */
public class HyOtherInVM implements Serializable {
	/**
	 * Set separately from otherText; neither setter touches the other field.
	 */
	private String attrName;// 字典值
	private String otherText;// 其他内容

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	public String getAttrName() {
		return attrName;
	}

	public void setOtherText(String otherText) {
		this.otherText = otherText;
	}

	public String getOtherText() {
		return otherText;
	}

}
