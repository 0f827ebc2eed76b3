/*
 * Binds NcBuildFileActivity's view fields to views in its layout and later clears them. The
 * one-argument constructor passes the window's decor view as the lookup root to the two-argument
 * constructor. That constructor looks up each field by resource id and throws if a view is missing
 * or has the wrong type. unbind may run at most once: it drops the stored activity first, so a
 * second call throws, and it then nulls every field the constructor assigned.
 */
package com.valretec.bskydoctor.main.workplatform.ncdfile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemDoubleTextView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.view.ScrollChangeScrollView;
import com.valretec.utilkit.lib.view.FlowTagLayout;

/**
 * Assigns and clears the bound views of NcBuildFileActivity.
 */
public class NcBuildFileActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private NcBuildFileActivity target;

    /**
     * Searches the whole window, so it must run after the activity's content view is set, or the
     * required lookups throw.
     */
    @UiThread
    public NcBuildFileActivity_ViewBinding(NcBuildFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NcBuildFileActivity_ViewBinding(NcBuildFileActivity target, View source) {
        this.target = target;

        // Each lookup takes the id, a field description used in the error message, and the
        // expected class. A missing id or a view of another class makes the call throw instead of
        // leaving the field null.
        target.mNcFileNameTv = Utils.findRequiredViewAsType(source, R.id.nc_file_name_tv, "field 'mNcFileNameTv'", TIItemTextView.class);
        target.mNcFileIdcardTv = Utils.findRequiredViewAsType(source, R.id.nc_file_idcard_tv, "field 'mNcFileIdcardTv'", TIItemTextView.class);
        target.mNcFileHbplTv = Utils.findRequiredViewAsType(source, R.id.nc_file_hbpl_tv, "field 'mNcFileHbplTv'", TIItemTextView.class);
        target.mTargetOrganDamageFlow = Utils.findRequiredViewAsType(source, R.id.target_organ_damage_flow, "field 'mTargetOrganDamageFlow'", FlowTagLayout.class);
        target.mNcFileBuildDateTv = Utils.findRequiredViewAsType(source, R.id.nc_file_build_date_tv, "field 'mNcFileBuildDateTv'", TIItemTextView.class);
        target.mNcSv = Utils.findRequiredViewAsType(source, R.id.nc_sv, "field 'mNcSv'", ScrollChangeScrollView.class);
        target.mNcFileDiagnoseDateTv = Utils.findRequiredViewAsType(source, R.id.nc_file_diagnose_date_tv, "field 'mNcFileDiagnoseDateTv'", TIItemTextView.class);
        target.mClinicalComplicationsFlow = Utils.findRequiredViewAsType(source, R.id.clinical_complications_flow, "field 'mClinicalComplicationsFlow'", FlowTagLayout.class);
        target.mOtherRiskFactorsFlow = Utils.findRequiredViewAsType(source, R.id.other_risk_factors_flow, "field 'mOtherRiskFactorsFlow'", FlowTagLayout.class);
        target.mNcBloodPressureItv = Utils.findRequiredViewAsType(source, R.id.nc_blood_pressure_itv, "field 'mNcBloodPressureItv'", TIItemDoubleTextView.class);
        target.mNcFileSexTv = Utils.findRequiredViewAsType(source, R.id.nc_file_sex_tv, "field 'mNcFileSexTv'", TIItemTextView.class);
        target.mNcFileTelTv = Utils.findRequiredViewAsType(source, R.id.nc_file_tel_tv, "field 'mNcFileTelTv'", TIItemTextView.class);
        target.mNcFileResponsibleDoctorTv = Utils.findRequiredViewAsType(source, R.id.nc_file_responsible_doctor_tv, "field 'mNcFileResponsibleDoctorTv'", TIItemTextView.class);
        target.mFunctionTv = Utils.findRequiredViewAsType(source, R.id.function_tv, "field 'mFunctionTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NcBuildFileActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later unbind reaches the check above and throws,
        // instead of nulling the fields a second time.
        this.target = null;

        // Nulls exactly the fields the constructor assigned, so the activity keeps no view
        // references once unbound.
        target.mNcFileNameTv = null;
        target.mNcFileIdcardTv = null;
        target.mNcFileHbplTv = null;
        target.mTargetOrganDamageFlow = null;
        target.mNcFileBuildDateTv = null;
        target.mNcSv = null;
        target.mNcFileDiagnoseDateTv = null;
        target.mClinicalComplicationsFlow = null;
        target.mOtherRiskFactorsFlow = null;
        target.mNcBloodPressureItv = null;
        target.mNcFileSexTv = null;
        target.mNcFileTelTv = null;
        target.mNcFileResponsibleDoctorTv = null;
        target.mFunctionTv = null;
    }
}
