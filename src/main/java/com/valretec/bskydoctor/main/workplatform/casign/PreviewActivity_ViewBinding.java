/*
 * Binds the twelve views of the preview screen to the fields of a PreviewActivity and releases
 * them in unbind(). The constructor looks up each view by id under a root view and assigns it with
 * a type check. The single-argument form takes the activity window's decor view as that root, so
 * the content view must already be set. unbind() may run once and nulls the same twelve fields.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.view.AutoHeightListView;
import com.valretec.bskydoctor.view.ItemShowTextView;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null means the bindings were cleared.
   */
  private PreviewActivity target;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // Uses the decor view so that every view inflated by setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    target.mPreviewCaBackTv = Utils.findRequiredViewAsType(source, R.id.preview_ca_back_tv, "field 'mPreviewCaBackTv'", TextView.class);
    target.mPreviewCaCommitTv = Utils.findRequiredViewAsType(source, R.id.preview_ca_commit_tv, "field 'mPreviewCaCommitTv'", TextView.class);
    // The seven detail rows are bound as ItemShowTextView, the class on which PreviewActivity
    // calls setContent.
    target.mTeamNameTv = Utils.findRequiredViewAsType(source, R.id.teamName_tv, "field 'mTeamNameTv'", ItemShowTextView.class);
    target.mLebelNameTv = Utils.findRequiredViewAsType(source, R.id.lebel_name_tv, "field 'mLebelNameTv'", ItemShowTextView.class);
    target.mHandleMemberNameTv = Utils.findRequiredViewAsType(source, R.id.handle_member_name_tv, "field 'mHandleMemberNameTv'", ItemShowTextView.class);
    target.mSignStandForStv = Utils.findRequiredViewAsType(source, R.id.sign_stand_for_stv, "field 'mSignStandForStv'", ItemShowTextView.class);
    target.mPreviewEndTimeTv = Utils.findRequiredViewAsType(source, R.id.preview_end_time_tv, "field 'mPreviewEndTimeTv'", ItemShowTextView.class);
    target.mPreviewStartTimeTv = Utils.findRequiredViewAsType(source, R.id.preview_start_time_tv, "field 'mPreviewStartTimeTv'", ItemShowTextView.class);
    target.mPRemarkTv = Utils.findRequiredViewAsType(source, R.id.p_remark_tv, "field 'mPRemarkTv'", ItemShowTextView.class);
    target.mPreviewSingImg = Utils.findRequiredViewAsType(source, R.id.preview_sing_img, "field 'mPreviewSingImg'", ImageView.class);
    // Bound as AutoHeightListView; PreviewActivity sets its SignPersonAdapter2 on it in
    // setupAdapter.
    target.mPObjLv = Utils.findRequiredViewAsType(source, R.id.p_obj_lv, "field 'mPObjLv'", AutoHeightListView.class);
    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // Throws on a repeated call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so that the activity drops its view
    // references.
    target.mPreviewCaBackTv = null;
    target.mPreviewCaCommitTv = null;
    target.mTeamNameTv = null;
    target.mLebelNameTv = null;
    target.mHandleMemberNameTv = null;
    target.mSignStandForStv = null;
    target.mPreviewEndTimeTv = null;
    target.mPreviewStartTimeTv = null;
    target.mPRemarkTv = null;
    target.mPreviewSingImg = null;
    target.mPObjLv = null;
    target.back_iv = null;
  }
}
