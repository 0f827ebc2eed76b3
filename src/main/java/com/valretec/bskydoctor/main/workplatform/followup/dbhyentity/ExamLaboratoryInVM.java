package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

import com.valretec.bskydoctor.entity.DbLaboraInVM;

/**
 * Lab results of a combined hypertension and diabetes follow-up (HyDbFollowUpInVM.labora). It
 * carries the same fields as the diabetes lab bean.
 */
public class ExamLaboratoryInVM extends DbLaboraInVM {
}
