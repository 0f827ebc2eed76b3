/*
 * Binding object that looks up the two row views by id inside a source view, assigns them to a
 * ZLFullFormTransoutModuleView's fields, and clears them again in unbind.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;

public class ZLFullFormTransoutModuleView_ViewBinding implements Unbinder {
  private ZLFullFormTransoutModuleView target;

  @UiThread
  public ZLFullFormTransoutModuleView_ViewBinding(ZLFullFormTransoutModuleView target) {
    // Uses the target view itself as the root to search.
    this(target, target);
  }

  @UiThread
  public ZLFullFormTransoutModuleView_ViewBinding(ZLFullFormTransoutModuleView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a TIItemTextView; the
    // quoted string names the field in that error.
    target.mTransoutReasonItv = Utils.findRequiredViewAsType(source, R.id.transout_reason_itv, "field 'mTransoutReasonItv'", TIItemTextView.class);
    target.mTargetOrgNameItv = Utils.findRequiredViewAsType(source, R.id.target_org_name_itv, "field 'mTargetOrgNameItv'", TIItemTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ZLFullFormTransoutModuleView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTransoutReasonItv = null;
    target.mTargetOrgNameItv = null;
  }
}
