/*
 * Connects OtherDrugAlleryActivity's three @BindView fields to the layout's views when
 * ButterKnife.bind(this) runs, and nulls them again on unbind.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.view.FlowTagLayout;

public class OtherDrugAlleryActivity_ViewBinding implements Unbinder {
  private OtherDrugAlleryActivity target;

  @UiThread
  public OtherDrugAlleryActivity_ViewBinding(OtherDrugAlleryActivity target) {
    // Searches for the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherDrugAlleryActivity_ViewBinding(OtherDrugAlleryActivity target, View source) {
    this.target = target;

    // Throws at bind time if an id is absent from the layout or the view is of another type.
    target.flow_tag_multi_disease = Utils.findRequiredViewAsType(source, R.id.flow_tag_multi_disease, "field 'flow_tag_multi_disease'", FlowTagLayout.class);
    target.tv_negative_cancle = Utils.findRequiredViewAsType(source, R.id.tv_negative_cancle, "field 'tv_negative_cancle'", TextView.class);
    target.tv_positive_save = Utils.findRequiredViewAsType(source, R.id.tv_positive_save, "field 'tv_positive_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherDrugAlleryActivity target = this.target;
    // Unbinding twice throws, since the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flow_tag_multi_disease = null;
    target.tv_negative_cancle = null;
    target.tv_positive_save = null;
  }
}
