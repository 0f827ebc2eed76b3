/*
 * Connects the three @BindView fields of FollowUpSearchPersonActivity to their layout ids, and
 * clears them again on unbind.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class FollowUpSearchPersonActivity_ViewBinding implements Unbinder {
  private FollowUpSearchPersonActivity target;

  @UiThread
  public FollowUpSearchPersonActivity_ViewBinding(FollowUpSearchPersonActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUpSearchPersonActivity_ViewBinding(FollowUpSearchPersonActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type. The
    // layout must therefore keep all three views.
    target.mNameIdcardEt = Utils.findRequiredViewAsType(source, R.id.name_idcard_et, "field 'mNameIdcardEt'", EditText.class);
    target.mNameIdcardSerchTv = Utils.findRequiredViewAsType(source, R.id.name_idcard_serch_tv, "field 'mNameIdcardSerchTv'", TextView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUpSearchPersonActivity target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameIdcardEt = null;
    target.mNameIdcardSerchTv = null;
    target.iv_scan = null;
  }
}
