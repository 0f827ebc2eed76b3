/*
 * Callbacks RecordPresenter uses to deliver each of its four results; each may receive null when
 * the service replied with an empty string, and screens leave the callbacks they do not use empty.
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record.presenter;

import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.DiagnosisTreatmentRecordBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.MedicalRecordsBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.RecordsInfoBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.VisitHistoryBean;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.List;

public interface RecordView extends BaseView{
    void onRecordsLoaded(List<DiagnosisTreatmentRecordBean> diagnosisRecords);

    void onMedicalRecordsLoaded(List<MedicalRecordsBean> medicalRecords);

    void onVisitHistoryLoaded(List<VisitHistoryBean> visitHistory);

    void onRecordInfoLoaded(RecordsInfoBean records);
}
