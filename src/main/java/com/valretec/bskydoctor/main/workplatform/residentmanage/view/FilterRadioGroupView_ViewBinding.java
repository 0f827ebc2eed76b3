/*
 * Binds FilterRadioGroupView's single RadioGroupEx field to the radio_group view of its layout and
 * clears it again in unbind, which throws if called a second time.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.view.RadioGroupEx;

public class FilterRadioGroupView_ViewBinding implements Unbinder {
  private FilterRadioGroupView target;

  @UiThread
  public FilterRadioGroupView_ViewBinding(FilterRadioGroupView target) {
    this(target, target);
  }

  @UiThread
  public FilterRadioGroupView_ViewBinding(FilterRadioGroupView target, View source) {
    this.target = target;

    // Throws an exception naming mRadioGroup if the id is missing or the view is not a
    // RadioGroupEx.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroupEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterRadioGroupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
  }
}
