/*
 * Connects the one RecyclerView field of FollowUpHistoryActivity to its layout view by id, and
 * clears it again on unbind. unbind nulls both the field and the stored target, so a second call
 * throws.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class FollowUpHistoryActivity_ViewBinding implements Unbinder {
  private FollowUpHistoryActivity target;

  @UiThread
  public FollowUpHistoryActivity_ViewBinding(FollowUpHistoryActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has put
    // the layout in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUpHistoryActivity_ViewBinding(FollowUpHistoryActivity target, View source) {
    this.target = target;

    target.mFollowUpHistotyRl = Utils.findRequiredViewAsType(source, R.id.follow_up_history_rl, "field 'mFollowUpHistotyRl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUpHistoryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mFollowUpHistotyRl = null;
  }
}
