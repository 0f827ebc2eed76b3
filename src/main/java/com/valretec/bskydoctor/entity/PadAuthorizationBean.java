/*
 * Carries the three String values used for PAD authorization: device code, authorization code and
 * organization id. The bean only stores them; nothing here checks format or presence.
 */
package com.valretec.bskydoctor.entity;

/**
 * PAD授权码所用到的实体
 */
public class PadAuthorizationBean {

	private String deviceCode;
	private String authorizationCode;
	private String organizationId;
	
	public String getAuthorizationCode() {
		return authorizationCode;
	}
	public void setAuthorizationCode(String authorizationCode) {
		this.authorizationCode = authorizationCode;
	}
	public String getOrganizationId() {
		return organizationId;
	}
	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}
	public String getDeviceCode() {
		return deviceCode;
	}
	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}
}
