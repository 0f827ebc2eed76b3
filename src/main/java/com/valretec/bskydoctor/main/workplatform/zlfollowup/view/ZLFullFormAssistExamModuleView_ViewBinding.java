/*
 * Connects the five annotated fields of the exam module to views found by id under a source view,
 * and sets them back to null on unbind. findRequiredViewAsType fails when an id is missing or the
 * view has another type, so the layout must contain every bound id. unbind works only once,
 * because it clears target and a second call throws.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;

public class ZLFullFormAssistExamModuleView_ViewBinding implements Unbinder {
    private ZLFullFormAssistExamModuleView target;

    @UiThread
    public ZLFullFormAssistExamModuleView_ViewBinding(ZLFullFormAssistExamModuleView target) {
        // The view acts as its own source, matching initView, which binds the inflated root.
        this(target, target);
    }

    @UiThread
    public ZLFullFormAssistExamModuleView_ViewBinding(ZLFullFormAssistExamModuleView target, View source) {
        this.target = target;

        // The quoted field names appear only in the error raised when a view is missing or has the
        // wrong type.
        target.mFastingBloodGlucoseItv = Utils.findRequiredViewAsType(source, R.id.fasting_blood_glucose_itv, "field 'mFastingBloodGlucoseItv'", TIItemTextView.class);
        target.mGlycatedHemoglobinItv = Utils.findRequiredViewAsType(source, R.id.glycated_hemoglobin_itv, "field 'mGlycatedHemoglobinItv'", TIItemTextView.class);
        target.mExamDateLayout = Utils.findRequiredViewAsType(source, R.id.exam_date_layout, "field 'mExamDateLayout'", RelativeLayout.class);
        target.mExamDateTv = Utils.findRequiredViewAsType(source, R.id.exam_date_tv, "field 'mExamDateTv'", TextView.class);
        target.mOtherAssistExamEt = Utils.findRequiredViewAsType(source, R.id.other_assist_exam_et, "field 'mOtherAssistExamEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZLFullFormAssistExamModuleView target = this.target;
        // A repeated unbind is caught here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFastingBloodGlucoseItv = null;
        target.mGlycatedHemoglobinItv = null;
        target.mExamDateLayout = null;
        target.mExamDateTv = null;
        target.mOtherAssistExamEt = null;
    }
}
