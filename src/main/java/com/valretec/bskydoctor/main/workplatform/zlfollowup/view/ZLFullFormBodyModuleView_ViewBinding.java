/*
 * Connects the eight widget fields of ZLFullFormBodyModuleView to children of a source view by
 * resource id, and clears them again on unbind. Each lookup fails with an error naming the field
 * when the id is absent from the layout or the view has another type. The one-argument constructor
 * uses the target as its own source, which suits a custom view that inflated its layout into
 * itself.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemDoubleTextView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemRadioButtonView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;

public class ZLFullFormBodyModuleView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses it to detect a second call.
     */
    private ZLFullFormBodyModuleView target;

    @UiThread
    public ZLFullFormBodyModuleView_ViewBinding(ZLFullFormBodyModuleView target) {
        this(target, target);
    }

    @UiThread
    public ZLFullFormBodyModuleView_ViewBinding(ZLFullFormBodyModuleView target, View source) {
        this.target = target;

        // Every lookup is required, so all eight ids must exist in the inflated layout, or
        // construction fails before the fields are used.
        target.mBloodPressureItv = Utils.findRequiredViewAsType(source, R.id.blood_pressure_itv, "field 'mBloodPressureItv'", TIItemDoubleTextView.class);
        target.mHeightITv = Utils.findRequiredViewAsType(source, R.id.height_itv, "field 'mHeightITv'", TIItemTextView.class);
        target.mWeightItv = Utils.findRequiredViewAsType(source, R.id.weight_itv, "field 'mWeightItv'", TIItemTextView.class);
        target.mTargetWeightItv = Utils.findRequiredViewAsType(source, R.id.target_weight_itv, "field 'mTargetWeightItv'", TIItemTextView.class);
        target.mBMIIdtv = Utils.findRequiredViewAsType(source, R.id.bmi_idtv, "field 'mBMIIdtv'", TIItemDoubleTextView.class);
        target.mDorsalPulseBeatIrv = Utils.findRequiredViewAsType(source, R.id.dorsal_pulse_beat_irv, "field 'mDorsalPulseBeatIrv'", TIItemRadioButtonView.class);
        target.mHeartRateItv = Utils.findRequiredViewAsType(source, R.id.heart_rate_itv, "field 'mHeartRateItv'", TIItemTextView.class);
        target.mOtherBodyInfoEt = Utils.findRequiredViewAsType(source, R.id.other_body_info_et, "field 'mOtherBodyInfoEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZLFullFormBodyModuleView target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was cleared by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the view's references to its child widgets. Any later use of
        // these fields in the view will fail.
        target.mBloodPressureItv = null;
        target.mHeightITv = null;
        target.mWeightItv = null;
        target.mTargetWeightItv = null;
        target.mBMIIdtv = null;
        target.mDorsalPulseBeatIrv = null;
        target.mHeartRateItv = null;
        target.mOtherBodyInfoEt = null;
    }
}
