/*
 * Binds the activity's search EditText and its result ListView by resource id, and releases both
 * in unbind, which may run only once after either constructor.
 */
package com.valretec.bskydoctor.main.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class SerchFirendActivity_ViewBinding implements Unbinder {
  private SerchFirendActivity target;

  @UiThread
  public SerchFirendActivity_ViewBinding(SerchFirendActivity target) {
    // Uses the activity's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerchFirendActivity_ViewBinding(SerchFirendActivity target, View source) {
    this.target = target;

    // A missing view, or a view of the wrong class, under either id throws with the quoted field
    // name in the message.
    target.mSerchEdt = Utils.findRequiredViewAsType(source, R.id.serch_edt, "field 'mSerchEdt'", EditText.class);
    target.mSerchPeopleRv = Utils.findRequiredViewAsType(source, R.id.serch_people_rv, "field 'mSerchPeopleRv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerchFirendActivity target = this.target;
    // Throws on a second call because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSerchEdt = null;
    target.mSerchPeopleRv = null;
  }
}
