/*
 * Pairs a followUp String with a FollowUpPlan object in one serializable bean. Both start null and
 * are set independently.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

/**
 * 新版随访计划返回数据
 */
public class NewFollowUpBean implements Serializable {

	private String followUp;
	private FollowUpPlan followUpPlan;
	
	public String getFollowUp() {
		return followUp;
	}
	public void setFollowUp(String followUp) {
		this.followUp = followUp;
	}
	public FollowUpPlan getFollowUpPlan() {
		return followUpPlan;
	}
	public void setFollowUpPlan(FollowUpPlan followUpPlan) {
		this.followUpPlan = followUpPlan;
	}
}
