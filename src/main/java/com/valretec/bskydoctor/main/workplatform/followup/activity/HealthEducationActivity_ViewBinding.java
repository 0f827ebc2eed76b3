/*
 * Connects the view fields of HealthEducationActivity to views in its layout, and later clears
 * them. The one-argument constructor searches from the activity window's decor view and hands off
 * to the two-argument one, which assigns each field by resource id and checks its type. unbind
 * then drops the target reference and nulls every field. A binding must be built after the
 * activity's layout is set, because each lookup needs its view to exist already.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;

public class HealthEducationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and that null marks the
     * binding as cleared.
     */
    private HealthEducationActivity target;

    @UiThread
    public HealthEducationActivity_ViewBinding(HealthEducationActivity target) {
        // The decor view is the root of the whole window, so any view in the content layout can be
        // found from it once setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthEducationActivity_ViewBinding(HealthEducationActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view has a different class;
        // the quoted field text is only used in that error message.
        target.mFunctionTv = Utils.findRequiredViewAsType(source, R.id.function_tv, "field 'mFunctionTv'", TextView.class);
        target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
        // Five fields expect TIItemTextView, so the layout must declare these ids with that class
        // or construction fails.
        target.ca_sign_stand_for_tv = Utils.findRequiredViewAsType(source, R.id.ca_sign_stand_for_tv, "field 'ca_sign_stand_for_tv'", TIItemTextView.class);
        target.follow_up_doctor_tv = Utils.findRequiredViewAsType(source, R.id.follow_up_doctor_tv, "field 'follow_up_doctor_tv'", TIItemTextView.class);
        target.health_education_time_tv = Utils.findRequiredViewAsType(source, R.id.health_education_time_tv, "field 'health_education_time_tv'", TIItemTextView.class);
        target.education_type_tv = Utils.findRequiredViewAsType(source, R.id.education_type_tv, "field 'education_type_tv'", TIItemTextView.class);
        target.education_content_tv = Utils.findRequiredViewAsType(source, R.id.education_content_tv, "field 'education_content_tv'", TIItemTextView.class);
        target.mark_et = Utils.findRequiredViewAsType(source, R.id.mark_et, "field 'mark_et'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthEducationActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are, so the check above rejects any later
        // call.
        this.target = null;

        // Nulling the fields stops the activity from holding the detached views after unbinding.
        target.mFunctionTv = null;
        target.back_iv = null;
        target.ca_sign_stand_for_tv = null;
        target.follow_up_doctor_tv = null;
        target.health_education_time_tv = null;
        target.education_type_tv = null;
        target.education_content_tv = null;
        target.mark_et = null;
    }
}
