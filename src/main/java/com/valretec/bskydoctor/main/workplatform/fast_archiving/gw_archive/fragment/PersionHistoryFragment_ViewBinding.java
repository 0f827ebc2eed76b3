/*
 * Binds the personal-history form's views into a PersionHistoryFragment and releases them again.
 * There are four AddItemView sections, two ImageView add buttons and two RecyclerView lists, each
 * looked up by id in source and written into the fragment's fields. unbind nulls the same eight
 * fields, and a second call throws IllegalStateException.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.view.AddItemView;

public class PersionHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null afterwards means the bindings are cleared.
   */
  private PersionHistoryFragment target;

  @UiThread
  public PersionHistoryFragment_ViewBinding(PersionHistoryFragment target, View source) {
    this.target = target;

    // A missing id or a mismatched view class throws IllegalStateException naming the quoted
    // field.
    target.adv_disease_history = Utils.findRequiredViewAsType(source, R.id.adv_disease_history, "field 'adv_disease_history'", AddItemView.class);
    target.adv_surgery_history = Utils.findRequiredViewAsType(source, R.id.adv_surgery_history, "field 'adv_surgery_history'", AddItemView.class);
    target.adv_traume_history = Utils.findRequiredViewAsType(source, R.id.adv_traume_history, "field 'adv_traume_history'", AddItemView.class);
    target.adv_blood_trans_history = Utils.findRequiredViewAsType(source, R.id.adv_blood_trans_history, "field 'adv_blood_trans_history'", AddItemView.class);
    target.iv_add_family_history = Utils.findRequiredViewAsType(source, R.id.iv_add_family_history, "field 'iv_add_family_history'", ImageView.class);
    target.iv_add_heredity_history = Utils.findRequiredViewAsType(source, R.id.iv_add_heredity_history, "field 'iv_add_heredity_history'", ImageView.class);
    target.recycler_view_family_history = Utils.findRequiredViewAsType(source, R.id.recycler_view_family_history, "field 'recycler_view_family_history'", RecyclerView.class);
    target.recycler_view_heredity_history = Utils.findRequiredViewAsType(source, R.id.recycler_view_heredity_history, "field 'recycler_view_heredity_history'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PersionHistoryFragment target = this.target;
    // Guards against clearing twice; the member is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the references to the destroyed views, so the fragment must not use these
    // fields after unbind.
    target.adv_disease_history = null;
    target.adv_surgery_history = null;
    target.adv_traume_history = null;
    target.adv_blood_trans_history = null;
    target.iv_add_family_history = null;
    target.iv_add_heredity_history = null;
    target.recycler_view_family_history = null;
    target.recycler_view_heredity_history = null;
  }
}
