/*
 * Connects DiseaseSearchActivity's six @BindView fields to the views in its layout and clears them
 * again. ButterKnife.bind(this) in the activity creates it, with the window's decor view as the
 * source.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.view.FlowTagLayout;

public class DiseaseSearchActivity_ViewBinding implements Unbinder {
  private DiseaseSearchActivity target;

  @UiThread
  public DiseaseSearchActivity_ViewBinding(DiseaseSearchActivity target) {
    // Uses the activity's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseSearchActivity_ViewBinding(DiseaseSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change shows up at bind time.
    target.recycle_view_disease = Utils.findRequiredViewAsType(source, R.id.recycle_view_disease, "field 'recycle_view_disease'", RecyclerView.class);
    target.et_query_certries = Utils.findRequiredViewAsType(source, R.id.et_query_certries, "field 'et_query_certries'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.mSelectFl = Utils.findRequiredViewAsType(source, R.id.select_fl, "field 'mSelectFl'", FlowTagLayout.class);
    target.ll_choiced_item = Utils.findRequiredViewAsType(source, R.id.ll_choiced_item, "field 'll_choiced_item'", LinearLayout.class);
    target.ll_search_result = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'll_search_result'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseSearchActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view_disease = null;
    target.et_query_certries = null;
    target.tv_search = null;
    target.mSelectFl = null;
    target.ll_choiced_item = null;
    target.ll_search_result = null;
  }
}
