/*
 * Fills BindBlankCardActivity's five view fields by id from a source view, or from the activity's
 * decor view when none is given, and clears them again in unbind. findRequiredViewAsType looks up
 * each id and casts the view to the listed type. When a view is missing or has another type, the
 * lookup fails with an error naming the quoted field.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;

public class BindBlankCardActivity_ViewBinding implements Unbinder {
  private BindBlankCardActivity target;

  @UiThread
  public BindBlankCardActivity_ViewBinding(BindBlankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBlankCardActivity_ViewBinding(BindBlankCardActivity target, View source) {
    this.target = target;

    target.mCommitBindBlankCartBtn = Utils.findRequiredViewAsType(source,
        R.id.commit_bind_blank_cart_btn, "field 'mCommitBindBlankCartBtn'", Button.class);
    target.mHouseholderNameNoTv = Utils.findRequiredViewAsType(source,
        R.id.householder_name_no_tv, "field 'mHouseholderNameNoTv'", TIItemTextView.class);
    target.oOpeningBankTv = Utils.findRequiredViewAsType(source,
        R.id.opening_bank_tv, "field 'oOpeningBankTv'", TIItemTextView.class);
    target.mBlankNumberTv = Utils.findRequiredViewAsType(source,
        R.id.blank_number_tv, "field 'mBlankNumberTv'", TIItemTextView.class);
    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBlankCardActivity target = this.target;
    // unbind works once; a second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.mCommitBindBlankCartBtn = null;
    target.mHouseholderNameNoTv = null;
    target.oOpeningBankTv = null;
    target.mBlankNumberTv = null;
    target.back_iv = null;
  }
}
