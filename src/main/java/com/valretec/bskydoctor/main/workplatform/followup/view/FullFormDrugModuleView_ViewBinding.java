/*
 * Binds each annotated view field of FullFormDrugModuleView to its child view by resource id, and
 * clears those fields again on unbind.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class FullFormDrugModuleView_ViewBinding implements Unbinder {
  private FullFormDrugModuleView target;

  @UiThread
  public FullFormDrugModuleView_ViewBinding(FullFormDrugModuleView target) {
    // With no separate source, the target view itself is searched for its children.
    this(target, target);
  }

  @UiThread
  public FullFormDrugModuleView_ViewBinding(FullFormDrugModuleView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is absent or the view has
    // another type. A layout mismatch therefore shows up at bind time instead of as a later null
    // field.
    target.mMedicationComplianceIrv = Utils.findRequiredViewAsType(source, R.id.medication_compliance_irv, "field 'mMedicationComplianceIrv'", TIItemRadioButtonView.class);
    target.mHYMedicationComplianceIrv = Utils.findRequiredViewAsType(source, R.id.hy_medication_compliance_irv, "field 'mHYMedicationComplianceIrv'", TIItemRadioButtonView.class);
    target.mDBMedicationComplianceIrv = Utils.findRequiredViewAsType(source, R.id.db_medication_compliance_irv, "field 'mDBMedicationComplianceIrv'", TIItemRadioButtonView.class);
    target.mAdverseDrugReactionsIrv = Utils.findRequiredViewAsType(source, R.id.adverse_drug_reactions_irv, "field 'mAdverseDrugReactionsIrv'", TIItemRadioButtonView.class);
    target.mAdverseDrugReactionsMoreEt = Utils.findRequiredViewAsType(source, R.id.adverse_drug_reactions_more_et, "field 'mAdverseDrugReactionsMoreEt'", EditText.class);
    target.mLowBloodSugarReactionsIrv = Utils.findRequiredViewAsType(source, R.id.low_blood_sugar_reactions_irv, "field 'mLowBloodSugarReactionsIrv'", TIItemRadioButtonView.class);
    target.mDrugListLmv = Utils.findRequiredViewAsType(source, R.id.drug_list_lmv, "field 'mDrugListLmv'", DrugListModuleView.class);
    target.mDrugHYListLmv = Utils.findRequiredViewAsType(source, R.id.drug_hy_list_lmv, "field 'mDrugHYListLmv'", DrugListModuleView.class);
    target.mDrugDBListLmv = Utils.findRequiredViewAsType(source, R.id.drug_db_list_lmv, "field 'mDrugDBListLmv'", DrugListModuleView.class);
    target.mInsulindrugListLmv = Utils.findRequiredViewAsType(source, R.id.insulindrug_list_lmv, "field 'mInsulindrugListLmv'", InsulinListModuleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullFormDrugModuleView target = this.target;
    // unbind works once; a second call throws because target is already null. Nulling the fields
    // afterwards drops the view references held by the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMedicationComplianceIrv = null;
    target.mHYMedicationComplianceIrv = null;
    target.mDBMedicationComplianceIrv = null;
    target.mAdverseDrugReactionsIrv = null;
    target.mAdverseDrugReactionsMoreEt = null;
    target.mLowBloodSugarReactionsIrv = null;
    target.mDrugListLmv = null;
    target.mDrugHYListLmv = null;
    target.mDrugDBListLmv = null;
    target.mInsulindrugListLmv = null;
  }
}
