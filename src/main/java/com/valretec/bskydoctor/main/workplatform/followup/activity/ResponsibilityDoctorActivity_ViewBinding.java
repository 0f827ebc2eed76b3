/*
 * Assigns the search button, name box and doctor list of ResponsibilityDoctorActivity from its
 * layout, and nulls them again on unbind. The one-argument constructor searches from the
 * activity's decor view, and each lookup throws if the id is missing or the view has another
 * class. unbind clears the target reference first, so a second call throws.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class ResponsibilityDoctorActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null to mark the binding as
     * cleared.
     */
    private ResponsibilityDoctorActivity target;

    @UiThread
    public ResponsibilityDoctorActivity_ViewBinding(ResponsibilityDoctorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResponsibilityDoctorActivity_ViewBinding(ResponsibilityDoctorActivity target, View source) {
        this.target = target;

        target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mSearchBtn'", Button.class);
        target.mNameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'mNameEdt'", EditText.class);
        target.mDoctorRl = Utils.findRequiredViewAsType(source, R.id.doctor_rl, "field 'mDoctorRl'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResponsibilityDoctorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchBtn = null;
        target.mNameEdt = null;
        target.mDoctorRl = null;
    }
}
