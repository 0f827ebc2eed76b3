/*
 * Binds the symptom module's three layout fields to their views and sets them back to null when
 * unbind is called.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.view.LabelGroupEx;

public class ZLFullFormSymptomModuleView_ViewBinding implements Unbinder {
  private ZLFullFormSymptomModuleView target;

  @UiThread
  public ZLFullFormSymptomModuleView_ViewBinding(ZLFullFormSymptomModuleView target) {
    // The view acts as both the target and the search root.
    this(target, target);
  }

  @UiThread
  public ZLFullFormSymptomModuleView_ViewBinding(ZLFullFormSymptomModuleView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or its view has another type.
    target.mNoSymptomLayout = Utils.findRequiredViewAsType(source, R.id.no_symptom_layout, "field 'mNoSymptomLayout'", LinearLayout.class);
    target.mOtherSymptomLayout = Utils.findRequiredViewAsType(source, R.id.other_symptom_layout, "field 'mOtherSymptomLayout'", LabelGroupEx.class);
    target.mPleaseInputMoreEt = Utils.findRequiredViewAsType(source, R.id.please_input_more_et, "field 'mPleaseInputMoreEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZLFullFormSymptomModuleView target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoSymptomLayout = null;
    target.mOtherSymptomLayout = null;
    target.mPleaseInputMoreEt = null;
  }
}
