/*
 * Each of the four loaders calls one DoctorApi fetch and passes the reply to the matching
 * RecordView callback. The DoctorApi is created from the view's context on the first load and then
 * shared by all later loads. A reply equal to "" becomes null; any other reply is cast to the
 * expected type. The last result of each kind is kept in a field and overwritten by the next
 * reply.
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record.presenter;

import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.DiagnosisTreatmentRecordBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.MedicalRecordsBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.RecordsInfoBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.VisitHistoryBean;

import java.util.List;

public class RecordPresenter {
    /**
     * Receives every callback and supplies the context for the DoctorApi.
     */
    private RecordView view;

    /**
     * Left null until the first load, so the view must be able to return a context at that point.
     */
    private DoctorApi dataService;

    private List<DiagnosisTreatmentRecordBean> diagnosisRecords;
    private List<MedicalRecordsBean> medicalRecords;
    private List<VisitHistoryBean> visitHistory;
    private RecordsInfoBean recordsInfo;


    public RecordPresenter(RecordView view) {
        this.view = view;
    }

    public void loadDiagnosisRecords(String pageIndex, String pageSize) {
        if (dataService == null) {
            dataService = new DoctorApi(view.getContext());
        }
        dataService.fetchConsultingList(pageIndex, pageSize,new DataCallback() {
            @Override
            public void getData(Object obj) {
                // An empty string stands for no data and is passed on as null; callers then leave
                // their list unchanged.
                if("".equals(obj)){
                    diagnosisRecords = null;
                }else {
                    // This unchecked cast checks only that the reply is a List. Elements of
                    // another type would fail later, when they are read.
                    diagnosisRecords = (List<DiagnosisTreatmentRecordBean>) obj;
                }
                view.onRecordsLoaded(diagnosisRecords);
            }
        });
    }

    public void loadMedicalRecords(String pageIndex, String pageSize, String patientInfo) {
        if (dataService == null) {
            dataService = new DoctorApi(view.getContext());
        }
        // patientInfo is passed to the fetch unchanged along with the page strings.
        dataService.fetchPatientList(pageIndex, pageSize, patientInfo,new DataCallback() {
            @Override
            public void getData(Object obj) {
                if("".equals(obj)){
                    medicalRecords = null;
                }else {
                    medicalRecords = (List<MedicalRecordsBean>) obj;
                }
                view.onMedicalRecordsLoaded(medicalRecords);
            }
        });
    }

    public void loadVisitHistory(String id) {
        if (dataService == null) {
            dataService = new DoctorApi(view.getContext());
        }
        dataService.fetchVisitHistory(id,new DataCallback() {
            @Override
            public void getData(Object obj) {
                if("".equals(obj)){
                    visitHistory = null;
                }else {
                    visitHistory = (List<VisitHistoryBean>) obj;
                }
                view.onVisitHistoryLoaded(visitHistory);
            }
        });
    }
    public void loadRecordsInfo(String recordId) {
        if (dataService == null) {
            dataService = new DoctorApi(view.getContext());
        }
        dataService.fetchVisitDetails(recordId, new DataCallback() {
            @Override
            public void getData(Object obj) {
                if("".equals(obj)){
                    recordsInfo = null;
                }else {
                    // This cast is checked here and throws ClassCastException if the reply is not
                    // a RecordsInfoBean.
                    recordsInfo =  (RecordsInfoBean) obj;
                }
                view.onRecordInfoLoaded(recordsInfo);
            }
        });
    }


}
