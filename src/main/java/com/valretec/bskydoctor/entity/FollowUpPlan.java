/*
 * Describes one scheduled follow-up for a patient: plan and doctor ids, patient name, sex, age and
 * phone, last and next follow-up dates, type, address, status, identity numbers and a completion
 * date. Dates, age and status are all plain strings, so no parsing or range check happens here and
 * their format is whatever the caller supplies. Besides the accessors, the class only has a
 * toString that joins the fields into one line.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

public class FollowUpPlan implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java serialization stable across recompiles as long as field
	 * changes stay compatible; without it the JVM derives an id from the class shape, and any
	 * field change would stop older serialized data from being read.
	 */
	private static final long serialVersionUID = -1850001664138739178L;
	private Integer planId;
	private String username;
	private String sex;
	private String age;
	private String phone;
	private String lastFollowDate;
	private String followDate;
	private String followUpType;
	private String address;
	private String status;
	private String userIdCard;
	private String gwUserId;
	/**
	 * doctorId is an Integer here, while DoctorBean keeps its employee id as a String, so matching
	 * the two needs a conversion.
	 */
	private Integer doctorId;
	private String completeDate;
	

	public void setPlanId(Integer planId) {
		this.planId = planId;
	}

	public Integer getPlanId() {
		return planId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSex() {
		return sex;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAge() {
		return age;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setLastFollowDate(String lastFollowDate) {
		this.lastFollowDate = lastFollowDate;
	}

	public String getLastFollowDate() {
		return lastFollowDate;
	}

	public void setFollowDate(String followDate) {
		this.followDate = followDate;
	}

	public String getFollowDate() {
		return followDate;
	}

	public void setFollowUpType(String followUpType) {
		this.followUpType = followUpType;
	}

	public String getFollowUpType() {
		return followUpType;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setUserIdCard(String userIdCard) {
		this.userIdCard = userIdCard;
	}

	public String getUserIdCard() {
		return userIdCard;
	}

	public void setGwUserId(String gwUserId) {
		this.gwUserId = gwUserId;
	}

	public String getGwUserId() {
		return gwUserId;
	}

	public void setDoctorId(Integer doctorId) {
		this.doctorId = doctorId;
	}

	public Integer getDoctorId() {
		return doctorId;
	}

	public String getCompleteDate() {
		return completeDate;
	}

	public void setCompleteDate(String completeDate) {
		this.completeDate = completeDate;
	}

	@Override
	public String toString() {
		// String concatenation prints "null" for any unset field; completeDate does not appear in
		// the output, and the text ends with a comma just before the closing bracket.
		return "FollowUpPlan [PlanId = " + getPlanId() + ",Username = " + getUsername() + ",Sex = " + getSex() + ",Age = " + getAge()
				+ ",Phone = " + getPhone() + ",LastFollowDate = " + getLastFollowDate() + ",FollowDate = " + getFollowDate()
				+ ",FollowUpType = " + getFollowUpType() + ",Address = " + getAddress() + ",Status = " + getStatus()
				+ ",UserIdCard = " + getUserIdCard() + ",GwUserId = " + getGwUserId() + ",DoctorId = " + getDoctorId() + "," + "]";
	}
}
