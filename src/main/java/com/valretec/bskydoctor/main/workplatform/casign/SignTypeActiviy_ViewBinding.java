/*
 * Attaches the two option ImageViews to the activity's fields by id and clears them on unbind. A
 * missing view fails at bind time, and a second unbind throws.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class SignTypeActiviy_ViewBinding implements Unbinder {
  private SignTypeActiviy target;

  @UiThread
  public SignTypeActiviy_ViewBinding(SignTypeActiviy target) {
    // Looks up views under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignTypeActiviy_ViewBinding(SignTypeActiviy target, View source) {
    this.target = target;

    target.mCaSignIv = Utils.findRequiredViewAsType(source, R.id.ca_sign_iv, "field 'mCaSignIv'", ImageView.class);
    target.mPaperSignIv = Utils.findRequiredViewAsType(source, R.id.paper_sign_iv, "field 'mPaperSignIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignTypeActiviy target = this.target;
    // Guards against a second unbind, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCaSignIv = null;
    target.mPaperSignIv = null;
  }
}
