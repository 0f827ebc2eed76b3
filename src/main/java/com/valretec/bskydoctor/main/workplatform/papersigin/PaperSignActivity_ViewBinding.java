/*
 * Fills seventeen view fields of PaperSignActivity by looking up layout IDs in a source view and
 * casting each one to its declared type, then clears the same fields on unbind. A binding holds
 * the activity until unbind nulls its target reference, and unbind may run only once. Adding a
 * field to the activity's bindings means adding both its lookup and its null assignment here.
 */
package com.valretec.bskydoctor.main.workplatform.papersigin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.view.AutoHeightListView;
import com.valretec.bskydoctor.view.ScrollChangeScrollView;

public class PaperSignActivity_ViewBinding implements Unbinder {
  private PaperSignActivity target;

  @UiThread
  public PaperSignActivity_ViewBinding(PaperSignActivity target) {
    // Uses the window's decor view as the search root, so it must be called after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaperSignActivity_ViewBinding(PaperSignActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the source view or if the view found is not of
    // the given class. The quoted text names the field in that error message.
    target.mCaServiceObjTv = Utils.findRequiredViewAsType(source, R.id.ca_service_obj_tv, "field 'mCaServiceObjTv'", TIItemTextView.class);
    target.CaSignTeamTv = Utils.findRequiredViewAsType(source, R.id.ca_sign_team_tv, "field 'CaSignTeamTv'", TIItemTextView.class);
    target.mCaHandleMemberTv = Utils.findRequiredViewAsType(source, R.id.ca_handle_member_tv, "field 'mCaHandleMemberTv'", TIItemTextView.class);
    target.mCaStartTimeTv = Utils.findRequiredViewAsType(source, R.id.ca_start_time_tv, "field 'mCaStartTimeTv'", TIItemTextView.class);
    target.mCaEndTimeTv = Utils.findRequiredViewAsType(source, R.id.ca_end_time_tv, "field 'mCaEndTimeTv'", TIItemTextView.class);
    target.mCaSignChannelTv = Utils.findRequiredViewAsType(source, R.id.ca_sign_channel_tv, "field 'mCaSignChannelTv'", TIItemTextView.class);
    target.mCaSignStandForTv = Utils.findRequiredViewAsType(source, R.id.ca_sign_stand_for_tv, "field 'mCaSignStandForTv'", TIItemTextView.class);
    // The list view is an AutoHeightListView and the scroll container a ScrollChangeScrollView, so
    // the layout must declare those exact classes at these IDs.
    target.CaObjectLv = Utils.findRequiredViewAsType(source, R.id.ca_object_lv, "field 'CaObjectLv'", AutoHeightListView.class);
    target.mClickInputSignTv = Utils.findRequiredViewAsType(source, R.id.click_input_sign_tv, "field 'mClickInputSignTv'", TextView.class);
    target.mCaCommitTv = Utils.findRequiredViewAsType(source, R.id.ca_commit_tv, "field 'mCaCommitTv'", TextView.class);
    target.mCaSignInputIv = Utils.findRequiredViewAsType(source, R.id.ca_sign_input_iv, "field 'mCaSignInputIv'", ImageView.class);
    target.mMarkEt = Utils.findRequiredViewAsType(source, R.id.mark_et, "field 'mMarkEt'", EditText.class);
    target.mAlreadyInputTv = Utils.findRequiredViewAsType(source, R.id.already_input_tv, "field 'mAlreadyInputTv'", TextView.class);
    target.mOverplusInputTv = Utils.findRequiredViewAsType(source, R.id.overplus_input_tv, "field 'mOverplusInputTv'", TextView.class);
    // paper_sign_lv is bound as a LinearLayout, not a list view, so the view at R.id.paper_sign_lv
    // must be a LinearLayout.
    target.paper_sign_lv = Utils.findRequiredViewAsType(source, R.id.paper_sign_lv, "field 'paper_sign_lv'", LinearLayout.class);
    target.ScrollChangeScrollView = Utils.findRequiredViewAsType(source, R.id.ca_sv, "field 'ScrollChangeScrollView'", ScrollChangeScrollView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PaperSignActivity target = this.target;
    // Target is read into a local and set to null first, so a repeated call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to these views, so they are not kept
    // alive through it.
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
    target.paper_sign_lv = null;
    target.ScrollChangeScrollView = null;
    target.mBackIv = null;
  }
}
