/*
 * Holds one entry for a menu list: an int ID, a text label and an int resource value under the
 * name drawnableResource. Unlike the follow-up beans it is not Serializable.
 */
package com.valretec.bskydoctor.entity;

public class MineFunctionItem {
	private int ID;
	private String label;
	private int drawnableResource;
	
	/**
	 * The parameter is spelled iD, so ID can be assigned without this.
	 */
	public MineFunctionItem(int iD, String label, int drawnableResource) {
		super();
		ID = iD;
		this.label = label;
		this.drawnableResource = drawnableResource;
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

	public int getDrawnableResource() {
		return drawnableResource;
	}

	public void setDrawnableResource(int drawnableResource) {
		this.drawnableResource = drawnableResource;
	}
}
