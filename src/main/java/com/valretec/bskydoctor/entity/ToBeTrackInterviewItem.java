/*
 * Holds one entry of the to-be-followed-up list: a day string, a count string, a standard string
 * and an overdue flag. Day and count are stored as text and parsed only when read.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

/**
 * 代随访(待随访)item
 */
public class ToBeTrackInterviewItem implements Serializable {
	private String day;
	private String count;
	private String standard;
	private boolean isOverDue;

	public ToBeTrackInterviewItem() {}
	/**
	 * Leaves standard null; the no-argument constructor leaves every field unset, so getDay,
	 * getDate and getCount fail until setDay and setCount are called.
	 */
	public ToBeTrackInterviewItem(String day, String count, boolean isOverDue) {
		super();
		this.day = day;
		this.count = count;
		this.isOverDue = isOverDue;
	}

	/**
	 * Takes the last "-"-separated part as an int, e.g. "Y-3-5" gives 5; a non-numeric last part
	 * throws NumberFormatException.
	 */
	public int getDate() {
		String[] dates = day.split("-");
		int date = Integer.parseInt(dates[dates.length - 1]);
		return date;
	}

	/**
	 * Zero-pads the second and third parts to two digits and keeps the first as is, e.g. "Y-3-5"
	 * becomes "Y-03-05"; fewer than three parts throws ArrayIndexOutOfBoundsException.
	 */
	public String getDay() {
		String[] dates = day.split("-");
		if (dates[1].length() == 1) {
			dates[1] = "0" + dates[1];
		}
		if (dates[2].length() == 1) {
			dates[2] = "0" + dates[2];
		}
		return dates[0] + "-" + dates[1] + "-" + dates[2];
	}

	public void setDay(String day) {
		this.day = day;
	}

	/**
	 * Parses the stored text on each call, so a non-numeric count throws NumberFormatException
	 * here rather than in setCount.
	 */
	public int getCount() {
		return Integer.parseInt(count);
	}

	public void setCount(String count) {
		this.count = count;
	}

	public boolean isOverDue() {
		return isOverDue;
	}

	public void setOverDue(boolean isOverDue) {
		this.isOverDue = isOverDue;
	}

	public String getStandard() {
		return standard;
	}

	public void setStandard(String standard) {
		this.standard = standard;
	}

}
