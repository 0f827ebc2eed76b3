/*
 * Connects the activity's annotated view fields to views found by id under a root view, and can
 * later release them. Each lookup fails at once if a view is missing or of the wrong type. unbind
 * clears the fields and may be called only once.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.view.FlowTagLayout;

public class SignTagAndServicePackActivity_ViewBinding implements Unbinder {
  private SignTagAndServicePackActivity target;

  @UiThread
  public SignTagAndServicePackActivity_ViewBinding(SignTagAndServicePackActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignTagAndServicePackActivity_ViewBinding(SignTagAndServicePackActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class; the quoted
    // text names the field in that error.
    target.mTagPersonLayout = Utils.findRequiredViewAsType(source, R.id.tag_person_layout, "field 'mTagPersonLayout'", FlowTagLayout.class);
    target.mCaServicePacRv = Utils.findRequiredViewAsType(source, R.id.ca_service_pac_rv, "field 'mCaServicePacRv'", RecyclerView.class);
    target.mCaTagPacCommitTv = Utils.findRequiredViewAsType(source, R.id.ca_tag_pac_commit_tv, "field 'mCaTagPacCommitTv'", TextView.class);
    target.mSignPersonNameTv = Utils.findRequiredViewAsType(source, R.id.sign_person_name_tv, "field 'mSignPersonNameTv'", TextView.class);
    target.mSignPersonAgeTv = Utils.findRequiredViewAsType(source, R.id.sign_person_age_tv, "field 'mSignPersonAgeTv'", TextView.class);
    target.mSignPersonIdCardTv = Utils.findRequiredViewAsType(source, R.id.sign_person_idcard_tv, "field 'mSignPersonIdCardTv'", TextView.class);
    target.g_iv = Utils.findRequiredViewAsType(source, R.id.g_iv, "field 'g_iv'", ImageView.class);
    target.t_iv = Utils.findRequiredViewAsType(source, R.id.t_iv, "field 't_iv'", ImageView.class);
    target.jing_iv = Utils.findRequiredViewAsType(source, R.id.jing_iv, "field 'jing_iv'", ImageView.class);
    target.jie_iv = Utils.findRequiredViewAsType(source, R.id.jie_iv, "field 'jie_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignTagAndServicePackActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the activity.
    target.mTagPersonLayout = null;
    target.mCaServicePacRv = null;
    target.mCaTagPacCommitTv = null;
    target.mSignPersonNameTv = null;
    target.mSignPersonAgeTv = null;
    target.mSignPersonIdCardTv = null;
    target.g_iv = null;
    target.t_iv = null;
    target.jing_iv = null;
    target.jie_iv = null;
  }
}
