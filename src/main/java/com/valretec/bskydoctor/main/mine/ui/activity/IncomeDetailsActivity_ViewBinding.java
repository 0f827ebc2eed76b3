/*
 * Fills IncomeDetailsActivity's list, refresh layout and empty-state view by id, from the decor
 * view when no source view is given, and nulls them in unbind. Each lookup fails with the quoted
 * field name if the id is missing or the view has another type.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class IncomeDetailsActivity_ViewBinding implements Unbinder {
  private IncomeDetailsActivity target;

  @UiThread
  public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target, View source) {
    this.target = target;

    target.mMncomeRv = Utils.findRequiredViewAsType(source,
        R.id.income_rv, "field 'mMncomeRv'", RecyclerView.class);
    target.mIncomeRvRefresh = Utils.findRequiredViewAsType(source,
        R.id.income_rv_refresh, "field 'mIncomeRvRefresh'", SwipeRefreshLayout.class);
    target.no_data_view = Utils.findRequiredViewAsType(source,
        R.id.no_data_view, "field 'no_data_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMncomeRv = null;
    target.mIncomeRvRefresh = null;
    target.no_data_view = null;
  }
}
