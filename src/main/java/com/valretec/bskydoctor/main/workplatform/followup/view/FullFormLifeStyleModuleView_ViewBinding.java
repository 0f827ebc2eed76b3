/*
 * Connects the nine rows of a FullFormLifeStyleModuleView to views found by id under a source
 * view: drinking, smoking, main food, salt intake now and next, sports frequency and time,
 * psychological adjustment and compliance. Unbind nulls the same fields and may run only once,
 * since the stored target is cleared before the fields are.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.valretec.bskydoctor.R;

public class FullFormLifeStyleModuleView_ViewBinding implements Unbinder {
    private FullFormLifeStyleModuleView target;

    @UiThread
    public FullFormLifeStyleModuleView_ViewBinding(FullFormLifeStyleModuleView target) {
        // With one argument the target view itself is the root searched for the ids.
        this(target, target);
    }

    @UiThread
    public FullFormLifeStyleModuleView_ViewBinding(FullFormLifeStyleModuleView target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the found view is not of the named class,
        // so the layout must hold every one of these ids.
        target.mDrinkPerDayIdtv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.drink_per_day_idtv, "field 'mDrinkPerDayIdtv'", TIItemDoubleTextView.class);
        // The field is spelled mSomkePerDayIdtv on the target while the id is smoke_per_day_idtv;
        // the assignment must use the target's spelling.
        target.mSomkePerDayIdtv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.smoke_per_day_idtv, "field 'mSomkePerDayIdtv'", TIItemDoubleTextView.class);
        target.mMainFoodIdtv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_food_idtv, "field 'mMainFoodIdtv'", TIItemDoubleTextView.class);
        target.mSaltIntakeIrv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.salt_intake_irv, "field 'mSaltIntakeIrv'", TIItemRadioButtonView.class);
        target.mNextSaltIntakeIrv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.next_salt_intake_irv, "field 'mNextSaltIntakeIrv'", TIItemRadioButtonView.class);
        target.mSportsFrequencyIdtv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sports_frequency_idtv, "field 'mSportsFrequencyIdtv'", TIItemDoubleTextView.class);
        target.mSportsTimeIdtv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sports_time_idtv, "field 'mSportsTimeIdtv'", TIItemDoubleTextView.class);
        target.mPsychologicalAdjustmentIrv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.psychological_adjustment_irv, "field 'mPsychologicalAdjustmentIrv'", TIItemRadioButtonView.class);
        target.mComplianceBehaviorIrv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.compliance_behavior_irv, "field 'mComplianceBehaviorIrv'", TIItemRadioButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullFormLifeStyleModuleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before its fields makes any later unbind fail at the check above.
        this.target = null;

        target.mDrinkPerDayIdtv = null;
        target.mSomkePerDayIdtv = null;
        target.mMainFoodIdtv = null;
        target.mSaltIntakeIrv = null;
        target.mNextSaltIntakeIrv = null;
        target.mSportsFrequencyIdtv = null;
        target.mSportsTimeIdtv = null;
        target.mPsychologicalAdjustmentIrv = null;
        target.mComplianceBehaviorIrv = null;
    }
}
