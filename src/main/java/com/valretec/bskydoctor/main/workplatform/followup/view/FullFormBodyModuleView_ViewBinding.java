/*
 * Attaches the thirteen view fields of FullFormBodyModuleView to views found in its layout and
 * detaches them again. The two-argument constructor does every lookup, so the layout must already
 * be inside source. unbind then clears the target and nulls each field in that same set. Calls are
 * meant to pair, one bind and then one unbind, on the UI thread.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class FullFormBodyModuleView_ViewBinding implements Unbinder {
    private FullFormBodyModuleView target;

    @UiThread
    public FullFormBodyModuleView_ViewBinding(FullFormBodyModuleView target) {
        // Passing the target as source searches the view's own hierarchy.
        this(target, target);
    }

    @UiThread
    public FullFormBodyModuleView_ViewBinding(FullFormBodyModuleView target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if its id is absent or
        // the found view is not of the requested class. The blood pressure, BMI and both vision
        // rows expect TIItemDoubleTextView, and three rows expect TIItemRadioButtonView.
        target.mReadDataLayout = Utils.findRequiredViewAsType(source, R.id.read_data_layout, "field 'mReadDataLayout'", LinearLayout.class);
        target.mBloodPressureItv = Utils.findRequiredViewAsType(source, R.id.blood_pressure_itv, "field 'mBloodPressureItv'", TIItemDoubleTextView.class);
        target.mHeightITv = Utils.findRequiredViewAsType(source, R.id.height_itv, "field 'mHeightITv'", TIItemTextView.class);
        target.mWeightItv = Utils.findRequiredViewAsType(source, R.id.weight_itv, "field 'mWeightItv'", TIItemTextView.class);
        target.mTargetWeightItv = Utils.findRequiredViewAsType(source, R.id.target_weight_itv, "field 'mTargetWeightItv'", TIItemTextView.class);
        target.mBMIIdtv = Utils.findRequiredViewAsType(source, R.id.bmi_idtv, "field 'mBMIIdtv'", TIItemDoubleTextView.class);
        target.mDorsalPulseBeatIrv = Utils.findRequiredViewAsType(source, R.id.dorsal_pulse_beat_irv, "field 'mDorsalPulseBeatIrv'", TIItemRadioButtonView.class);
        target.mHeartRateItv = Utils.findRequiredViewAsType(source, R.id.heart_rate_itv, "field 'mHeartRateItv'", TIItemTextView.class);
        target.mTargetHeartRateItv = Utils.findRequiredViewAsType(source, R.id.target_heart_rate_itv, "field 'mTargetHeartRateItv'", TIItemTextView.class);
        target.mVisonIdtv = Utils.findRequiredViewAsType(source, R.id.vision_idtv, "field 'mVisonIdtv'", TIItemDoubleTextView.class);
        target.mCorrectedVisonIdtv = Utils.findRequiredViewAsType(source, R.id.corrected_vision_idtv, "field 'mCorrectedVisonIdtv'", TIItemDoubleTextView.class);
        target.mHearingIrv = Utils.findRequiredViewAsType(source, R.id.hearing_irv, "field 'mHearingIrv'", TIItemRadioButtonView.class);
        target.mSportIrv = Utils.findRequiredViewAsType(source, R.id.sport_irv, "field 'mSportIrv'", TIItemRadioButtonView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        FullFormBodyModuleView target = this.target;
        // Reading target into a local before clearing the field lets the rest of the method null
        // the views, while any repeat call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReadDataLayout = null;
        target.mBloodPressureItv = null;
        target.mHeightITv = null;
        target.mWeightItv = null;
        target.mTargetWeightItv = null;
        target.mBMIIdtv = null;
        target.mDorsalPulseBeatIrv = null;
        target.mHeartRateItv = null;
        target.mTargetHeartRateItv = null;
        target.mVisonIdtv = null;
        target.mCorrectedVisonIdtv = null;
        target.mHearingIrv = null;
        target.mSportIrv = null;

    }
}
