/*
 * Binds FollowupBaseModuleView's two FollowupDetailView fields to the panels with ids
 * hy_followup_fdv and db_followup_fdv, and clears both of them in unbind.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class FollowupBaseModuleView_ViewBinding implements Unbinder {
  private FollowupBaseModuleView target;

  @UiThread
  public FollowupBaseModuleView_ViewBinding(FollowupBaseModuleView target) {
    this(target, target);
  }

  @UiThread
  public FollowupBaseModuleView_ViewBinding(FollowupBaseModuleView target, View source) {
    // Each lookup below throws, naming the field, if its id is missing or the view is not a
    // FollowupDetailView.
    this.target = target;

    target.mHyFollowupFdv = Utils.findRequiredViewAsType(source, R.id.hy_followup_fdv, "field 'mHyFollowupFdv'", FollowupDetailView.class);
    target.mDbFollowupFdv = Utils.findRequiredViewAsType(source, R.id.db_followup_fdv, "field 'mDbFollowupFdv'", FollowupDetailView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowupBaseModuleView target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHyFollowupFdv = null;
    target.mDbFollowupFdv = null;
  }
}
