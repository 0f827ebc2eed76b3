/*
 * Bundles one ZLHYFollowupInVM with a FollowUpPlan so both travel as a single serializable object.
 * The two fields start null, are set independently, and nothing links the plan to the form's
 * person or dates.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.entity;

import com.valretec.bskydoctor.entity.FollowUpPlan;

import java.io.Serializable;

/**
 * 高血压表单实体
 */

public class ZLHYForm implements Serializable {
    private ZLHYFollowupInVM hyFollowUpForm;
    private FollowUpPlan followUpPlan;

    public ZLHYFollowupInVM getHyFollowUpForm() {
        return hyFollowUpForm;
    }

    public void setHyFollowUpForm(ZLHYFollowupInVM hyFollowUpForm) {
        this.hyFollowUpForm = hyFollowUpForm;
    }

    public FollowUpPlan getFollowUpPlan() {
        return followUpPlan;
    }

    public void setFollowUpPlan(FollowUpPlan followUpPlan) {
        this.followUpPlan = followUpPlan;
    }
}
