package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

import com.valretec.bskydoctor.entity.DbDrugInVM;

/**
 * One blood-sugar drug of a combined follow-up (HyDbFollowUpInVM.diabetesuse): name, daily times,
 * each dose, unit (remark) and note (remark1).
 */
public class DiabetesuseInVM extends DbDrugInVM {
}
