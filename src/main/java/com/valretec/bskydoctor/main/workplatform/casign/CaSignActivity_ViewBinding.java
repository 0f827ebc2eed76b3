/*
 * Connects the views of the CA signing form layout to matching fields of a CaSignActivity, then
 * clears them again in unbind(). The two-argument constructor looks up each view by id under a
 * given root and stores it on the activity. The one-argument form uses the activity window's decor
 * view as that root. unbind() nulls the same fourteen fields. Construction must follow
 * setContentView, because every lookup is required to find its view.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.view.AutoHeightListView;

public class CaSignActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); null afterwards marks the binding as cleared.
   */
  private CaSignActivity target;

  @UiThread
  public CaSignActivity_ViewBinding(CaSignActivity target) {
    // The decor view contains the whole content hierarchy, so this works only after the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaSignActivity_ViewBinding(CaSignActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, and the quoted
    // field text names the field in that error.
    target.mCaServiceObjTv = Utils.findRequiredViewAsType(source, R.id.ca_service_obj_tv, "field 'mCaServiceObjTv'", TIItemTextView.class);
    target.CaSignTeamTv = Utils.findRequiredViewAsType(source, R.id.ca_sign_team_tv, "field 'CaSignTeamTv'", TIItemTextView.class);
    target.mCaHandleMemberTv = Utils.findRequiredViewAsType(source, R.id.ca_handle_member_tv, "field 'mCaHandleMemberTv'", TIItemTextView.class);
    target.mCaStartTimeTv = Utils.findRequiredViewAsType(source, R.id.ca_start_time_tv, "field 'mCaStartTimeTv'", TIItemTextView.class);
    target.mCaEndTimeTv = Utils.findRequiredViewAsType(source, R.id.ca_end_time_tv, "field 'mCaEndTimeTv'", TIItemTextView.class);
    target.mCaSignChannelTv = Utils.findRequiredViewAsType(source, R.id.ca_sign_channel_tv, "field 'mCaSignChannelTv'", TIItemTextView.class);
    target.mCaSignStandForTv = Utils.findRequiredViewAsType(source, R.id.ca_sign_stand_for_tv, "field 'mCaSignStandForTv'", TIItemTextView.class);
    // The object list is the only field bound as AutoHeightListView; the seven rows above are all
    // TIItemTextView.
    target.CaObjectLv = Utils.findRequiredViewAsType(source, R.id.ca_object_lv, "field 'CaObjectLv'", AutoHeightListView.class);
    target.mClickInputSignTv = Utils.findRequiredViewAsType(source, R.id.click_input_sign_tv, "field 'mClickInputSignTv'", TextView.class);
    target.mCaCommitTv = Utils.findRequiredViewAsType(source, R.id.ca_commit_tv, "field 'mCaCommitTv'", TextView.class);
    target.mCaSignInputIv = Utils.findRequiredViewAsType(source, R.id.ca_sign_input_iv, "field 'mCaSignInputIv'", ImageView.class);
    target.mMarkEt = Utils.findRequiredViewAsType(source, R.id.mark_et, "field 'mMarkEt'", EditText.class);
    target.mAlreadyInputTv = Utils.findRequiredViewAsType(source, R.id.already_input_tv, "field 'mAlreadyInputTv'", TextView.class);
    target.mOverplusInputTv = Utils.findRequiredViewAsType(source, R.id.overplus_input_tv, "field 'mOverplusInputTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaSignActivity target = this.target;
    // A second call finds target null and throws, so unbind() is valid once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is dropped before the fields are cleared, so it no longer points
    // at the activity.
    this.target = null;

    // Nulling every bound field keeps the activity from holding the old views after unbinding;
    // this list matches the one set in the constructor.
    target.mCaServiceObjTv = null;
    target.CaSignTeamTv = null;
    target.mCaHandleMemberTv = null;
    target.mCaStartTimeTv = null;
    target.mCaEndTimeTv = null;
    target.mCaSignChannelTv = null;
    target.mCaSignStandForTv = null;
    target.CaObjectLv = null;
    target.mClickInputSignTv = null;
    target.mCaCommitTv = null;
    target.mCaSignInputIv = null;
    target.mMarkEt = null;
    target.mAlreadyInputTv = null;
    target.mOverplusInputTv = null;
  }
}
