/*
 * Holds an account's verification details as plain strings: account, organisation name, a user
 * name, a message, the status value and the organisation's region code, each with a getter and
 * setter. Unlike the other beans in this package it does not implement Serializable, so it cannot
 * be put into an Intent extra or Bundle as a Serializable.
 */
package com.valretec.bskydoctor.entity;

/**
 * 本地云认证状态实体类
 */
public class GWVerifyStatusBean {
	private String account;
	private String orgName;
	private String phisUserName;
	private String verifyMessage;

	/**
	 * 审核状态
	 */
	private String verifyStatus;

	/**
	 * 所在机构地区编号
	 */
	private String mainRegionCode;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getPhisUserName() {
		return phisUserName;
	}

	public void setPhisUserName(String phisUserName) {
		this.phisUserName = phisUserName;
	}

	public String getVerifyMessage() {
		return verifyMessage;
	}

	public void setVerifyMessage(String verifyMessage) {
		this.verifyMessage = verifyMessage;
	}

	public String getVerifyStatus() {
		return verifyStatus;
	}

	public void setVerifyStatus(String verifyStatus) {
		this.verifyStatus = verifyStatus;
	}

	public String getMainRegionCode() {
		return mainRegionCode;
	}

	public void setMainRegionCode(String mainRegionCode) {
		this.mainRegionCode = mainRegionCode;
	}

	@Override
	public String toString() {
		// Each field is wrapped in single quotes, so an unset field shows as 'null', which lets a
		// logged line tell a missing value apart from an empty one.
		return "GWVerifyStatusBean{" +
				"account='" + account + '\'' +
				", orgName='" + orgName + '\'' +
				", phisUserName='" + phisUserName + '\'' +
				", verifyMessage='" + verifyMessage + '\'' +
				", verifyStatus='" + verifyStatus + '\'' +
				", mainRegionCode='" + mainRegionCode + '\'' +
				'}';
	}
}
