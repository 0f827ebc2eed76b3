/*
 * Connects a FullFormAssistExamModuleView's view fields to the views in its layout and later
 * releases them. The constructor looks up each id in the source view and stores the result on the
 * target, cast to the field's type. unbind clears the target reference and then nulls every field
 * it set. The two calls are meant to run in that order, once each, on the UI thread.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class FullFormAssistExamModuleView_ViewBinding implements Unbinder {
    private FullFormAssistExamModuleView target;

    @UiThread
    public FullFormAssistExamModuleView_ViewBinding(FullFormAssistExamModuleView target) {
        // With a single argument the target itself is the view tree searched, so its layout must
        // already be inflated into it.
        this(target, target);
    }

    @UiThread
    public FullFormAssistExamModuleView_ViewBinding(FullFormAssistExamModuleView target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing
        // from source or the view is not of the given class, so the layout must contain all ten
        // ids.
        target.mAssistExamTitleLayout = Utils.findRequiredViewAsType(source, R.id.assist_examine_title_layout, "field 'mAssistExamTitleLayout'", RelativeLayout.class);
        target.mArrowRightIv = Utils.findRequiredViewAsType(source, R.id.arrow_right_iv, "field 'mArrowRightIv'", ImageView.class);
        target.mDBAssistExamLayout = Utils.findRequiredViewAsType(source, R.id.db_assist_exam_layout, "field 'mDBAssistExamLayout'", LinearLayout.class);
        target.mFastingBloodGlucoseItv = Utils.findRequiredViewAsType(source, R.id.fasting_blood_glucose_itv, "field 'mFastingBloodGlucoseItv'", TIItemTextView.class);
        target.mPostprandialBloodGlucoseItv = Utils.findRequiredViewAsType(source, R.id.postprandial_blood_glucose_itv, "field 'mPostprandialBloodGlucoseItv'", TIItemTextView.class);
        target.mRandomBloodGlucoseItv = Utils.findRequiredViewAsType(source, R.id.random_blood_glucose_itv, "field 'mRandomBloodGlucoseItv'", TIItemTextView.class);
        target.mGlycatedHemoglobinItv = Utils.findRequiredViewAsType(source, R.id.glycated_hemoglobin_itv, "field 'mGlycatedHemoglobinItv'", TIItemTextView.class);
        target.mExamDateLayout = Utils.findRequiredViewAsType(source, R.id.exam_date_layout, "field 'mExamDateLayout'", RelativeLayout.class);
        target.mExamDateTv = Utils.findRequiredViewAsType(source, R.id.exam_date_tv, "field 'mExamDateTv'", TextView.class);
        target.mOtherAssistExamItv = Utils.findRequiredViewAsType(source, R.id.other_assist_exam_itv, "field 'mOtherAssistExamItv'", TIItemTextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        FullFormAssistExamModuleView target = this.target;
        // A second unbind finds target already cleared and fails here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even while the target object lives on.
        target.mAssistExamTitleLayout = null;
        target.mArrowRightIv = null;
        target.mDBAssistExamLayout = null;
        target.mFastingBloodGlucoseItv = null;
        target.mPostprandialBloodGlucoseItv = null;
        target.mRandomBloodGlucoseItv = null;
        target.mGlycatedHemoglobinItv = null;
        target.mExamDateLayout = null;
        target.mExamDateTv = null;
        target.mOtherAssistExamItv = null;

    }
}
