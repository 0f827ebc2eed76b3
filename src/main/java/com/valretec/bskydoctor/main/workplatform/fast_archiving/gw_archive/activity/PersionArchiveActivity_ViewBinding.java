/*
 * Binds the six PersionArchiveActivity views to their layout ids and clears them in unbind.
 * view_base_info and view_history are looked up as plain View; the others are checked against
 * their declared types. Any missing view fails with the field name in the message. unbind nulls
 * every field and the target, so calling it a second time throws IllegalStateException.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.view.InputDialog;

public class PersionArchiveActivity_ViewBinding implements Unbinder {
  private PersionArchiveActivity target;

  @UiThread
  public PersionArchiveActivity_ViewBinding(PersionArchiveActivity target) {
    // The layout must already be set, since the lookup walks the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersionArchiveActivity_ViewBinding(PersionArchiveActivity target, View source) {
    this.target = target;

    target.rg_fast_archive = Utils.findRequiredViewAsType(source, R.id.rg_fast_archive, "field 'rg_fast_archive'", RadioGroup.class);
    target.view_base_info = Utils.findRequiredView(source, R.id.view_base_info, "field 'view_base_info'");
    target.view_history = Utils.findRequiredView(source, R.id.view_history, "field 'view_history'");
    target.rl_input_dialog = Utils.findRequiredViewAsType(source, R.id.rl_input_dialog, "field 'rl_input_dialog'", RelativeLayout.class);
    target.input_dialog = Utils.findRequiredViewAsType(source, R.id.input_dialog, "field 'input_dialog'", InputDialog.class);
    target.rb_history = Utils.findRequiredViewAsType(source, R.id.rb_history, "field 'rb_history'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersionArchiveActivity target = this.target;
    // The target check guards against a second unbind, because the target is cleared right after
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_fast_archive = null;
    target.view_base_info = null;
    target.view_history = null;
    target.rl_input_dialog = null;
    target.input_dialog = null;
    target.rb_history = null;
  }
}
