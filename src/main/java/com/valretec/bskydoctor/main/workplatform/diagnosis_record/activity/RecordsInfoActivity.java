/*
 * Shows the basic details of one visit. onCreate binds the views, and initData reads the visit id
 * from the Intent and asks RecordPresenter to load that record. The presenter answers through
 * onRecordInfoLoaded. Each non-null field of the BasicInfoVo is passed through
 * AesUtil.decryptIfEnabled, using a key from UserPrefs, and written to its TextView; a null field
 * leaves its view unchanged. Any exception in that step is caught and printed. The other
 * RecordView callbacks are empty.
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.DiagnosisTreatmentRecordBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.MedicalRecordsBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.RecordsInfoBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.VisitHistoryBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.presenter.RecordPresenter;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.presenter.RecordView;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.util.List;

/**
 *  Description: Show case, diagnosis and treatment records
 */
public class RecordsInfoActivity extends BaseActivity implements RecordView {


    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.age_tv)
    TextView age_tv;
    @BindView(R.id.sex_tv)
    TextView sex_tv;
    @BindView(R.id.department_tv)
    TextView department_tv;
    @BindView(R.id.docotor_tv)
    TextView docotor_tv;
    @BindView(R.id.main_suit_tv)
    TextView main_suit_tv;
    @BindView(R.id.history_of_present_tv)
    TextView history_of_present_tv;


    /**
     * Case id
     */
    private String recordId;
    /**
     * 病历Presenter
     */
    private RecordPresenter presenter;
    /**
     * Holds the basic info from the latest load and is replaced each time onRecordInfoLoaded
     * receives a non-null bean.
     */
    private RecordsInfoBean.BasicInfoVo basicInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records_info);
        ButterKnife.bind(this);
        // initData runs after bind because the load's callback writes into the bound TextViews.
        initData();
    }

    private void initData() {
        setTitleBarTitle(R.string.visit_details);
        // This reads the "id" extra that PersonRecordsActivity puts on its Intent. If the extra is
        // absent, recordId is null and is sent to the presenter as it is.
        recordId = getIntent().getStringExtra("id");
        presenter = new RecordPresenter(this);
        presenter.loadRecordsInfo(recordId);
    }

    @Override
    public void onRecordsLoaded(List<DiagnosisTreatmentRecordBean> value) {
    }

    @Override
    public void onVisitHistoryLoaded(List<VisitHistoryBean> value) {

    }

    @Override
    public void onMedicalRecordsLoaded(List<MedicalRecordsBean> value) {

    }

    @Override
    public void onRecordInfoLoaded(RecordsInfoBean value) {
        if (value != null) {
            // The key is read once per callback and reused for all seven fields.
            String key=UserPrefs.getNewCek(RecordsInfoActivity.this);
            basicInfo = value.getBasicInfoVo();
            // One try block covers all seven fields, and they are filled in order. If decrypting
            // the age fails, for example, the name is already shown and the remaining five fields
            // keep their earlier text.
            try {
            if (basicInfo != null) {
                if (basicInfo.getPersonName() != null) {
                    name_tv.setText(AesUtil.getInstance().decryptIfEnabled(basicInfo.getPersonName(), key, this));
                }
                if (basicInfo.getAge() != null) {
                    age_tv.setText(AesUtil.getInstance().decryptIfEnabled(basicInfo.getAge(), key, this));
                }
                if (basicInfo.getSex() != null) {
                    sex_tv.setText(AesUtil.getInstance().decryptIfEnabled(basicInfo.getSex(), key, this));
                }
                if (basicInfo.getDeptName() != null) {
                    department_tv.setText(AesUtil.getInstance().decryptIfEnabled(basicInfo.getDeptName(), key, this));
                }
                if (basicInfo.getDoctorName() != null) {
                    docotor_tv.setText(AesUtil.getInstance().decryptIfEnabled(basicInfo.getDoctorName(), key, this));
                }
                if (basicInfo.getSubjective() != null) {
                    main_suit_tv.setText(AesUtil.getInstance().decryptIfEnabled(basicInfo.getSubjective(), key, this));
                }
                if (basicInfo.getDiseaseHistory() != null) {
                    history_of_present_tv.setText(AesUtil.getInstance().decryptIfEnabled(basicInfo.getDiseaseHistory(), key, this));
                }

            }
            }catch (Exception e){
                // The exception is only printed, and the user sees no message.
                e.printStackTrace();
            }
        }
    }
}
