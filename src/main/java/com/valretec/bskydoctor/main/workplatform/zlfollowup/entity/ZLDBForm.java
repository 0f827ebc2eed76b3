/*
 * Bundles one ZLDBFollowupInVM with a FollowUpPlan so both travel as a single serializable object.
 * The two fields start null, are set independently, and nothing links the plan to the form's
 * person or dates.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.entity;

import com.valretec.bskydoctor.entity.FollowUpPlan;

import java.io.Serializable;

/**
 * 糖尿病表单实体
 */

public class ZLDBForm implements Serializable {
    private ZLDBFollowupInVM dbFollowUpForm;
    private FollowUpPlan followUpPlan;
    public ZLDBFollowupInVM getDbFollowUpForm() {
        return dbFollowUpForm;
    }

    public void setDbFollowUpForm(ZLDBFollowupInVM dbFollowUpForm) {
        this.dbFollowUpForm = dbFollowUpForm;
    }

    public FollowUpPlan getFollowUpPlan() {
        return followUpPlan;
    }

    public void setFollowUpPlan(FollowUpPlan followUpPlan) {
        this.followUpPlan = followUpPlan;
    }
}
