/*
 * Connects FullFormBaseModuleView's five bound fields to views in its layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type, throwing
 * IllegalStateException if an id is missing or the type differs. unbind drops the target, nulls
 * the same five fields, and throws if called twice.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class FullFormBaseModuleView_ViewBinding implements Unbinder {
  private FullFormBaseModuleView target;

  @UiThread
  public FullFormBaseModuleView_ViewBinding(FullFormBaseModuleView target) {
    // The view searches its own hierarchy, which holds the inflated layout once initView has run.
    this(target, target);
  }

  @UiThread
  public FullFormBaseModuleView_ViewBinding(FullFormBaseModuleView target, View source) {
    this.target = target;

    target.mChangeToOldBtn = Utils.findRequiredViewAsType(source, R.id.change_to_old_btn, "field 'mChangeToOldBtn'", Button.class);
    target.mFollowUpDateItv = Utils.findRequiredViewAsType(source, R.id.follow_up_date_itv, "field 'mFollowUpDateItv'", TIItemTextView.class);
    target.mNextFollowUpDateItv = Utils.findRequiredViewAsType(source, R.id.next_follow_up_date_itv, "field 'mNextFollowUpDateItv'", TIItemTextView.class);
    target.mWayUpIrv = Utils.findRequiredViewAsType(source, R.id.way_up_irv, "field 'mWayUpIrv'", TIItemRadioButtonView.class);
    target.mResponsibleDoctorItv = Utils.findRequiredViewAsType(source, R.id.responsible_doctor_itv, "field 'mResponsibleDoctorItv'", TIItemTextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    FullFormBaseModuleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangeToOldBtn = null;
    target.mFollowUpDateItv = null;
    target.mNextFollowUpDateItv = null;
    target.mWayUpIrv = null;
    target.mResponsibleDoctorItv = null;

  }
}
