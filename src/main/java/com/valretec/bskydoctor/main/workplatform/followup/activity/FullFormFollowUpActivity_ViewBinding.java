/*
 * Connects the twelve view fields of FullFormFollowUpActivity to their layout ids and sets each
 * one back to null on unbind. The bindings assign the activity's fields directly, so those fields
 * cannot be private. Seven of the fields are form module views with their own custom types. The
 * others are a RecyclerView, a ScrollChangeScrollView, two LinearLayouts and a TextView.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.view.FullFormAssistExamModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.FullFormBaseModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.FullFormBodyModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.FullFormDrugModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.FullFormFuClassificationModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.FullFormLifeStyleModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.FullFormSymptomModuleView;
import com.valretec.bskydoctor.view.ScrollChangeScrollView;

public class FullFormFollowUpActivity_ViewBinding implements Unbinder {
  private FullFormFollowUpActivity target;

  @UiThread
  public FullFormFollowUpActivity_ViewBinding(FullFormFollowUpActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must exist somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullFormFollowUpActivity_ViewBinding(FullFormFollowUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is absent or its view
    // is not of the expected class. A layout change that drops or retypes any of these twelve
    // views fails here, when binding runs, rather than later.
    target.mPageAnchorRv = Utils.findRequiredViewAsType(source, R.id.page_anchor_rv, "field 'mPageAnchorRv'", RecyclerView.class);
    target.mContentSv = Utils.findRequiredViewAsType(source, R.id.content_sv, "field 'mContentSv'", ScrollChangeScrollView.class);
    target.mHistoryCountLayout = Utils.findRequiredViewAsType(source, R.id.history_count_layout, "field 'mHistoryCountLayout'", LinearLayout.class);
    target.mFollowupCountTv = Utils.findRequiredViewAsType(source, R.id.followup_count_tv, "field 'mFollowupCountTv'", TextView.class);
    target.mFollowupHistoryLayout = Utils.findRequiredViewAsType(source, R.id.followup_history_layout, "field 'mFollowupHistoryLayout'", LinearLayout.class);
    // The module views are assigned as their concrete custom classes, so each matching layout
    // element must be of that exact class or a subclass of it.
    target.mFFBaseModule = Utils.findRequiredViewAsType(source, R.id.ff_base_module, "field 'mFFBaseModule'", FullFormBaseModuleView.class);
    target.mFFSymptomModule = Utils.findRequiredViewAsType(source, R.id.ff_symptom_module, "field 'mFFSymptomModule'", FullFormSymptomModuleView.class);
    target.mFFBodyModule = Utils.findRequiredViewAsType(source, R.id.ff_body_module, "field 'mFFBodyModule'", FullFormBodyModuleView.class);
    target.mFFLifeStyleModule = Utils.findRequiredViewAsType(source, R.id.ff_life_style_module, "field 'mFFLifeStyleModule'", FullFormLifeStyleModuleView.class);
    target.mFFAssistExamModule = Utils.findRequiredViewAsType(source, R.id.ff_assist_exam_module, "field 'mFFAssistExamModule'", FullFormAssistExamModuleView.class);
    target.mFFDrugModule = Utils.findRequiredViewAsType(source, R.id.ff_drug_module, "field 'mFFDrugModule'", FullFormDrugModuleView.class);
    target.mFFFuClassificationModule = Utils.findRequiredViewAsType(source, R.id.ff_fuclassification_module, "field 'mFFFuClassificationModule'", FullFormFuClassificationModuleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullFormFollowUpActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind call throws at once instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field of the activity is null, so the activity must not touch
    // these views once unbind has run.
    target.mPageAnchorRv = null;
    target.mContentSv = null;
    target.mHistoryCountLayout = null;
    target.mFollowupCountTv = null;
    target.mFollowupHistoryLayout = null;
    target.mFFBaseModule = null;
    target.mFFSymptomModule = null;
    target.mFFBodyModule = null;
    target.mFFLifeStyleModule = null;
    target.mFFAssistExamModule = null;
    target.mFFDrugModule = null;
    target.mFFFuClassificationModule = null;
  }
}
