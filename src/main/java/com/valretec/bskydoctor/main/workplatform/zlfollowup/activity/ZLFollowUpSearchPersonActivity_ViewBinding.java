/*
 * Binds the search screen's text box, search button and scan icon by id from a root view, and sets
 * those fields back to null when unbound.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class ZLFollowUpSearchPersonActivity_ViewBinding implements Unbinder {
  private ZLFollowUpSearchPersonActivity target;

  @UiThread
  public ZLFollowUpSearchPersonActivity_ViewBinding(ZLFollowUpSearchPersonActivity target) {
    // With no root given, the activity window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZLFollowUpSearchPersonActivity_ViewBinding(ZLFollowUpSearchPersonActivity target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is not found under source or the view is not
    // of the stated type.
    target.mNameIdcardEt = Utils.findRequiredViewAsType(source, R.id.name_idcard_et, "field 'mNameIdcardEt'", EditText.class);
    target.mNameIdcardSerchTv = Utils.findRequiredViewAsType(source, R.id.name_idcard_serch_tv, "field 'mNameIdcardSerchTv'", TextView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZLFollowUpSearchPersonActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameIdcardEt = null;
    target.mNameIdcardSerchTv = null;
    target.iv_scan = null;
  }
}
