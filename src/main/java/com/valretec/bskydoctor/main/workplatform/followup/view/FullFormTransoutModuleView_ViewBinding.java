/*
 * Connects the reason and target organization rows of a FullFormTransoutModuleView by id under a
 * source view, and nulls them on unbind. Unbind may run only once, because the stored target is
 * cleared first.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.valretec.bskydoctor.R;

public class FullFormTransoutModuleView_ViewBinding implements Unbinder {
    private FullFormTransoutModuleView target;

    @UiThread
    public FullFormTransoutModuleView_ViewBinding(FullFormTransoutModuleView target) {
        // The target itself is the search root here.
        this(target, target);
    }

    @UiThread
    public FullFormTransoutModuleView_ViewBinding(FullFormTransoutModuleView target, View source) {
        this.target = target;

        // Throws if either id is missing or its view is not a TIItemTextView; the quoted text
        // names the field in the error.
        target.mTransoutReasonItv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.transout_reason_itv, "field 'mTransoutReasonItv'", TIItemTextView.class);
        target.mTargetOrgNameItv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.target_org_name_itv, "field 'mTargetOrgNameItv'", TIItemTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullFormTransoutModuleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTransoutReasonItv = null;
        target.mTargetOrgNameItv = null;
    }
}
