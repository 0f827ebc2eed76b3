/*
 * Connects the five annotated fields of the basic information module to views found by id under a
 * source view, and sets them back to null on unbind. Each lookup fails when the id is missing or
 * the view has another type, so the layout must provide all five. unbind may run only once, since
 * it clears target and a second call throws.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemRadioButtonView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;

public class ZLFullFormBaseModuleView_ViewBinding implements Unbinder {
	private ZLFullFormBaseModuleView target;

	@UiThread
	public ZLFullFormBaseModuleView_ViewBinding(ZLFullFormBaseModuleView target) {
		// The view is its own source, which matches the inflated root passed in initView.
		this(target, target);
	}

	@UiThread
	public ZLFullFormBaseModuleView_ViewBinding(ZLFullFormBaseModuleView target, View source) {
		this.target = target;

		target.mFollowUpNameItv = Utils.findRequiredViewAsType(source, R.id.follow_up_name_itv, "field 'mFollowUpNameItv'", TIItemTextView.class);
		target.mFollowUpDateItv = Utils.findRequiredViewAsType(source, R.id.follow_up_date_itv, "field 'mFollowUpDateItv'", TIItemTextView.class);
		target.mNextFollowUpDateItv = Utils.findRequiredViewAsType(source, R.id.next_follow_up_date_itv, "field 'mNextFollowUpDateItv'", TIItemTextView.class);
		target.mWayUpIrv = Utils.findRequiredViewAsType(source, R.id.way_up_irv, "field 'mWayUpIrv'", TIItemRadioButtonView.class);
		target.mResponsibleDoctorItv = Utils.findRequiredViewAsType(source, R.id.responsible_doctor_itv, "field 'mResponsibleDoctorItv'", TIItemTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ZLFullFormBaseModuleView target = this.target;
		// Clearing target first lets a second unbind be detected and rejected.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mFollowUpNameItv = null;
		target.mFollowUpDateItv = null;
		target.mNextFollowUpDateItv = null;
		target.mWayUpIrv = null;
		target.mResponsibleDoctorItv = null;
	}
}
