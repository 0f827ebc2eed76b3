/*
 * Binds the lifestyle module's nine widget fields to views in its inflated layout, and sets them
 * back to null when unbind is called.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemDoubleTextView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemRadioButtonView;

public class ZLFullFormLifeStyleModuleView_ViewBinding implements Unbinder {
  private ZLFullFormLifeStyleModuleView target;

  @UiThread
  public ZLFullFormLifeStyleModuleView_ViewBinding(ZLFullFormLifeStyleModuleView target) {
    // With one argument the view itself is both the target and the tree that is searched, as
    // happens when ButterKnife.bind(view) is called.
    this(target, target);
  }

  @UiThread
  public ZLFullFormLifeStyleModuleView_ViewBinding(ZLFullFormLifeStyleModuleView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not the
    // requested type, and the field name string appears in that error.
    target.mDrinkPerDayIdtv = Utils.findRequiredViewAsType(source, R.id.drink_per_day_idtv, "field 'mDrinkPerDayIdtv'", TIItemDoubleTextView.class);
    target.mSomkePerDayIdtv = Utils.findRequiredViewAsType(source, R.id.smoke_per_day_idtv, "field 'mSomkePerDayIdtv'", TIItemDoubleTextView.class);
    target.mMainFoodIdtv = Utils.findRequiredViewAsType(source, R.id.main_food_idtv, "field 'mMainFoodIdtv'", TIItemDoubleTextView.class);
    target.mSaltIntakeIrv = Utils.findRequiredViewAsType(source, R.id.salt_intake_irv, "field 'mSaltIntakeIrv'", TIItemRadioButtonView.class);
    target.mNextSaltIntakeIrv = Utils.findRequiredViewAsType(source, R.id.next_salt_intake_irv, "field 'mNextSaltIntakeIrv'", TIItemRadioButtonView.class);
    target.mSportsFrequencyIdtv = Utils.findRequiredViewAsType(source, R.id.sports_frequency_idtv, "field 'mSportsFrequencyIdtv'", TIItemDoubleTextView.class);
    target.mSportsTimeIdtv = Utils.findRequiredViewAsType(source, R.id.sports_time_idtv, "field 'mSportsTimeIdtv'", TIItemDoubleTextView.class);
    target.mPsychologicalAdjustmentIrv = Utils.findRequiredViewAsType(source, R.id.psychological_adjustment_irv, "field 'mPsychologicalAdjustmentIrv'", TIItemRadioButtonView.class);
    target.mComplianceBehaviorIrv = Utils.findRequiredViewAsType(source, R.id.compliance_behavior_irv, "field 'mComplianceBehaviorIrv'", TIItemRadioButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZLFullFormLifeStyleModuleView target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // check above.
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
