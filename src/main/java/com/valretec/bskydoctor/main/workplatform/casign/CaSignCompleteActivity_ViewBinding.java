/*
 * Looks up the six views of the signing-complete screen by id, stores them on a
 * CaSignCompleteActivity and clears them again in unbind(). The one-argument constructor searches
 * the activity's decor view, so the layout must already be set. Each lookup fails with an error
 * naming the field when the id is absent or the view has another class.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.view.ActionTitleBar;

public class CaSignCompleteActivity_ViewBinding implements Unbinder {
  private CaSignCompleteActivity target;

  @UiThread
  public CaSignCompleteActivity_ViewBinding(CaSignCompleteActivity target) {
    // Delegates with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaSignCompleteActivity_ViewBinding(CaSignCompleteActivity target, View source) {
    this.target = target;

    target.mSuccessTv = Utils.findRequiredViewAsType(source, R.id.success_tv, "field 'mSuccessTv'", TextView.class);
    target.mTiAddFriendBtn = Utils.findRequiredViewAsType(source, R.id.ti_add_friend_btn, "field 'mTiAddFriendBtn'", TextView.class);
    target.mTiCommitBackBtn = Utils.findRequiredViewAsType(source, R.id.ti_commit_back_btn, "field 'mTiCommitBackBtn'", TextView.class);
    target.mLookSignContractTv = Utils.findRequiredViewAsType(source, R.id.look_sign_contract_tv, "field 'mLookSignContractTv'", TextView.class);
    target.mBaseActionTitleBar = Utils.findRequiredViewAsType(source, R.id.base_actionTitleBar, "field 'mBaseActionTitleBar'", ActionTitleBar.class);
    // Declared as Button, so the view with this id must be a Button or a subclass for the type
    // check to pass.
    target.ti_come_to_health_education_btn = Utils.findRequiredViewAsType(source, R.id.ti_come_to_health_education_btn, "field 'ti_come_to_health_education_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaSignCompleteActivity target = this.target;
    // Only the first call proceeds; later calls throw because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuccessTv = null;
    target.mTiAddFriendBtn = null;
    target.mTiCommitBackBtn = null;
    target.mLookSignContractTv = null;
    target.mBaseActionTitleBar = null;
    target.ti_come_to_health_education_btn = null;
  }
}
