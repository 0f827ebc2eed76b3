/*
 * Holds one radio-button entry: an int ID, a label and an int resource value named resouceId. It
 * has the same shape as MineFunctionItem, with plain setters and getters.
 */
package com.valretec.bskydoctor.entity;

public class RadioButtonResourcesItem {
	private int ID;
	private String label;
	private int resouceId;
	
	/**
	 * Fills every field at once, so no field starts at its default.
	 */
	public RadioButtonResourcesItem(int iD, String label, int resouceId) {
		super();
		ID = iD;
		this.label = label;
		this.resouceId = resouceId;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getResouceId() {
		return resouceId;
	}

	public void setResouceId(int resouceId) {
		this.resouceId = resouceId;
	}
}
