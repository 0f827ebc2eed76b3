package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

import com.valretec.bskydoctor.entity.DbDrugInVM;

/**
 * One blood-pressure drug of a combined follow-up (HyDbFollowUpInVM.drugJson): name, daily times,
 * each dose, unit (remark) and note (remark1).
 */
public class DrugJsonInVM extends DbDrugInVM {
}
