/*
 * Looks up call_phone_iv in the activity's view tree, assigns it to the activity, and clears it
 * again on unbind.
 */
package com.valretec.bskydoctor.main.workplatform.no_paper_tj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class NoPaperTjActivity_ViewBinding implements Unbinder {
  private NoPaperTjActivity target;

  @UiThread
  public NoPaperTjActivity_ViewBinding(NoPaperTjActivity target) {
    // With no source view given, the window's decor view is searched, which requires
    // setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoPaperTjActivity_ViewBinding(NoPaperTjActivity target, View source) {
    this.target = target;

    target.call_phone_iv = Utils.findRequiredViewAsType(source, R.id.call_phone_iv, "field 'call_phone_iv'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NoPaperTjActivity target = this.target;
    // A second unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.call_phone_iv = null;
  }
}
