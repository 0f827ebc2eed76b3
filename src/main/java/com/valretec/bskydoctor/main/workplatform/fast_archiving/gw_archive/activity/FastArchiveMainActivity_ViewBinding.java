/*
 * Binds the five views FastArchiveMainActivity uses to their layout ids, and clears them again in
 * unbind. findRequiredViewAsType fails when a view is missing or has the wrong type, and names the
 * field in the message. unbind nulls every field and the target, so a second call throws
 * IllegalStateException.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class FastArchiveMainActivity_ViewBinding implements Unbinder {
  private FastArchiveMainActivity target;

  @UiThread
  public FastArchiveMainActivity_ViewBinding(FastArchiveMainActivity target) {
    // Searches the whole window's view tree, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastArchiveMainActivity_ViewBinding(FastArchiveMainActivity target, View source) {
    this.target = target;

    target.tv_new_family_archive = Utils.findRequiredViewAsType(source, R.id.tv_new_family_archive, "field 'tv_new_family_archive'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    target.recycle_view_archive = Utils.findRequiredViewAsType(source, R.id.recycle_view_archive, "field 'recycle_view_archive'", RecyclerView.class);
    target.et_query_certries = Utils.findRequiredViewAsType(source, R.id.et_query_certries, "field 'et_query_certries'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastArchiveMainActivity target = this.target;
    // Clearing target before nulling the views is what makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_new_family_archive = null;
    target.tv_search = null;
    target.iv_scan = null;
    target.recycle_view_archive = null;
    target.et_query_certries = null;
  }
}
