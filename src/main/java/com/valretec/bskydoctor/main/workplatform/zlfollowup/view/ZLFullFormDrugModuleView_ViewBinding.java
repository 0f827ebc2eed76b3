/*
 * Connects each @BindView field of ZLFullFormDrugModuleView to its child view and later releases
 * them. ButterKnife.bind(this) in the view's setup reaches the two-argument constructor through
 * the one-argument form, which uses the view itself as the root to search. Each lookup is by
 * resource id and checked against the field's type. The quoted field name appears in the error
 * raised when a view is missing or of the wrong type. unbind clears every field and may be called
 * only once.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemRadioButtonView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;

public class ZLFullFormDrugModuleView_ViewBinding implements Unbinder {
  private ZLFullFormDrugModuleView target;

  @UiThread
  public ZLFullFormDrugModuleView_ViewBinding(ZLFullFormDrugModuleView target) {
    // The target is also the root searched for ids, which fits a custom view whose children were
    // inflated into itself.
    this(target, target);
  }

  @UiThread
  public ZLFullFormDrugModuleView_ViewBinding(ZLFullFormDrugModuleView target, View source) {
    this.target = target;

    // Lookups fail fast with an exception rather than leaving a field null, so every id must exist
    // in the inflated layout.
    target.mMedicationComplianceIrv = Utils.findRequiredViewAsType(source, R.id.medication_compliance_irv, "field 'mMedicationComplianceIrv'", TIItemRadioButtonView.class);
    target.mAdverseDrugReactionsIrv = Utils.findRequiredViewAsType(source, R.id.adverse_drug_reactions_irv, "field 'mAdverseDrugReactionsIrv'", TIItemRadioButtonView.class);
    target.mAdverseDrugReactionsMoreEt = Utils.findRequiredViewAsType(source, R.id.adverse_drug_reactions_more_et, "field 'mAdverseDrugReactionsMoreEt'", EditText.class);
    target.mLowBloodSugarReactionsIrv = Utils.findRequiredViewAsType(source, R.id.low_blood_sugar_reactions_irv, "field 'mLowBloodSugarReactionsIrv'", TIItemRadioButtonView.class);
    target.mFuClassificationRg = Utils.findRequiredViewAsType(source, R.id.fu_classification_rg, "field 'mFuClassificationRg'", RadioGroup.class);
    target.mDrugListLmv = Utils.findRequiredViewAsType(source, R.id.drug_list_lmv, "field 'mDrugListLmv'", ZLDrugListModuleView.class);
    target.mInsulinLayout = Utils.findRequiredViewAsType(source, R.id.insulin_layout, "field 'mInsulinLayout'", LinearLayout.class);
    target.mInsulinTypeItv = Utils.findRequiredViewAsType(source, R.id.insulin_type_itv, "field 'mInsulinTypeItv'", TIItemTextView.class);
    target.mInsulinUsageItv = Utils.findRequiredViewAsType(source, R.id.insulin_usage_itv, "field 'mInsulinUsageItv'", TIItemTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZLFullFormDrugModuleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any later unbind call hit the check above and throw.
    this.target = null;

    target.mMedicationComplianceIrv = null;
    target.mAdverseDrugReactionsIrv = null;
    target.mAdverseDrugReactionsMoreEt = null;
    target.mLowBloodSugarReactionsIrv = null;
    target.mFuClassificationRg = null;
    target.mDrugListLmv = null;
    target.mInsulinLayout = null;
    target.mInsulinTypeItv = null;
    target.mInsulinUsageItv = null;
  }
}
