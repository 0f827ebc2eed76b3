/*
 * Holds one work-platform entry: an int ID, a label, an int value named drawnableResource and a
 * hasThing flag. All four are set by the constructor and can be changed later through setters.
 */
package com.valretec.bskydoctor.entity;

public class WorkPlatformItem {
	private int ID;
	private String label;
	private int drawnableResource;
	private boolean hasThing;
	
	public WorkPlatformItem(int iD, String label, int drawnableResource, boolean hasThing) {
		super();
		ID = iD;
		this.label = label;
		this.drawnableResource = drawnableResource;
		this.hasThing = hasThing;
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

	/**
	 * Read accessor for hasThing, named with the boolean "is" prefix before the field name.
	 */
	public boolean isHasThing() {
		return hasThing;
	}

	public void setHasThing(boolean hasThing) {
		this.hasThing = hasThing;
	}
}
